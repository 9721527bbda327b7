/*
 * Static setter that puts a `UserAccounts` into the `accountManager` field of an `AboutActivity`.
 */
package com.valvotro.entertainment.mobile.about;

import app.account2.UserAccounts;

/** Sets fields in {@link AboutActivity}. */
public final class AboutActivityFieldInjector {
  public static void injectAccountManager(AboutActivity instance, UserAccounts value) {
    instance.accountManager = value;
  }
}
