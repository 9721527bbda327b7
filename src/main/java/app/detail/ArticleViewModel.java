/*
 * Loads an article together with its HTML into a ResultViewModel, and restores it from
 * SavedStateHandle when one was saved before. On a fresh start it reads the ID extra and zips
 * three requests: the article, the geolocation and the restricted item list, the last two
 * subscribed on the IO scheduler. Outside PH, a restricted entry that equals the article's show ID
 * sets the article's loaded flag. Both paths end in loadArticle, which saves the article and
 * renders its HTML using that flag.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.article.ArticleUtils;
import app.ui.result.ResultViewModel;

import timber.log.Timber;

import ent.core.api.IdFormatter;
import ent.feature.dallavio.api.ArticleData;
import ent.feature.dallavio.api.DallaVioApi;

import java.io.IOException;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ArticleViewModel extends ResultViewModel<Pair<ArticleData, String>> {
    public final Application application;
    public final SavedStateHandle savedState;

    public ArticleViewModel(Application application, DallaVioApi api, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.application = application;
        this.savedState = savedState;
        if (savedState.contains("ent.state.vm.ARTICLE")) {
            // A restored article skips the geolocation and restriction checks and keeps whatever
            // loaded flag it was saved with.
            load(Single.just((ArticleData) savedState.get("ent.state.vm.ARTICLE"))
                    .map(this::loadArticle));
        } else {
            // Unboxing throws NullPointerException if the ID extra is missing.
            long id = (Long) savedState.get("ent.extra.ID");

            load(Single.zip(
                    api.getArticle(IdFormatter.toShortCode(id), id),
                    api.geoLocate().subscribeOn(Schedulers.io()),
                    api.getRestrictedItems().subscribeOn(Schedulers.io()),
                    (articleData, geolocationData, restrictedArticle) -> {
                        // Outside PH, restricted shows are marked as loaded.
                        String country = geolocationData.getCountry();
                        if (!country.equals("PH")) {
                            Timber.d("Location :%s", country);
                            for (String article : restrictedArticle) {
                                // Show IDs are compared as strings, so show 42 matches the entry
                                // "42"; the loop keeps scanning after a match.
                                if (article.equals(String.valueOf(articleData.getShowId()))) {
                                    articleData.setLoaded(true);
                                }
                            }
                        }
                        return articleData;

                    }
            ).map(this::loadArticle));
        }
    }

    /**
     * Saving before rendering lets a recreated view model reuse this article and its loaded flag
     * instead of fetching it again; an IOException from rendering fails the Single.
     */
    public Pair<ArticleData, String> loadArticle(ArticleData articleData) throws IOException {
        savedState.set("ent.state.vm.ARTICLE", articleData);
        return new Pair<>(articleData, ArticleUtils.loadArticleHtml(application, articleData, articleData.getLoaded()));
    }
}
