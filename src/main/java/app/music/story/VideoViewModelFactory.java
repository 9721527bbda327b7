package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import qp.d_2;

/**
 * Builds a VideoViewModel from exactly these three dependencies.
 */
public final class VideoViewModelFactory implements d_2 {
  public static VideoViewModel create(Application application, MusicApi musicApi, SavedStateHandle savedState) {
    return new VideoViewModel(application, musicApi, savedState);
  }
}
