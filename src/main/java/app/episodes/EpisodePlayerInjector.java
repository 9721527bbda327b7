/*
 * Declares a single hook for injecting dependencies into EpisodePlayerActivity.
 */
package app.episodes;

import ent.feature.evdano.inside.EpisodePlayerActivity;

public interface EpisodePlayerInjector {
    void inject(EpisodePlayerActivity target);
}
