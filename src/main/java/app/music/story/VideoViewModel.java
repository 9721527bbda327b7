/*
 * Loads one music video's data, by ID from MusicApi or from saved state, and publishes it paired
 * with HTML rendered by ArticleUtils.
 */
package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.IdFormatter;
import ent.feature.music.api.MusicApi;
import ent.feature.music.api.VideoData;

import java.io.IOException;

import io.reactivex.rxjava3.core.Single;

import app.article.ArticleUtils;
import app.ui.result.ResultViewModel;
import kotlin.Pair;

public class VideoViewModel extends ResultViewModel<Pair<VideoData, String>> {

  public final Application application;
  public final SavedStateHandle savedState;

  public VideoViewModel(Application application, MusicApi musicApi, SavedStateHandle savedState) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
    this.application = application;
    this.savedState = savedState;
    if (savedState.contains("ent.state.vm.VIDEO_DATA")) {
      load(Single.just((VideoData) savedState.get("ent.state.vm.VIDEO_DATA"))
          .map(this::createVideoContent));
    }
    else {
      // The ID extra must be present; a missing value fails the Long unboxing with a
      // NullPointerException.
      long videoId = (Long) savedState.get("ent.extra.ID");
      load(musicApi.getVideoData(IdFormatter.toShortCode(videoId), videoId)
          .map(this::createVideoContent));
    }
  }

  /**
   * Stores the data first, so a recreated instance re-renders the HTML without refetching; an
   * IOException from rendering becomes an error of the loaded Single.
   */
  public Pair<VideoData, String> createVideoContent(VideoData videoData) throws IOException {
    savedState.set("ent.state.vm.VIDEO_DATA", videoData);
    String html = ArticleUtils.loadArticleHtml(application, videoData, false);
    return new Pair<>(videoData, html);
  }

}
