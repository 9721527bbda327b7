/*
 * Exposes a paged stream of watch records, each paired with its show details, and passes saves and
 * resets on to the ContinueWatchingManager. The stream is built once in the constructor and cached
 * in the view model's scope, so every subscriber shares it.
 */
package app.episodes;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.WatchRecord;

import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;

import androidx.paging.rxjava3.PagingRx;

import java.util.Collection;

import kotlin.Pair;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class EpisodeListViewModel extends ViewModel {
    public final ContinueWatchingManager repository;
    public final Observable<PagingData<Pair<WatchRecord, ShowData>>> pagedEpisodes;

    public Observable<PagingData<Pair<WatchRecord, ShowData>>> getPagedEpisodes() {
        return this.pagedEpisodes;
    }

    public EpisodeListViewModel(ContinueWatchingManager continueWatchingManager) {
        this.repository = continueWatchingManager;
        // Pages hold 25 items, prefetch 50 ahead, use no placeholders and load 50 first. The
        // lambda gives the Pager a fresh source on each refresh, cachedIn shares loaded pages with
        // later subscribers, and results arrive on the main thread.
        this.pagedEpisodes = PagingRx.cachedIn(PagingRx.getObservable(new Pager<>(new PagingConfig(25, 50, false, 50), () -> continueWatchingManager.getPositionsSource())).map(this::mapPagingData), ViewModelKt.getViewModelScope(this)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveEpisodes(Collection<WatchRecord> items) {
        return this.repository.saveRecords(items);
    }

    public Completable deleteEpisodes(Collection<WatchRecord> items) {
        // Delegates to resetAndInsertRecords with the given records.
        return this.repository.resetAndInsertRecords(items);
    }

    // Attaches the show details to every record of a page.
    public final PagingData mapPagingData(PagingData pagingData) throws Throwable {
        return PagingRx.mapAsync(pagingData, this::loadEpisodeDetails);
    }

    public Single<Pair<WatchRecord, ShowData>> loadEpisodeDetails(WatchRecord watchRecord) {
        // Keeps the original record and pairs it with the first element of the loaded pair; the
        // second element is dropped.
        return this.repository.loadRecordPair(watchRecord).subscribeOn(Schedulers.computation()).map(pair -> new Pair<>(watchRecord, pair.getFirst()));
    }
}
