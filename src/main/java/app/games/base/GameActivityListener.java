package app.games.base;

import ent.feature.games.GameActivity;

/**
 * Single-method callback given a GameActivity, usable as a lambda.
 */
public interface GameActivityListener
{
    void accept(GameActivity gameActivity);
}
