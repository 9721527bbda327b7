/*
 * Thin layer over MusicApi. Each method forwards to one API call and returns its Single unchanged,
 * so threading, caching and error handling are left to the API and to the caller.
 */
package ent.feature.music.api;

import ent.core.api.ObjectResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * The music screens' data, read through MusicApi.
 */
public class MusicRepository {

    public final MusicApi api;

    public MusicRepository(MusicApi api) {
        this.api = api;
    }

    /** The featured artists (widgets/featured_artists). */
    public Single<ArtistListData> getArtists() {
        return api.getFeaturedArtists();
    }

    /** Every artist list (widgets/artist_listing). */
    public Single<ArtistListData> getAllArtists() {
        return api.getAllArtists();
    }

    /** The latest music stories (widgets/latest_apv). */
    public Single<List<MusicItemData>> getMusic() {
        return api.getStories();
    }

    /**
     * Returns the wrapped response; ArtistStoryApiDataMapper is what unwraps it to
     * ArtistDetailsData.
     */
    public Single<ObjectResponse<ArtistDetailsData>> getArtist(String code) {
        return api.getArtist(code);
    }

    /**
     * albumId goes to getPlaylist as it is, so the album and the playlist share one id.
     */
    public Single<PlaylistData> getAlbum(int albumId) {
        return api.getPlaylist(albumId);
    }

    /**
     * bucket and id together select the story; the gallery and video calls below take the same
     * pair unchanged.
     */
    public Single<ArticleData> getArticle(String bucket, long id) {
        return api.getArticle(bucket, id);
    }

    public Single<GalleryData> getGallery(String bucket, long id) {
        return api.getGalleryData(bucket, id);
    }

    public Single<VideoData> getVideo(String bucket, long id) {
        return api.getVideoData(bucket, id);
    }
}
