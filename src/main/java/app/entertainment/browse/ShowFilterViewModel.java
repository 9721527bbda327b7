/*
 * Exposes the repository's filters as a paged RxJava stream and passes delete, insert and update
 * calls on to the repository as Completables. The paged stream is cached in the view-model scope,
 * so subscribers share it until the view model is cleared.
 */
package app.entertainment.browse;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;


import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import ent.feature.entertainment.db.Filter;
import ent.feature.entertainment.db.FilterRepository;

import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;

import androidx.paging.rxjava3.PagingRx;

import java.util.Collection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ShowFilterViewModel extends ViewModel {

    public final FilterRepository repository;

    public final Observable<PagingData<Filter>> pagedShows;

    public ShowFilterViewModel(FilterRepository repository) {
        this.repository = repository;

        Function0 dataSource = this.repository::getFilters;
        // Pages of 500 items, a prefetch distance of 1000, no placeholders and a first load of
        // 1000; getFilters supplies a fresh paging source on each invalidation.
        Pager<Integer, Filter> pagingDataSource =
            new Pager<>(new PagingConfig(500, 1000, false, 1000), dataSource);

        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        Observable<PagingData<Filter>> observable =
            PagingRx.getObservable(pagingDataSource);

        // Loading runs on the computation pool, and pages arrive on the main thread.
        pagedShows = PagingRx.cachedIn(observable, coroutineScope)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable deleteShows(Collection<Filter> shows) {
        // Returned as-is, with no schedulers applied, unlike pagedShows.
        return repository.delete(shows);
    }

    public Completable saveShows(Collection<Filter> shows) {
        return repository.insert(shows);
    }

    public Completable updateShow(Filter show) {
        return repository.update(show);
    }

    public Observable<PagingData<Filter>> getPagedShows() {
        return pagedShows;
    }
}
