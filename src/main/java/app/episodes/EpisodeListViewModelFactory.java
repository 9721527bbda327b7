package app.episodes;

import ent.feature.evdano.db.ContinueWatchingManager;

import providers.AccountProvider;

public final class EpisodeListViewModelFactory implements AccountProvider {
    /**
     * Builds a new view model on every call; no instance is kept here.
     */
    public static EpisodeListViewModel create(ContinueWatchingManager continueWatchingManager) {
        return new EpisodeListViewModel(continueWatchingManager);
    }
}
