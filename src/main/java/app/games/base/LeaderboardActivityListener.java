package app.games.base;

import ent.feature.games.LeaderboardActivity;

/**
 * Single-method callback given a LeaderboardActivity, usable as a lambda.
 */
public interface LeaderboardActivityListener
{
    void accept(LeaderboardActivity leaderboardActivity);
}
