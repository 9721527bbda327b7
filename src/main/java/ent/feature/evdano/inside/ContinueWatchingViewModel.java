/*
 * Builds a paged continue-watching list from the episode history store.
 * ContinueWatchingSourceFactory feeds a Pager whose flow becomes an RxJava Flowable. Each paging
 * emission goes first through ContinueWatchingMapper, which is given this view model, and then
 * through HistoryItemMapper. Only then is the stream cached in the view model's scope, so the
 * cache holds mapped data.
 */
package ent.feature.evdano.inside;

import androidx.lifecycle.ViewModel;

import adapters.FlowPublisher;

import coroutinecontext.EmptyCoroutineContext;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.db.EpisodeDatabase;

import flow.Flow;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;

import flowops.FlowOperators;

import lifecyclescope.ViewModelScopes;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import paging.FactoryInvocation;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import paging.SuspendingFactoryReference;
import androidx.paging.SuspendingPagingSourceFactory;

import androidx.paging.rxjava3.PagingRx;

import io.reactivex.rxjava3.schedulers.Schedulers;

import watchhistory.ContinueWatchingSourceFactory;
import watchhistory.HistoryItemMapper;

public class ContinueWatchingViewModel extends ViewModel {

    public final EpisodeDatabase watchHistoryDao;
    public final EvdaNoApi api;
    public final Flowable pagingFlow;

    public ContinueWatchingViewModel(EvdaNoApi api, EpisodeDatabase watchHistoryDao) {

        this.watchHistoryDao = watchHistoryDao;

        this.api = api;

        // Page size 25, prefetch distance 50, no placeholders and a first load of 50 items.
        var config = new PagingConfig(25, 50, false, 50);
        var sourceFactory = new ContinueWatchingSourceFactory(watchHistoryDao);
        // The pager takes suspending factories directly and wraps plain ones; -1 conflates the flow.
        Flow flow = FlowOperators.buffer(new Pager<>((Object) sourceFactory instanceof SuspendingPagingSourceFactory ? new SuspendingFactoryReference(sourceFactory) : new FactoryInvocation(sourceFactory, null), null, config).flow, -1);
        FlowPublisher publisher = new FlowPublisher(EmptyCoroutineContext.INSTANCE, flow);

        // Mapping before cachedIn means a resubscriber receives pages that are already mapped. The
        // output of ContinueWatchingMapper is the input of HistoryItemMapper, so swapping the two
        // maps changes what each one sees. The k and i calls follow the cache, with Schedulers.c
        // and the main-thread scheduler.
        pagingFlow = PagingRx.cachedIn(
                        new FlowableMap<>(
                                new FlowableMap<>(
                                        new FlowableFromPublisher<>(publisher),
                                        new ContinueWatchingMapper(this)
                                ),
                                new HistoryItemMapper()
                        ),
                        ViewModelScopes.viewModelScope(this))
                .k(Schedulers.c)
                .i(AndroidSchedulers.mainThread());
    }
}
