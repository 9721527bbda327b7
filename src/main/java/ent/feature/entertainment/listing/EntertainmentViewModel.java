/*
 * Drives a paged entertainment list that can be filtered by tag and content type. The constructor
 * builds the pager over an EntertainmentSource, then restores the last filter or applies the
 * default one. applyFilter handles every filter change. It passes tag and type to savedState.e,
 * publishes them on stateSubject, writes them into the source and posts a SourceTask to the main
 * looper. The same source object is handed to the pager's factory and written by applyFilter.
 */
package ent.feature.entertainment.listing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import adapters.FlowPublisher;

import callbacks.SourceTask;

import coroutinecontext.EmptyCoroutineContext;

import coroutines.CoroutineScope;

import ent.feature.entertainment.api.ContentTag;
import ent.feature.entertainment.api.ContentType;
import ent.feature.entertainment.api.EntertainmentApi;

import entertainmentpaging.EntertainmentSourceFactory;

import flow.Flow;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher;

import flowops.FlowOperators;

import java.util.ArrayList;

import lifecyclescope.ViewModelScopes;

import paging.FactoryInvocation;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import paging.SuspendingFactoryReference;
import androidx.paging.SuspendingPagingSourceFactory;

import androidx.paging.rxjava3.PagingRx;

import result.Result;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class EntertainmentViewModel extends ViewModel {

    public final SavedStateHandle savedState;

    public final EntertainmentSource dataSource;

    public final BehaviorSubject stateSubject;

    public final FlowableFromPublisher pagingFlow;

    public EntertainmentViewModel(SavedStateHandle savedState, EntertainmentApi api) {

        this.savedState = savedState;

        dataSource = new EntertainmentSource(api);

        stateSubject = BehaviorSubject.create();

        // Pages of 10, prefetch distance 20, no placeholders and a first load of 20 items.
        final var config = new PagingConfig(10, 20, false, 20);
        final var sourceFactory = new EntertainmentSourceFactory(dataSource);
        // The pager takes suspending factories directly and wraps plain ones.
        final Pager pager_ = new Pager<>((Object) sourceFactory instanceof SuspendingPagingSourceFactory ? new SuspendingFactoryReference(sourceFactory) : new FactoryInvocation(sourceFactory, null), null, config);

        final CoroutineScope scope = ViewModelScopes.viewModelScope(this);
        // -1 conflates the flow so only the latest paging data is kept.
        final Flow flow = FlowOperators.buffer(pager_.flow, -1);
        final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        final FlowPublisher publisher = new FlowPublisher(context, flow);

        pagingFlow = PagingRx.cachedIn(new FlowableFromPublisher<>(publisher), scope);

        // Restores only when both keys are present; otherwise it starts with no tag and
        // ContentType.DEFAULT, matching the source's initial fields. This runs after the pager is
        // built, so dataSource already exists when applyFilter writes to it.
        if (savedState.a.containsKey("ent.state.vm.TAG") && savedState.a.containsKey("ent.state.vm.TYPE")) {
            applyFilter((ContentTag) savedState.c("ent.state.vm.TAG"), (ContentType) savedState.c("ent.state.vm.TYPE"));
        } else {
            applyFilter(null, ContentType.DEFAULT);
        }
    }

    public final void applyFilter(final ContentTag tag, final ContentType type) {

        savedState.e(tag, "ent.state.vm.TAG");
        savedState.e(type, "ent.state.vm.TYPE");

        // Observers get the new tag and type as a pair before the source is updated; a null tag is
        // sent as is.
        stateSubject.onNext(Result.of(tag, type));

        dataSource.tag = tag;
        dataSource.type = type;

        // Posted rather than run directly, so the task runs later on the main looper, after
        // applyFilter returns and after both fields hold the new filter.
        dataSource.handler.post(new SourceTask(10, dataSource));
    }

    public static final class EntertainmentSource {

        public final EntertainmentApi api;

        public final Handler handler;

        public final ArrayList pendingItems;

        public ContentTag tag;
        public ContentType type;

        public EntertainmentSource(EntertainmentApi api) {

            this.api = api;

            handler = new Handler(Looper.getMainLooper());

            pendingItems = new ArrayList<>();
            tag = null;
            type = ContentType.DEFAULT;
        }
    }
}
