package app.account;

import ent.feature.account.SignUpActivity;

/**
 * Contract for supplying a SignUpActivity with its dependencies in one call.
 */
public interface SignUpInjector {

  void inject(SignUpActivity activity);
}
