package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class AccountModule implements ProvisionFactory {

  /**
   * Builds a new DeleteAccountRequest on every call, so no instance is shared.
   */
  public static DeleteAccountRequest provideDeleteAccountRequest(AccountApi accountApi) {
    return new DeleteAccountRequest(accountApi);
  }
}
