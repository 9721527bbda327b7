/*
 * Declares the upsert, lookup and delete of a saved position, keyed by episode id.
 */
package ent.feature.evdano.db;

import io.reactivex.rxjava3.core.Completable;

public interface EpisodePositionDao {
    Completable insertPosition(EpisodePosition newPosition);

    io.reactivex.rxjava3.core.Maybe<Integer> getPosition(long id);

    Completable deletePosition(long id);
}
