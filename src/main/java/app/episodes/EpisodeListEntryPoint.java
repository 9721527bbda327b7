package app.episodes;

import ent.feature.evdano.inside.EpisodeListActivity;

/**
 * The component returned by generatedComponent() is cast to this type to inject EpisodeListActivity.
 */
public interface EpisodeListEntryPoint {

    void inject(EpisodeListActivity activity);
}
