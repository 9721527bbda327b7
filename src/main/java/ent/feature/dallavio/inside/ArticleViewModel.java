/*
 * Loads one article into the shared state base as a Result of the article data or a string. A
 * saved article under "ent.state.vm.ARTICLE" is reused with no network call; otherwise the article
 * is fetched by the "ent.extra.ID" value. Both paths pass through ArticleResultMapper, so
 * observers get the same shape either way.
 */
package ent.feature.dallavio.inside;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.ApiPaths;
import ent.feature.dallavio.api.ArticleApi;
import ent.feature.dallavio.api.ArticleData;

import result.Result;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import state.StateViewModel;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class ArticleViewModel extends StateViewModel<Result<ArticleData, String>> {

    public final SavedStateHandle savedState;

    public final Application application;

    public ArticleViewModel(SavedStateHandle savedState, ArticleApi api, Application application) {

        super(BehaviorSubject.create());

        this.savedState = savedState;

        this.application = application;

        if (savedState.a.containsKey("ent.state.vm.ARTICLE"))
            load(new SingleMap<>(Single.just((ArticleData) savedState.c("ent.state.vm.ARTICLE")), new ArticleResultMapper(this)), 0);
        else {
            // The cast and unboxing to long throw if no ID value is there, so the ID must be
            // supplied whenever no article was saved.
            final long id = (Long) savedState.c("ent.extra.ID");
            load(new SingleMap<>(api.getArticle(ApiPaths.forId(id), id), new ArticleResultMapper(this)), 0);
        }
    }
}
