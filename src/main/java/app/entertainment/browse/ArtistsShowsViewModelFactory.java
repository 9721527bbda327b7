package app.entertainment.browse;

import ent.feature.entertainment.api.EntertainmentApi;

import androidx.lifecycle.SavedStateHandle;

import qp.d_2;

/**
 * Builds an ArtistsShowsViewModel from exactly these two dependencies.
 */
public final class ArtistsShowsViewModelFactory implements d_2 {
  public static ArtistsShowsViewModel create(EntertainmentApi entertainmentApi, SavedStateHandle savedState) {
    return new ArtistsShowsViewModel(entertainmentApi, savedState);
  }
}
