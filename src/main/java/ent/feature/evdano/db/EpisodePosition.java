/*
 * Immutable row of episode_positions that pairs an episode id with its saved position.
 */
package ent.feature.evdano.db;

public class EpisodePosition {
    public final long id;
    public final int position;

    public EpisodePosition(long id, int position) {
        this.id = id;
        this.position = position;
    }

}
