/*
 * Declares one method, inject, taking a SignInActivity; implementations decide what it sets.
 */
package app.account;

import ent.feature.account.SignInActivity;

public interface SignInInjector {

  void inject(SignInActivity activity);
}
