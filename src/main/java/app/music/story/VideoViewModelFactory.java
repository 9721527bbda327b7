/*
 * Static provision factory that builds VideoViewModel from the application, a MusicApi and a
 * SavedStateHandle via its constructor.
 */
package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import app.di.factory.ProvisionFactory;

public final class VideoViewModelFactory implements ProvisionFactory {
  public static VideoViewModel create(Application application, MusicApi musicApi, SavedStateHandle savedState) {
    return new VideoViewModel(application, musicApi, savedState);
  }
}
