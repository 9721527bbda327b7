package accountui;

import ent.feature.account.KapusoAccountActivity;

/**
 * AccountBaseActivity.inject casts the activity component to this type: it sets the profile
 * screen's profileStore and the two login helper providers.
 */
public interface AccountInjector {

  void inject(KapusoAccountActivity activity);
}
