/*
 * Casts each argument to EpisodeData and returns its isAvailable() flag; any other type throws
 * ClassCastException.
 */
package app.episodes;

import ent.feature.evdano.api.EpisodeData;

import java.util.function.Predicate;

public final class AvailableEpisodeFilter implements Predicate {
    @Override
    public final boolean test(Object episode) {
        return ((EpisodeData) episode).isAvailable();
    }
}
