/*
 * Builds an EpisodeDetailViewModel from its four dependencies; construction immediately starts
 * loading the status, the saved position and the keywords.
 */
package app.episodes;

import androidx.lifecycle.SavedStateHandle;

import ent.core.players.api.GeolocationApi;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.db.ContinueWatchingManager;

public final class EpisodeDetailViewModelFactory implements app.di.factory.ProvisionFactory {

    public static EpisodeDetailViewModel create(EvdaNoApi evdaNoApi, GeolocationApi geolocationApi, ContinueWatchingManager dao, SavedStateHandle savedStateHandle) {
        return new EpisodeDetailViewModel(evdaNoApi, geolocationApi, dao, savedStateHandle);
    }
}
