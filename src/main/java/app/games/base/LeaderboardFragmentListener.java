package app.games.base;

import ent.feature.games.LeaderboardFragment;

/**
 * Single-method callback given a LeaderboardFragment, usable as a lambda.
 */
public interface LeaderboardFragmentListener
{
    void accept(LeaderboardFragment leaderboardFragment);
}
