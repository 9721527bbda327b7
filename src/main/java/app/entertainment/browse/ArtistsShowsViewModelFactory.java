/*
 * Static provision factory that builds ArtistsShowsViewModel from an EntertainmentApi and a
 * SavedStateHandle by calling its constructor directly.
 */
package app.entertainment.browse;

import ent.feature.entertainment.api.EntertainmentApi;

import androidx.lifecycle.SavedStateHandle;

import app.di.factory.ProvisionFactory;

public final class ArtistsShowsViewModelFactory implements ProvisionFactory {
  public static ArtistsShowsViewModel create(EntertainmentApi entertainmentApi, SavedStateHandle savedState) {
    return new ArtistsShowsViewModel(entertainmentApi, savedState);
  }
}
