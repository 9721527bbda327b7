/*
 * Joins an artist's details and a playlist into one pair, the shape the artist-only mapper gives
 * with a null playlist; the mapper keeps no state, so the single INSTANCE is shared by all
 * callers.
 */
package ent.feature.music.inside.artist;

import ent.feature.music.api.ArtistDetailsData;
import ent.feature.music.api.PlaylistData;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

/** The artist with the selected album's playlist. */
final class ArtistStoryResultsMapper implements BiFunction<ArtistDetailsData, PlaylistData, Pair<ArtistDetailsData, PlaylistData>> {
    static final ArtistStoryResultsMapper INSTANCE = new ArtistStoryResultsMapper();

    @Override
    public Pair<ArtistDetailsData, PlaylistData> apply(ArtistDetailsData artist, PlaylistData playlist) {
        return new Pair<>(artist, playlist);
    }
}
