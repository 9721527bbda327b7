/*
 * Builds a paged stream of bookmarks for a screen. The constructor wraps the DAO in a
 * BookmarkSource and hands it to BookmarkSourceFactory, which feeds a Pager. The pager's coroutine
 * flow is adapted to a Reactive Streams publisher, turned into an RxJava Flowable and cached in
 * the view model's scope. BookmarkSource keeps a main-looper handler and a pending list alongside
 * the DAO.
 */
package ent.feature.bookmarks.listing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import adapters.FlowPublisher;

import bookmarkpaging.BookmarkSourceFactory;

import coroutinecontext.EmptyCoroutineContext;

import coroutines.CoroutineScope;

import ent.feature.bookmarks.db.BookmarksDao;

import flow.Flow;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher;

import flowops.FlowOperators;

import java.util.ArrayList;

import lifecyclescope.ViewModelScopes;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import paging.FactoryInvocation;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import paging.SuspendingFactoryReference;
import androidx.paging.SuspendingPagingSourceFactory;

import androidx.paging.rxjava3.PagingRx;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class BookmarksViewModel extends ViewModel {

    public final BookmarksDao bookmarks;
    public final BookmarkSource dataSource;
    public final Flowable pagingFlow;

    public BookmarksViewModel(BookmarksDao bookmarks) {

        this.bookmarks = bookmarks;

        dataSource = new BookmarkSource(bookmarks);

        // Page size 25, prefetch distance 50, placeholders off and a first load of 50 items, so
        // opening the list reads two pages at once.
        var config = new PagingConfig(25, 50, false, 50);
        var sourceFactory = new BookmarkSourceFactory(dataSource);
        // The pager takes suspending factories directly and wraps plain ones.
        Pager pager_ = new Pager<>((Object) sourceFactory instanceof SuspendingPagingSourceFactory ? new SuspendingFactoryReference(sourceFactory) : new FactoryInvocation(sourceFactory, null), null, config);

        CoroutineScope scope = ViewModelScopes.viewModelScope(this);
        // -1 conflates the flow so only the latest paging data is kept.
        Flow flow = FlowOperators.buffer(pager_.flow, -1);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        FlowPublisher publisher = new FlowPublisher(context, flow);

        // cachedIn ties the cached paging data to the view model scope, so a subscriber that comes
        // back after a configuration change gets the pages already loaded rather than a fresh
        // load; the k and i calls then follow with Schedulers.c and the main-thread scheduler.
        pagingFlow = PagingRx.cachedIn(new FlowableFromPublisher<>(publisher), scope).k(Schedulers.c).i(AndroidSchedulers.mainThread());
    }

    public static final class BookmarkSource {

        public final BookmarksDao bookmarks;

        public final Handler handler;

        public final ArrayList pendingItems;

        /**
         * Starts as null in the constructor.
         */
        public Byte pendingState;

        public BookmarkSource(BookmarksDao bookmarks) {

            this.bookmarks = bookmarks;

            handler = new Handler(Looper.getMainLooper());

            pendingItems = new ArrayList<>();
            pendingState = null;
        }
    }
}
