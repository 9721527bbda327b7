package app.episodes;

import app.account2.UserAccounts;

import ent.feature.evdano.inside.EpisodePlayerActivity;

public final class EpisodePlayerBinder {
    /**
     * Writes userAccounts directly, so that field must stay accessible from this package.
     */
    public static void injectUserAccounts(EpisodePlayerActivity target, UserAccounts userAccounts) {
        target.userAccounts = userAccounts;
    }
}
