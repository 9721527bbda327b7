package app.games.base;

import ent.feature.games.GameActivity;

/**
 * BaseGameActivity.injectActivity casts the activity component to this type to inject a GameActivity.
 */
public interface GameActivityEntryPoint
{
    void inject(GameActivity gameActivity);
}
