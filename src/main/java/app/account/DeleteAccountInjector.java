/*
 * Contract through which a component injects dependencies into DeleteAccountActivity.
 */
package app.account;

import ent.feature.account.DeleteAccountActivity;

public interface DeleteAccountInjector {
   void inject(DeleteAccountActivity activity);
}
