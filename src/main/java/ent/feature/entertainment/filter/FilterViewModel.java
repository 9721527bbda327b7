/*
 * Builds a paged stream of content tags from the filter DAO. TagSourceFactory feeds a Pager, whose
 * coroutine flow is adapted to a publisher and wrapped as an RxJava Flowable. The Flowable is
 * cached in the view model's scope, then chained through k with Schedulers.c and i with the
 * main-thread scheduler.
 */
package ent.feature.entertainment.filter;

import androidx.lifecycle.ViewModel;

import adapters.FlowPublisher;

import coroutinecontext.EmptyCoroutineContext;

import coroutines.CoroutineScope;

import ent.feature.entertainment.db.FilterDao;

import filterpaging.TagSourceFactory;

import flow.Flow;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher;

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

public class FilterViewModel extends ViewModel {

    public final FilterDao filterDao;

    public final Flowable pagingFlow;

    public FilterViewModel(FilterDao filterDao) {

        this.filterDao = filterDao;

        // Large pages: 500 items per page, loads triggered within 1000 items of an edge, no
        // placeholders and a first load of 1000, so the first screen pulls two pages' worth.
        var config = new PagingConfig(500, 1000, false, 1000);
        var sourceFactory = new TagSourceFactory(filterDao);
        // The pager takes suspending factories directly and wraps plain ones.
        Pager pager_ = new Pager<>((Object) sourceFactory instanceof SuspendingPagingSourceFactory ? new SuspendingFactoryReference(sourceFactory) : new FactoryInvocation(sourceFactory, null), null, config);

        CoroutineScope scope = ViewModelScopes.viewModelScope(this);
        // -1 conflates the flow so only the latest paging data is kept.
        Flow flow = FlowOperators.buffer(pager_.flow, -1);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        FlowPublisher publisher = new FlowPublisher(context, flow);

        // cachedIn keeps the loaded pages in the view model scope, so a resubscription reuses them
        // instead of paging from the start.
        pagingFlow = PagingRx.cachedIn(new FlowableFromPublisher<>(publisher), scope).k(Schedulers.c).i(AndroidSchedulers.mainThread());
    }
}
