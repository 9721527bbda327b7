/*
 * Wraps an artist's details in an artist-and-playlist pair with no playlist. The pair has the same
 * shape as the one the playlist-bearing mapper builds.
 */
package ent.feature.music.inside.artist;

import ent.feature.music.api.ArtistDetailsData;
import ent.feature.music.api.PlaylistData;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

/** The artist with no playlist selected. */
final class ArtistStoryOnlyMapper implements Function<ArtistDetailsData, Pair<ArtistDetailsData, PlaylistData>> {
    static final ArtistStoryOnlyMapper INSTANCE = new ArtistStoryOnlyMapper();

    @Override
    public Pair<ArtistDetailsData, PlaylistData> apply(ArtistDetailsData artist) {
        // Readers of the pair must null-check its second value before using it.
        return new Pair<>(artist, null);
    }
}
