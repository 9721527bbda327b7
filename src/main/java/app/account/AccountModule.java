package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class AccountModule implements ProvisionFactory {

  /**
   * Builds a new DeleteAccountRequest on every call, whatever the method name says, so no instance
   * is shared.
   */
  public static DeleteAccountRequest provideLoginUseCase(AccountApi session) {
    return new DeleteAccountRequest(session);
  }
}
