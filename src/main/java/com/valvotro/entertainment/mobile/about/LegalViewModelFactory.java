/*
 * Creates a `LegalViewModel` through the `ProvisionFactory` setup. It passes the application, the
 * legal text API and the saved-state handle unchanged.
 */
package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.legal.api.LegalApi;

import app.di.factory.ProvisionFactory;

/** Creates view models from {@link LegalViewModel}. */
public final class LegalViewModelFactory implements ProvisionFactory {
  /**
   * Returns a new instance on every call; nothing is cached here.
   */
  public static LegalViewModel create(Application application, LegalApi legalApi,
                                      SavedStateHandle savedState) {
    return new LegalViewModel(application, legalApi, savedState);
  }
}
