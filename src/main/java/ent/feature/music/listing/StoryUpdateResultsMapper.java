/*
 * Combines the featured-artist list and the story list into one pair. Both lists are passed
 * through as the same objects, so later changes to either list show in the pair. The mapper holds
 * no state, so INSTANCE is shared.
 */
package ent.feature.music.listing;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.MusicItemData;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

import kotlin.Pair;

/** Pairs the featured artists with the stories. */
final class StoryUpdateResultsMapper implements BiFunction<List<ArtistItemData>, List<MusicItemData>, Pair<List<ArtistItemData>, List<MusicItemData>>> {
    static final StoryUpdateResultsMapper INSTANCE = new StoryUpdateResultsMapper();

    @Override
    public Pair<List<ArtistItemData>, List<MusicItemData>> apply(List<ArtistItemData> artists, List<MusicItemData> stories) {
        return new Pair<>(artists, stories);
    }
}
