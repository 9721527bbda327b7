/*
 * Loads the music listing as a pair of artist items and music items. loadData starts two
 * repository requests on the io scheduler. The artists result passes through ArtistItemsMapper and
 * then ArtistItemsRandomizer, and the music result passes through StoryResultsSorter. zip joins
 * the two with StoryUpdateResultsMapper and hands the pair to load.
 */
package ent.feature.music.listing;

import androidx.annotation.NonNull;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.MusicItemData;
import ent.feature.music.api.MusicRepository;

import java.util.List;

import io.reactivex.rxjava3.core.Scheduler;

import viewmodel.StateViewModel;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;

public class MusicViewModel extends StateViewModel<Pair<List<ArtistItemData>, List<MusicItemData>>> {

    @NonNull public final MusicRepository repository;

    public MusicViewModel(@NonNull MusicRepository repository) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.repository = repository;

        // The constructor loads once, and loadData stays public so callers can load again.
        loadData();
    }

    public final void loadData() {
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // The two maps run in order, so ArtistItemsRandomizer sees the output of
        // ArtistItemsMapper.
        Single artists = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(repository.getArtists().subscribeOn(scheduler), ArtistItemsMapper.INSTANCE), ArtistItemsRandomizer.INSTANCE);
        Single stories = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(repository.getMusic().subscribeOn(scheduler), StoryResultsSorter.INSTANCE);
        // zip waits for both requests, so an error in either one fails the whole listing load.
        Single combined = Single.zip(artists, stories, StoryUpdateResultsMapper.INSTANCE);

        load(combined, 0);
    }
}
