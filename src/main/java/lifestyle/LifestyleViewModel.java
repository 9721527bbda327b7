/*
 * Holds the selected section and content type for the lifestyle listing and turns them into two
 * streams: paged feed items and the featured row. The selection is stored in SavedStateHandle,
 * pushed into a BehaviorSubject and passed to LoaderCoordinator. The Pager asks the coordinator
 * for a new PageLoader built from the current selection. Changing the selection invalidates the
 * registered loaders, so paging restarts with a loader for the new pair. featuredItems maps each
 * distinct selection to a featured-list request.
 */
package lifestyle;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ent.feature.dallavio.api.AbstractDallaVioItem;
import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.FeaturedItemData;
import ent.feature.lifestyle.api.LifestyleApi;
import ent.feature.lifestyle.api.Section;

import java.util.Objects;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.Subject;

public class LifestyleViewModel extends ViewModel {
    public final Subject<Pair<Section, ContentType>> sectionSubject;
    public final Observable<PagingData<AbstractDallaVioItem>> pagingData;
    public final Observable<List<FeaturedItemData>> featuredItems;
    public final LoaderCoordinator loaderCoordinator;
    public final SavedStateHandle savedStateHandle;
    public final LifestyleApi api;

    public LifestyleViewModel(final LifestyleApi api,
                              final SavedStateHandle savedStateHandle) {
        this.api = api;
        this.savedStateHandle = savedStateHandle;
        this.loaderCoordinator = new LoaderCoordinator(api);
        this.sectionSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

        // Positional arguments: page size 10, prefetch distance 20, no placeholders, initial load
        // size 20.
        final PagingConfig config = new PagingConfig(10, 20, false, 20);
        // Each invalidation makes the Pager call createLoader again, so every loader is built from
        // the selection current at that moment.
        final Pager pagingSource = new Pager<>(config, loaderCoordinator::createLoader);

        final kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // cachedIn keeps the latest paging data in the ViewModel scope, so a later subscriber gets
        // the pages already loaded instead of starting a fresh load.
        pagingData = androidx.paging.rxjava3.PagingRx.cachedIn(androidx.paging.rxjava3.PagingRx.getObservable(pagingSource), scope);

        // Restores a selection saved earlier, only when both keys are present. It is pushed
        // straight to the subject and the coordinator without rewriting the handle.
        if (savedStateHandle.contains("ent.state.vm.TAG")
                && savedStateHandle.contains("ent.state.vm.TYPE")) {
            final Section savedSection = (Section) savedStateHandle.get("ent.state.vm.TAG");
            final ContentType savedType = (ContentType) savedStateHandle.get("ent.state.vm.TYPE");
            sectionSubject.onNext(new Pair<>(savedSection, savedType));
            loaderCoordinator.updateSelection(savedSection, savedType);
        } else {
            // On first creation the handle holds neither key, so the NULL pair differs from the
            // stored nulls and is both stored and emitted.
            setSectionAndType(Section.NULL, ContentType.NULL);
        }

        // As a BehaviorSubject, sectionSubject gives each subscriber the current selection first.
        // distinctUntilChanged skips a repeated pair, and flatMapSingle starts one featured load
        // per change.
        this.featuredItems = sectionSubject
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .distinctUntilChanged()
                .flatMapSingle(this::loadFeatured);
    }

    public void setSectionAndType(final Section section, final ContentType contentType) {
        // Nothing happens when both values equal the saved ones, so selecting the current pair
        // again emits nothing and does not invalidate paging.
        if (!Objects.equals(section, savedStateHandle.get("ent.state.vm.TAG"))
                || !Objects.equals(contentType, savedStateHandle.get("ent.state.vm.TYPE"))) {
            savedStateHandle.set("ent.state.vm.TAG", section);
            savedStateHandle.set("ent.state.vm.TYPE", contentType);
            sectionSubject.onNext(new Pair<>(section, contentType));
            loaderCoordinator.updateSelection(section, contentType);
        }
    }

    public Observable<List<FeaturedItemData>> getFeaturedItems() {
        return featuredItems;
    }

    public Observable<Pair<Section, ContentType>> getSectionSubject() {
        return sectionSubject;
    }

    public Observable<PagingData<AbstractDallaVioItem>> getPagingData() {
        return pagingData;
    }

    /**
     * Featured items come only when no content type is chosen; any other content type yields an
     * empty list at once. Otherwise the list for the section slug is fetched on the io scheduler.
     * After each error it retries 15 seconds later, with no retry limit. Hidden items are then
     * removed and the result is delivered on the main thread.
     */
    public Single<List<FeaturedItemData>> loadFeatured(final Pair<Section, ContentType> selection) {
        final Section section = selection.getFirst();
        final ContentType contentType = selection.getSecond();
        return contentType != ContentType.NULL
                ? Single.just(Collections.emptyList())
                : api.getFeatured(section.getSlug())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retryWhen(flowable -> flowable.flatMap(
                        errors -> Flowable.timer(15, TimeUnit.SECONDS)))
                .map(featuredItems -> {
                    // Removes items in place, so the list returned by the API must be modifiable.
                    featuredItems.removeIf(new FeaturedItemFilter());
                    return featuredItems;
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Tracks the current selection and the loaders the Pager has created, so that a selection
     * change can invalidate them. Here register and dispatchLoaders are reached only through posts
     * to the main-looper handler.
     */
    public static class LoaderCoordinator {
        public final Handler handler;
        public final LifestyleApi api;
        public final Collection<PageLoader> loaders;
        public Section section;
        public ContentType contentType;

        public LoaderCoordinator(final LifestyleApi api) {
            this.api = api;
            this.handler = new Handler(Looper.getMainLooper());
            this.loaders = new ArrayList<>();
            this.section = Section.NULL;
            this.contentType = ContentType.NULL;
        }

        /**
         * Copies the selection into locals so the loader is built from one consistent pair.
         * Registration is posted to the main thread rather than done on the calling thread.
         */
        public PageLoader createLoader() {
            final Section section = this.section;
            final ContentType contentType = this.contentType;
            final PageLoader loader = new PageLoader(api, section, contentType);
            handler.post(() -> register(loader));
            return loader;
        }

        /**
         * The fields change at once, so the next createLoader uses the new pair. The invalidation
         * is posted, so it runs after any registration posts already queued, and a loader created
         * just before is invalidated too.
         */
        public void updateSelection(final Section section, final ContentType contentType) {
            this.section = section;
            this.contentType = contentType;
            handler.post(this::dispatchLoaders);
        }

        public final void register(final PageLoader loader) {
            loaders.add(loader);
        }

        public final void dispatchLoaders() {
            loaders.forEach(new LoaderInvalidator());
            // Cleared after invalidating because invalidated loaders are replaced; the Pager's
            // next loader registers itself through createLoader.
            loaders.clear();
        }
    }
}
