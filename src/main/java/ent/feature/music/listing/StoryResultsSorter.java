/*
 * Filters and orders music stories into a new list, leaving the caller's list unchanged.
 */
package ent.feature.music.listing;

import ent.feature.music.api.MusicItemData;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The valid music stories (see MusicItemData#isInvalid), newest first (undated ones last). */
final class StoryResultsSorter implements Function<List<MusicItemData>, List<MusicItemData>> {
    static final StoryResultsSorter INSTANCE = new StoryResultsSorter();

    @Override
    public List<MusicItemData> apply(List<MusicItemData> stories) {
        // Copying first means removeIf and sort never touch the input, which would otherwise fail
        // if the input were unmodifiable.
        final List<MusicItemData> sorted = new ArrayList<>(stories);
        sorted.removeIf(MusicItemData::isInvalid);
        // nullsFirst followed by reversed puts dates in descending order and nulls last: stories
        // dated d1 < d2 plus one undated come out as d2, d1, undated.
        sorted.sort(Comparator.comparing(MusicItemData::getDate, Comparator.nullsFirst(Comparator.<java.util.Date>naturalOrder())).reversed());
        return sorted;
    }
}
