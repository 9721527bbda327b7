/*
 * An RxJava Function that unwraps an ObjectResponse to the ArtistDetailsData it carries, for use
 * with map on the repository's Single.
 */
package ent.feature.music.inside.artist;

import ent.core.api.ObjectResponse;
import ent.feature.music.api.ArtistDetailsData;

import io.reactivex.rxjava3.functions.Function;

/** The artist details inside the artist endpoint's response. */
final class ArtistStoryApiDataMapper implements Function<ObjectResponse<ArtistDetailsData>, ArtistDetailsData> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    static final ArtistStoryApiDataMapper INSTANCE = new ArtistStoryApiDataMapper();

    @Override
    public ArtistDetailsData apply(ObjectResponse<ArtistDetailsData> response) {
        // Returns whatever the response holds, null included, since no check is made here.
        return response.getData();
    }
}
