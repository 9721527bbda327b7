package app.account;

import ent.feature.account.api.AccountApi;

import app.provider.AccountProvider;

public final class AccountModule implements AccountProvider {

  /**
   * Builds a new DeleteAccountRequest on every call, whatever the method name says, so no instance
   * is shared.
   */
  public static DeleteAccountRequest provideLoginUseCase(AccountApi session) {
    return new DeleteAccountRequest(session);
  }
}
