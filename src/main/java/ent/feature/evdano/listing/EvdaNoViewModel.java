/*
 * Builds the shelf list for a listing screen by joining shelves fetched from the API with the
 * saved-shows stream from the episode database. Each joined result goes into the view model's
 * state through ShelvesConsumer, and errors go through ShelvesErrorConsumer. The constructor
 * starts this pipeline straight away, and subscribe() may run again to rebuild it. onCleared()
 * disposes the current subscription and clears the field. loadShelf turns one shelf's items into a
 * new shelf through ShelfItemFunction and ShelfMapper.
 */
package ent.feature.evdano.listing;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.db.EpisodeDatabase;

import fl.z_2;

import il.j_2;
import il.r_2;

import java.util.Objects;

import java.util.List;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

public class EvdaNoViewModel extends StateViewModel<List<ShelfData>> {

    public final EvdaNoApi api;
    public final EpisodeDatabase db;

    /**
     * Runs every item of the given shelf through ShelfItemFunction, gathers the results and maps
     * them into a new shelf with ShelfMapper; no work happens until the returned Single is
     * subscribed.
     */
    public final Single<ShelfData> loadShelf(ShelfData shelf) {
        jl.c_2 items = io.reactivex.rxjava3.core.Flowable.d(shelf.items).g().a(new ShelfItemFunction(this)).e();
        return new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(new z_2<>(items), new ShelfMapper(shelf));
    }

    /**
     * Observer of the current combined pipeline; it is null until the first subscribe() finishes
     * and null again after onCleared.
     */
    public dl.i_2 subscription;

    public EvdaNoViewModel(EvdaNoApi api, EpisodeDatabase db) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.api = api;
        this.db = db;
        subscribe();
    }

    @Override
    public final void onCleared() {
        cancelRequests();
        // The constructor's call to subscribe() has already set this field, and the field is
        // cleared right after so the observer is not kept.
        subscription.h();
        subscription = null;
    }

    public final void subscribe() {
        try {
            dl.i_2 s = subscription;
            // subscribe() can run again; an earlier subscription is handed to io.reactivex.rxjava3.internal.disposables.DisposableHelper.b before it
            // is replaced at the end.
            if (s != null) io.reactivex.rxjava3.internal.disposables.DisposableHelper.b(s);
            hl.a_2 shelves = new hl.a_2<>(api.getShelves(), new ApiShelvesMapper(this));
            j_2 savedShows = db.shows.observeAll();
            SavedShowsMapper mapper = new SavedShowsMapper(this);
            // flat-maps the saved shows, then combines them with the shelves from the API
            int bufferSize = io.reactivex.rxjava3.core.Flowable.a;
            // Checks the flat-map arguments: concurrency is unbounded and the buffer uses the
            // library's default size.
            bl.b_2.a(Integer.MAX_VALUE, "maxConcurrency");
            bl.b_2.a(bufferSize, "bufferSize");
            io.reactivex.rxjava3.core.Observable saved;
            if ((Object) savedShows instanceof rl.e_2) {
                Object value = ((rl.e_2) (Object) savedShows).get();
                if (value == null) {
                    saved = il.h_2.a;
                } else {
                    saved = new r_2<>(mapper, value);
                }
            } else {
                saved = new il.i_2<>(savedShows, mapper, bufferSize);
            }
            ah.d_2 combiner = new ah.d_2();
            Objects.requireNonNull(saved, "source2 is null");
            // Joins the API shelves and the mapped saved shows through the combiner, with
            // bufferSize passed to the combining operator.
            io.reactivex.rxjava3.core.Observable combined = io.reactivex.rxjava3.core.Observable
                    .f(new ObservableSource[]{shelves, saved}, new bl.a_2.a_3<>(combiner), bufferSize)
                    .k(io.reactivex.rxjava3.schedulers.Schedulers.c);
            dl.i_2 observer = new dl.i_2<>(new ShelvesConsumer(this), new ShelvesErrorConsumer(this));
            combined.a(observer);
            // The field is stored only after the pipeline is wired, so an exception above leaves
            // the earlier, already disposed observer in the field.
            subscription = observer;
        } catch (Throwable thrown) {
            // Passes checked exceptions out unchanged, without declaring or wrapping them.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the inferred type T lets the compiler accept throwing any Throwable here, and
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
