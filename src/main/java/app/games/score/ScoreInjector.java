/*
 * Contract the generated component must meet so the base activity can inject a ScoreActivity.
 */
package app.games.score;

import ent.feature.games.post.ScoreActivity;

public interface ScoreInjector {
    void inject(ScoreActivity scoreFragment);
}
