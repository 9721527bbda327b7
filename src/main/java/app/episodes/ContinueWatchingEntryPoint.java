package app.episodes;

import ent.feature.evdano.inside.ContinueWatchingActivity;

/**
 * The component returned by generatedComponent() is cast to this type to inject ContinueWatchingActivity.
 */
public interface ContinueWatchingEntryPoint {

    void inject(ContinueWatchingActivity activity);
}
