package app.games.score;

import ent.feature.games.post.ScoreActivity;

import app.account2.UserAccounts;

/**
 * Field-injection helper that writes directly into ScoreActivity's presenterFactory field.
 */
public final class ScoreActivityBinder {
    public static void setScoreRepository(ScoreActivity activity, UserAccounts repository) {
        activity.presenterFactory = repository;
    }
}
