/*
 * Exposes the bookmark list as cached paging data and lets the screen filter, query and change
 * bookmarks. Pages come from a Pager whose sources BookmarkDataSourceProvider creates with the
 * current filter. setFilter stores a new filter and invalidates the registered sources, so the
 * Pager asks for a fresh source that uses it. observeStates reports for each filter whether
 * bookmarks exist, and saves and deletes go straight to the repository.
 */
package app.bookmarks.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import ent.feature.bookmarks.db.Bookmark;
import ent.feature.bookmarks.db.BookmarkRepository;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class BookmarksViewModel extends ViewModel {

  public final BookmarkRepository repository;
  public final BookmarkDataSourceProvider dataSourceFactory;
  public final Observable<PagingData<Bookmark>> pagedList;

  /** Provide a way to invalidate existing data sources when a filter is changed */
  public static class BookmarkDataSourceProvider {
    public final BookmarkRepository repository;
    public final Handler handler;
    /**
     * Sources handed to the Pager and not yet invalidated; touched only on the main thread through
     * handler posts.
     */
    public final Collection<PagingSource<Integer, Bookmark>> pendingSources;

    /**
     * Starts null and is passed unchanged to getBookmarksPaged; it is read each time a new source
     * is created.
     */
    public Byte filter;

    public BookmarkDataSourceProvider(BookmarkRepository repository) {
      this.repository = repository;
      this.handler = new Handler(Looper.getMainLooper());
      this.pendingSources = new ArrayList<>();
      this.filter = null;
    }

    public final void registerSource(PagingSource<Integer, Bookmark> source) {
      pendingSources.add(source);
    }

    public final void invalidateSources() {
      // Invalidating makes the Pager request a new source through createDataSource; clearing
      // afterwards stops the list from keeping sources that are already invalidated.
      pendingSources.forEach(new InvalidationNotifier());
      pendingSources.clear();
    }

    public PagingSource<Integer, Bookmark> createDataSource() {
      PagingSource<Integer, Bookmark> source = repository.getBookmarksPaged(filter);
      // Registration is posted to the main looper because the Pager may call this from another
      // thread, which keeps pendingSources on one thread.
      this.handler.post(() -> registerSource(source));
      return source;
    }

    public void updateFilter(Byte filter) {
      this.filter = filter;
      // The filter is stored before invalidation is posted, so the source created after that
      // invalidation already reads the new value.
      this.handler.post(this::invalidateSources);
    }
  }

  public BookmarksViewModel(BookmarkRepository repository) {
    super();

    this.repository = repository;
    this.dataSourceFactory = new BookmarkDataSourceProvider(repository);

    // Page size 25, prefetch distance 50, placeholders off (so the adapter gets no null items),
    // initial load of 50.
    PagingConfig config = new PagingConfig(25, 50, false, 50);

    Pager<Integer, Bookmark> source =
        new Pager<>(config, dataSourceFactory::createDataSource);

    CoroutineScope scope = ViewModelKt.getViewModelScope(this);

    // cachedIn keeps the loaded pages in the view model scope, so a new subscriber, such as after
    // a configuration change, receives them without reloading, and the cache ends when the view
    // model is cleared.
    this.pagedList =
        PagingRx
            .cachedIn(PagingRx.getObservable(source), scope)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<PagingData<Bookmark>> getPagedBookmarks() {
    return pagedList;
  }

  public void setFilter(Byte sourceId) {
    dataSourceFactory.updateFilter(sourceId);
  }

  public Observable<boolean[]> observeStates(Byte... filters) {
    /*
     * For every filter supplied, set up an observable.
     * Pass the entire collection into combineLatest, which emits an Object[] when ANY of the
     * observables emit. The Object[] is then mapped into a boolean[], and an array equal to the
     * previous one is not emitted again.
     */

    ArrayList<Observable<Boolean>> observables = new ArrayList<>(filters.length);
    // Example: observeStates(a, b) where only a has bookmarks emits [true, false], in argument
    // order. Nothing is emitted until every hasBookmarks stream has emitted once, and with no
    // filters combineLatest completes without emitting.
    for (Byte filter : filters) {
      observables.add(repository.hasBookmarks(filter));
    }

    return Observable.combineLatest(
        observables,
        values -> {
          boolean[] states = new boolean[values.length];
          for (int i = 0, len = values.length; i < len; i++) {
            states[i] = (Boolean) values[i];
          }

          return states;
        })
        .distinctUntilChanged(Arrays::equals)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Passes the collection straight to the repository; unlike the streams above, no scheduler is
   * applied here.
   */
  public Completable saveBookmarks(Collection<Bookmark> bookmark) {
    return repository.insertAll(bookmark);
  }

  public Completable deleteBookmarks(Collection<Bookmark> bookmark) {
    return repository.deleteAll(bookmark);
  }
}
