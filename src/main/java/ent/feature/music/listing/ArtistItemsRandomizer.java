package ent.feature.music.listing;

import ent.feature.music.api.ArtistItemData;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

/** Shuffles the featured artists, so each load shows them in a new order. */
final class ArtistItemsRandomizer implements Function<List<ArtistItemData>, List<ArtistItemData>> {
    static final ArtistItemsRandomizer INSTANCE = new ArtistItemsRandomizer();

    @Override
    public List<ArtistItemData> apply(List<ArtistItemData> items) {
        Collections.shuffle(items);
        return items;
    }
}
