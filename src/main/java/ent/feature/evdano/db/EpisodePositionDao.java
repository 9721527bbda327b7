package ent.feature.evdano.db;

import ws.b_2;

public interface EpisodePositionDao {
    /**
     * Implemented in EpisodePositionDao_Impl; getPosition's query yields null when no row matches.
     */
    b_2 insertPosition(EpisodePosition newPosition);

    ws.h_2<Integer> getPosition(long id);

    b_2 deletePosition(long id);
}
