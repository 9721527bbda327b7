package app.games.score;

import ent.feature.games.post.ScoreActivity;

import app.account2.UserAccounts;

/**
 * Field-injection helper that writes directly into ScoreActivity's userAccounts field.
 */
public final class ScoreActivityBinder {
    public static void injectUserAccounts(ScoreActivity activity, UserAccounts userAccounts) {
        activity.userAccounts = userAccounts;
    }
}
