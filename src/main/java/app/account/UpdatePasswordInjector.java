/*
 * Declares one method, inject, taking an UpdatePasswordActivity; implementations decide what it
 * sets.
 */
package app.account;

import ent.feature.account.UpdatePasswordActivity;

public interface UpdatePasswordInjector {

  void inject(UpdatePasswordActivity activity);
}
