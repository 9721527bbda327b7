/*
 * Keeps an AccountApi and an AuthProvider for a view model whose state is a Session; the
 * constructor starts nothing and relies on the base class's no-argument constructor.
 */
package ent.feature.account;

import accountapi.AccountApi;

import auth.AuthProvider;

import session.Session;

import viewmodel.StateViewModel;

public class SignInViewModel extends StateViewModel<Session> {
  public final AccountApi accountApi;
  public final AuthProvider authProvider;

  public SignInViewModel(AccountApi accountApi, AuthProvider authProvider) {
    this.accountApi = accountApi;
    this.authProvider = authProvider;
  }
}
