package ent.feature.music.listing;

import androidx.annotation.NonNull;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.MusicItemData;
import ent.feature.music.api.MusicRepository;

import java.util.List;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

import viewmodel.StateViewModel;

import wq.c_2;

import io.reactivex.rxjava3.core.Single;

public class MusicViewModel extends StateViewModel<c_2<List<ArtistItemData>, List<MusicItemData>>> {

    @NonNull public final MusicRepository repository;

    public MusicViewModel(@NonNull MusicRepository repository) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.repository = repository;

        loadData();
    }

    /**
     * Runs from the constructor, and each call issues both repository requests again.
     */
    public final void loadData() {
        IoScheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.c;
        // Items are mapped before ArtistItemsRandomizer runs, so it works on item data rather than
        // raw results.
        Single artists = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(repository.getArtists().j(scheduler), ArtistItemsMapper.INSTANCE), ArtistItemsRandomizer.INSTANCE);
        // Only the stories pass through StoryResultsSorter. The artist list is not sorted.
        Single stories = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(repository.getMusic().j(scheduler), StoryResultsSorter.INSTANCE);
        Single combined = Single.m(artists, stories, StoryUpdateResultsMapper.INSTANCE);

        load(combined, 0);
    }
}
