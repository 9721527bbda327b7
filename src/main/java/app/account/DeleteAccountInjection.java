/*
 * Stores the given UserAccounts in the activity's sessionManager field and touches nothing else.
 */
package app.account;

import ent.feature.account.DeleteAccountActivity;

import app.account2.UserAccounts;

public final class DeleteAccountInjection {

  public static void injectDependency(DeleteAccountActivity activity, UserAccounts sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
