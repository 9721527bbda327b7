/*
 * Static factory that builds a GalleryViewModel from the application, the API and the saved state,
 * with no further setup.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.dallavio.api.DallaVioApi;

import app.di.factory.ProvisionFactory;

public final class GalleryViewModelFactory implements ProvisionFactory {
    public static GalleryViewModel create(Application application, DallaVioApi dallaVioApi, SavedStateHandle savedState) {
        return new GalleryViewModel(application, dallaVioApi, savedState);
    }
}
