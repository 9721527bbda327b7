/*
 * Shows one artist's details, paired with a playlist, as StateViewModel state. The constructor
 * reads the artist code and an optional album id from the SavedStateHandle and starts the first
 * load. loadAlbum and clearSelection write or remove the album id there before reloading, so a
 * recreated view model picks up the last choice. Each load maps the artist fetch and, when an
 * album id is present, zips it with the album fetch.
 */
package ent.feature.music.inside.artist;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ent.feature.music.api.AlbumData;
import ent.feature.music.api.ArtistDetailsData;
import ent.feature.music.api.MusicRepository;
import ent.feature.music.api.PlaylistData;

import io.reactivex.rxjava3.core.Scheduler;

import viewmodel.StateViewModel;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;

public class ArtistViewModel extends StateViewModel<Pair<ArtistDetailsData, PlaylistData>> {

    @NonNull public final SavedStateHandle savedStateHandle;
    @NonNull public final MusicRepository repository;

    public ArtistViewModel(@NonNull SavedStateHandle savedStateHandle, @NonNull MusicRepository repository) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());

        this.savedStateHandle = savedStateHandle;
        this.repository = repository;

        String code = savedStateHandle.get("ent.extra.ARTIST_CODE");
        Integer albumId = savedStateHandle.get("ent.extra.ALBUM_ID");

        // The value 17 goes to load unchanged on this first load; the later reloads from loadAlbum
        // and clearSelection pass 0 instead.
        loadArtist(17, albumId, code);
    }

    public final void loadArtist(int flags, Integer albumId, String code) {
        // The artist fetch is mapped before the branch, so both paths start from the same mapped
        // artist value.
        Single artist = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(repository.getArtist(code), ArtistStoryApiDataMapper.INSTANCE);

        if (albumId != null) {
            // Artist and album are fetched in parallel and combined
            Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
            // Both fetches subscribe on the io scheduler so they can run at once; zip emits only
            // after both succeed and fails if either fails.
            Single combined = Single.zip(artist.subscribeOn(scheduler), repository.getAlbum(albumId).subscribeOn(scheduler), ArtistStoryResultsMapper.INSTANCE);
            load(combined, flags);

        } else {
            // This branch adds no subscribeOn, so the artist request runs wherever the
            // subscription happens.
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(artist, ArtistStoryOnlyMapper.INSTANCE), flags);
        }
    }

    /** Loads the artist again with the album's playlist; the album id is kept in the saved state. */
    public final void loadAlbum(AlbumData album) {
        savedStateHandle.set("ent.extra.ALBUM_ID", album.getId());
        loadArtist(0, album.getId(), savedStateHandle.get("ent.extra.ARTIST_CODE"));
    }

    /** Loads the artist again with no playlist, which stops playback. */
    public final void clearSelection() {
        savedStateHandle.remove("ent.extra.ALBUM_ID");
        loadArtist(0, null, savedStateHandle.get("ent.extra.ARTIST_CODE"));
    }
}
