package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.dallavio.api.DallaVioApi;

import providers.AccountProvider;

public final class ArticleViewModelFactory implements AccountProvider {

    /**
     * Builds a new ArticleViewModel on each call and passes the arguments through unchanged.
     */
    public static ArticleViewModel create(Application application, DallaVioApi api, SavedStateHandle savedState) {
        return new ArticleViewModel(application, api, savedState);

    }
}
