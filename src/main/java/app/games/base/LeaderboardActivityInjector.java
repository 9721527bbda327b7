package app.games.base;

import ent.feature.games.LeaderboardActivity;

/**
 * HiltBaseActivity.injectOnce casts the activity component to this type to inject a LeaderboardActivity.
 */
public interface LeaderboardActivityInjector
{
    void inject(LeaderboardActivity leaderboardActivity);
}
