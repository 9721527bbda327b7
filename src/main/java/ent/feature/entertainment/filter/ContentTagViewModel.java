/*
 * Loads the artist and show lists for tag filtering as one Result pair. If both lists were saved,
 * they are reused. Otherwise artists (page 1) and shows are fetched and each is passed through its
 * handler. ContentZipper then combines them, with access to savedState.
 */
package ent.feature.entertainment.filter;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.entertainment.api.ArtistData;
import ent.feature.entertainment.api.EntertainmentApi;
import ent.feature.entertainment.api.ShowData;

import java.util.List;

import result.Result;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import state.StateViewModel;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class ContentTagViewModel extends StateViewModel<Result<List<ArtistData>, List<ShowData>>> {

    public final EntertainmentApi api;

    public ContentTagViewModel(SavedStateHandle savedState, EntertainmentApi api) {

        super(BehaviorSubject.create());

        this.api = api;

        // Both keys are required; if only one list was saved, both are fetched again.
        if (savedState.a.containsKey("ent.state.vm.ARTISTS") && savedState.a.containsKey("ent.state.vm.SHOWS")) {
            load(Single.just(Result.of((List) savedState.c("ent.state.vm.ARTISTS"), (List) savedState.c("ent.state.vm.SHOWS"))), 0);
        } else {
            // zip emits only after both requests succeed, and fails as soon as either one fails.
            load(Single.zip(new SingleFlatMap<>(api.getArtists(1).j(Schedulers.c),
                            new ArtistsHandler(this)),
                    new SingleFlatMap<>(api.getShows().j(Schedulers.c),
                            new ShowsHandler(this)),
                    new ContentZipper(savedState)), 0);
            // Set after the fetch is started, to record that a fetch was queued.
            savedState.e(Boolean.TRUE, "ent.state.vm.QUEUED");
        }
    }
}
