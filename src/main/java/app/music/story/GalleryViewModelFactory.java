package app.music.story;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import qp.d_2;

/**
 * Builds a GalleryViewModel from exactly these two dependencies.
 */
public final class GalleryViewModelFactory implements d_2 {
  public static GalleryViewModel create(MusicApi musicApi, SavedStateHandle savedState) {
    return new GalleryViewModel(musicApi, savedState);
  }
}
