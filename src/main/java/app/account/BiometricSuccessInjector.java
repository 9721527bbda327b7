package app.account;

import ent.feature.account.BiometricSuccessActivity;

/**
 * BiometricSuccessActivityBase.inject casts the activity component to this type: it sets the screen's
 * sessionManager.
 */
public interface BiometricSuccessInjector {

  void inject(BiometricSuccessActivity activity);
}
