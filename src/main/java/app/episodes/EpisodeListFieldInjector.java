/*
 * Static setters that each write one dependency into a field of an EpisodeListActivity: the
 * session manager, the episode repository or the watchlist repository. Each only assigns, so they
 * can run in any order and a repeated call overwrites.
 */
package app.episodes;

import app.account2.UserAccounts;

import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.watchlist.WatchlistManager;
import ent.feature.evdano.inside.EpisodeListActivity;

public final class EpisodeListFieldInjector {

    public static void injectSessionManager(EpisodeListActivity instance, UserAccounts sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectEpisodeRepository(EpisodeListActivity instance, ContinueWatchingManager episodeRepository) {
        instance.episodeRepository = episodeRepository;
    }

    public static void injectWatchlistRepository(EpisodeListActivity instance, WatchlistManager watchlistRepository) {
        instance.watchlistRepository = watchlistRepository;
    }
}
