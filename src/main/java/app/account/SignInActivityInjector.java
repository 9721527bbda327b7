package app.account;

import ent.feature.account.SignInActivity;

import app.account2.UserAccounts;

public final class SignInActivityInjector {
  /**
   * Writes the field directly. A null target throws NullPointerException, and a null listener is
   * stored as given.
   */
  public static void injectAuthListener(final SignInActivity target, final UserAccounts authListener) {
    target.session = authListener;
  }
}
