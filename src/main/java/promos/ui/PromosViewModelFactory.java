/*
 * Static factory for PromosViewModel. newInstance passes the user accounts, account API, promos
 * API, promo cache and application straight to the constructor, which subscribes and starts
 * loading at once.
 */
package promos.ui;

import android.app.Application;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import ent.feature.account.api.AccountApi;
import ent.feature.promos.api.PromosApi;

import app.di.factory.ProvisionFactory;

public final class PromosViewModelFactory implements ProvisionFactory {

  public static PromosViewModel newInstance(UserAccounts userAccounts, AccountApi accountApi, PromosApi promosApi, PromoCache participationChecker, Application application) {
    return new PromosViewModel(userAccounts, accountApi, promosApi, participationChecker, application);
  }
}
