/*
 * Static provision factory that builds ArticleViewModel from the application, a MusicApi and a
 * SavedStateHandle through its constructor.
 */
package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import app.di.factory.ProvisionFactory;

public final class ArticleViewModelFactory implements ProvisionFactory {
  public static ArticleViewModel create(Application application,
      MusicApi musicApi, SavedStateHandle savedState) {
    return new ArticleViewModel(application, musicApi, savedState);
  }
}
