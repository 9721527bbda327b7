/*
 * Holds the feed selection (tag and ContentFeed) and the paged item stream for the entertainment
 * screen. The selection is saved in SavedStateHandle and published through a BehaviorSubject, and
 * ListingCoordinator builds each EntertainmentPager from the current selection. A selection change
 * invalidates the existing pagers, so Paging asks for a new one. The PagingData stream is cached
 * in viewModelScope.
 */
package app.entertainment;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava3.PagingRx;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;
import ent.feature.entertainment.api.EntertainmentApi;
import ent.feature.dallavio.api.AbstractDallaVioItem;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;

public class EntertainmentViewModel extends ViewModel {

    public final ListingCoordinator coordinator;

    /**
     * BehaviorSubject replays the latest selection, so a view that subscribes after a change still
     * receives it.
     */
    public final Subject<Pair<ContentItem, ContentFeed>> stateSubject;
    public final Observable<PagingData<AbstractDallaVioItem>> pagesFlow;
    public final SavedStateHandle savedStateHandle;

    public EntertainmentViewModel(Application application, EntertainmentApi api,
                                  SavedStateHandle stateHandle) {
        this.savedStateHandle = stateHandle;
        coordinator = new ListingCoordinator(api, application);
        stateSubject = BehaviorSubject.create();

        // Page size 10, prefetch distance 20, no placeholders and an initial load of 20 items.
        PagingConfig config = new PagingConfig(
            10,
            20,
            false,
            20
        );

        // Paging calls createPager for each generation, including after every invalidation.
        Pager<EntertainmentPager.PageKey, AbstractDallaVioItem> pagingSource = new Pager<>(
            config, coordinator::createPager);

        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // cachedIn shares one cached stream tied to viewModelScope, so a new subscriber gets the
        // pages already loaded instead of starting a new load.
        pagesFlow = PagingRx.cachedIn(PagingRx.getObservable(pagingSource), viewModelScope);

        if (savedStateHandle.contains("ent.state.vm.TYPE")) {
            // setSelection would find the saved pair unchanged and emit nothing: restored directly
            stateSubject.onNext(new Pair<>(savedStateHandle.get("ent.state.vm.TAG"), savedStateHandle.get("ent.state.vm.TYPE")));
            coordinator.updateSelection(savedStateHandle.get("ent.state.vm.TAG"), savedStateHandle.get("ent.state.vm.TYPE"));
        } else {
            // Without saved state both stored values are null, so a DEFAULT type differs and this
            // first selection is saved and published.
            setSelection(null, ContentFeed.DEFAULT);
        }
    }

    /**
     * When both values equal what savedStateHandle.get gives for the two keys, the method returns
     * before emitting or reloading.
     */
    public void setSelection(ContentItem tag, ContentFeed type) {
        if (Objects.equals(tag, savedStateHandle.get("ent.state.vm.TAG"))
            && Objects.equals(type, savedStateHandle.get("ent.state.vm.TYPE"))) {
            return;
        }
        // Stored first, so a later call with the same pair returns early.
        savedStateHandle.set("ent.state.vm.TAG", tag);
        savedStateHandle.set("ent.state.vm.TYPE", type);

        stateSubject.onNext(new Pair<>(tag, type));
        // Invalidates the current pagers, which makes Paging build a new one with this tag and
        // type.
        coordinator.updateSelection(tag, type);
    }

    public Observable<Pair<ContentItem, ContentFeed>> getStateFlow() {
        return stateSubject;
    }

    public Observable<PagingData<AbstractDallaVioItem>> getPagesFlow() {
        return pagesFlow;
    }

    /**
     * Keeps the current tag and type, creates pagers from them and invalidates every live pager
     * when they change.
     */
    public static class ListingCoordinator {

        public final EntertainmentApi api;

        public ContentItem tag;
        public ContentFeed type;
        public Application application;
        /**
         * Main-thread handler; register and flushPagers are both posted to it, so the pagers list
         * is only touched on that thread, in post order.
         */
        public final Handler handler;
        public final Collection<EntertainmentPager> pagers;

        public ListingCoordinator(EntertainmentApi api, Application application) {
            this.api = api;
            handler = new Handler(Looper.getMainLooper());
            pagers = new ArrayList<>();

            this.application = application;

            tag = null;
            type = ContentFeed.DEFAULT;
        }

        public final void register(EntertainmentPager pager) {
            pagers.add(pager);
        }

        public final void flushPagers() {
            // Invalidation makes Paging drop these pagers; clearing the list afterwards stops them
            // from being invalidated again.
            pagers.forEach(new PagerInvalidator());
            pagers.clear();
        }

        public EntertainmentPager createPager() {
            // Tag and type are read once so the pager keeps one consistent selection even if
            // updateSelection runs meanwhile.
            ContentItem tag = this.tag;
            ContentFeed type = this.type;
            EntertainmentPager pager = new EntertainmentPager(api, tag, type, application);
            // Posted rather than done here so the list changes only on the main thread.
            handler.post(() -> this.register(pager));
            return pager;
        }

        public void updateSelection(ContentItem tag, ContentFeed type) {
            this.tag = tag;
            this.type = type;
            handler.post(this::flushPagers);
        }

    }
}
