/*
 * Stores the given UserAccounts in the activity's sessionProvider field and touches nothing else.
 */
package app.account;

import ent.feature.account.UpdatePasswordActivity;

import app.account2.UserAccounts;

public final class UpdatePasswordInjection {

  public static void injectDependency(UpdatePasswordActivity activity, UserAccounts sessionProvider) {
    activity.sessionProvider = sessionProvider;
  }
}
