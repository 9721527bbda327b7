/*
 * Static factory that builds EntertainmentViewModel from the application, the API service and a
 * SavedStateHandle, which the model uses to restore its selection.
 */
package app.entertainment;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.di.factory.ProvisionFactory;

import ent.feature.entertainment.api.EntertainmentApi;

public final class EntertainmentViewModelFactory implements ProvisionFactory {

  public static EntertainmentViewModel createViewModel(
      Application application, EntertainmentApi service, SavedStateHandle handle) {
    return new EntertainmentViewModel(application, service, handle);
  }

}
