package app.games.base;

import ent.feature.games.LeaderboardFragment;

/**
 * HiltBaseFragment.injectOnce casts the fragment component to this type to inject a LeaderboardFragment.
 */
public interface LeaderboardFragmentInjector
{
    void inject(LeaderboardFragment leaderboardFragment);
}
