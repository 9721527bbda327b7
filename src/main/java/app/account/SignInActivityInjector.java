package app.account;

import ent.feature.account.SignInActivity;

import app.account2.UserAccounts;

public final class SignInActivityInjector {
  /**
   * Writes the field directly. A null target throws NullPointerException, and a null session is
   * stored as given.
   */
  public static void injectSession(final SignInActivity target, final UserAccounts session) {
    target.session = session;
  }
}
