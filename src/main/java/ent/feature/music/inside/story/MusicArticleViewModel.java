/*
 * Provides one article story as StateViewModel state, pairing ArticleData with a String through
 * ArticleStoryHandler. The constructor picks its source from the SavedStateHandle. An article
 * stored under ent.state.vm.ARTICLE is wrapped and mapped directly, with no repository request.
 * Otherwise the repository is asked for the article by the id under ent.extra.ID. Both paths use a
 * new handler that receives this view model.
 */
package ent.feature.music.inside.story;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ent.core.api.Ids;
import ent.feature.music.api.ArticleData;
import ent.feature.music.api.MusicRepository;

import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import viewmodel.StateViewModel;

import wq.c_2;

import io.reactivex.rxjava3.core.Single;

public class MusicArticleViewModel extends StateViewModel<c_2<ArticleData, String>> {

    @NonNull public final SavedStateHandle savedStateHandle;
    @NonNull public final Application application;

    public MusicArticleViewModel(@NonNull SavedStateHandle savedStateHandle, @NonNull MusicRepository repository, @NonNull Application application) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());

        this.savedStateHandle = savedStateHandle;
        this.application = application;

        // Uses the saved article if present, else loads it by id
        if (savedStateHandle.a.containsKey("ent.state.vm.ARTICLE")) {
            ArticleData data = savedStateHandle.c("ent.state.vm.ARTICLE");
            SingleJust single = Single.f(data);
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, new ArticleStoryHandler(this)), 0);
        } else {
            // The value for ent.extra.ID is unboxed to long, so a null there throws
            // NullPointerException in the constructor.
            long storyId = savedStateHandle.c("ent.extra.ID");
            Single single = repository.getArticle(Ids.key(storyId), storyId);
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, new ArticleStoryHandler(this)), 0);
        }
    }
}
