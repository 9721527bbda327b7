/*
 * Static provision factory that constructs GalleryViewModel from a MusicApi and a
 * SavedStateHandle.
 */
package app.music.story;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import app.di.factory.ProvisionFactory;

public final class GalleryViewModelFactory implements ProvisionFactory {
  public static GalleryViewModel create(MusicApi musicApi, SavedStateHandle savedState) {
    return new GalleryViewModel(musicApi, savedState);
  }
}
