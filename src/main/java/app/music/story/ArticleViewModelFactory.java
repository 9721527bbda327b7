package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.MusicApi;

import qp.d_2;

/**
 * Builds an ArticleViewModel from exactly these three dependencies.
 */
public final class ArticleViewModelFactory implements d_2 {
  public static ArticleViewModel create(Application application,
      MusicApi musicApi, SavedStateHandle savedState) {
    return new ArticleViewModel(application, musicApi, savedState);
  }
}
