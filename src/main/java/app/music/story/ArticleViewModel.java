/*
 * Loads one music article, by ID from MusicApi or from saved state, and publishes it paired with
 * the HTML that ArticleUtils renders from it.
 */
package app.music.story;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.IdFormatter;
import ent.feature.music.api.ArticleData;
import ent.feature.music.api.MusicApi;

import java.io.IOException;

import io.reactivex.rxjava3.core.Single;

import app.article.ArticleUtils;
import app.ui.result.ResultViewModel;
import kotlin.Pair;

public class ArticleViewModel extends ResultViewModel<Pair<ArticleData, String>> {

  public final Application application;
  public final SavedStateHandle savedState;

  public ArticleViewModel(Application application, MusicApi musicApi, SavedStateHandle savedState) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
    this.application = application;
    this.savedState = savedState;
    if (savedState.contains("ent.state.vm.ARTICLE")) {
      load(Single.just((ArticleData) savedState.get("ent.state.vm.ARTICLE"))
          .map(this::createArticleContent));
    }
    else {
      // Requires the ID under the extra key; a missing value fails the Long unboxing with a
      // NullPointerException.
      long articleId = (Long) savedState.get("ent.extra.ID");
      load(musicApi.getArticle(IdFormatter.toShortCode(articleId), articleId)
          .map(this::createArticleContent));
    }
  }

  /**
   * Saves the article before rendering, so after recreation only the HTML is rebuilt; an
   * IOException from rendering reaches load as an error.
   */
  public Pair<ArticleData, String> createArticleContent(ArticleData article) throws IOException {
    savedState.set("ent.state.vm.ARTICLE", article);
    String html = ArticleUtils.loadArticleHtml(application, article, false);
    return new Pair<>(article, html);
  }

}
