package ent.feature.music.listing;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.ArtistListData;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The featured artists of a listing: its music artists, none when the list is missing. */
final class ArtistItemsMapper implements Function<ArtistListData, List<ArtistItemData>> {
    static final ArtistItemsMapper INSTANCE = new ArtistItemsMapper();

    @Override
    public List<ArtistItemData> apply(ArtistListData data) {
        final ArtistItemData[] items = data.getMusicItems();
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
