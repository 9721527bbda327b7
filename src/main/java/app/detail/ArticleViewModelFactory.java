/*
 * Static factory that builds an ArticleViewModel from the application, the API and the saved
 * state, with no further setup.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.dallavio.api.DallaVioApi;

import app.di.factory.ProvisionFactory;

public final class ArticleViewModelFactory implements ProvisionFactory {

    public static ArticleViewModel create(Application application, DallaVioApi api, SavedStateHandle savedState) {
        return new ArticleViewModel(application, api, savedState);

    }
}
