/*
 * Static factory that builds a VideoViewModel, passing its GeolocationApi argument through as the
 * API that loadVideo uses for geo exception group lookups.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.players.api.GeolocationApi;
import ent.feature.dallavio.api.DallaVioApi;

import app.di.factory.ProvisionFactory;

public final class VideoViewModelFactory implements ProvisionFactory {
    public static VideoViewModel create(Application application, DallaVioApi dallaVioApi, GeolocationApi widgetsApi, SavedStateHandle savedState) {
        return new VideoViewModel(application, dallaVioApi, widgetsApi, savedState);
    }
}
