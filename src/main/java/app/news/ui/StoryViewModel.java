/*
 * Loads one news story and its rendered HTML as a pair of story data and content string. A story
 * kept in saved state is reused without a network call; otherwise the story is fetched by id.
 * Either way, loadStory stores it back in saved state and renders the HTML.
 */
package app.news.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.article.ArticleUtils;
import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Single;

import ent.core.api.IdFormatter;
import ent.feature.news.api.NewsApi;
import ent.feature.news.api.NewsStoryData;
import ent.feature.news.api.NewsStoryWrapper;

import java.io.IOException;

import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;

public class StoryViewModel extends ResultViewModel<Pair<NewsStoryData, String>> {
    
    public final Application application;
    public final SavedStateHandle savedState;
    
    public StoryViewModel(Application application, NewsApi api, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.application = application;
        this.savedState = savedState;
        // A story saved by an earlier loadStory lets a recreated view model skip the request.
        if (savedState.contains("ent.state.vm.STORY")) {
            load(Single.just((NewsStoryData) savedState.get("ent.state.vm.STORY"))
                    .map(this::loadStory));
        } else {
            // Unboxed to long, so the "ent.extra.ID" entry must be present or this throws
            // NullPointerException; the id is sent along with the short code IdFormatter derives
            // from it.
            long id = savedState.get("ent.extra.ID");
            load(api.getNewsStory(IdFormatter.toShortCode(id), id)
                    .map(NewsStoryWrapper::getStory)
                    .map(this::loadStory));
        }
    }
    
    @NonNull
    public Pair<NewsStoryData, String> loadStory(NewsStoryData story) throws IOException {
        // Saving before rendering keeps the story in saved state even if rendering then throws; an
        // IOException here ends the Single with that error instead of a result.
        savedState.set("ent.state.vm.STORY", story);
        String content = ArticleUtils.loadArticleHtml(application, story, false);
        return new Pair<>(story, content);
    }
}
