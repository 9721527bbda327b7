package app.episodes;

import ent.feature.evdano.db.ContinueWatchingManager;

import app.di.factory.ProvisionFactory;

/**
 * Builds an EpisodeListViewModel from a ContinueWatchingManager, adding nothing beyond the
 * constructor call.
 */
public final class EpisodeListViewModelFactory implements ProvisionFactory {
    public static EpisodeListViewModel create(ContinueWatchingManager continueWatchingManager) {
        return new EpisodeListViewModel(continueWatchingManager);
    }
}
