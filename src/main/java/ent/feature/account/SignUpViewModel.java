/*
 * Keeps an AccountApi for MessageResponse state; the constructor starts no request and passes no
 * subject upward.
 */
package ent.feature.account;

import accountapi.AccountApi;

import ent.core.api.MessageResponse;

import viewmodel.StateViewModel;

public class SignUpViewModel extends StateViewModel<MessageResponse> {
  public final AccountApi accountApi;

  public SignUpViewModel(AccountApi accountApi) {
    this.accountApi = accountApi;
  }
}
