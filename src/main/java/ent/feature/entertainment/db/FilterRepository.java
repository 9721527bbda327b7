/*
 * Fronts the filter DAO for UI code. The constructor opens the Room database, and each write or
 * check runs on the io scheduler with results delivered on the Android main thread. The paging
 * source is returned unwrapped. update and insertTag also set the timestamp used for ordering.
 */
package ent.feature.entertainment.db;

import android.content.Context;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

import androidx.paging.PagingSource;

import java.util.Collection;
import java.util.Collections;

import androidx.room.Room;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class FilterRepository {

  public final FilterDao dao;

  /**
   * Each repository builds its own Room database instance on the same file, using the Requery
   * SQLite open helper.
   */
  public FilterRepository(final Context context) {
    dao = ((FilterDatabase) Room
        .databaseBuilder(context, FilterDatabase.class, "ent-entertainment-FilterManager")
        .openHelperFactory(new RequerySQLiteOpenHelperFactory()).build()).getFilterDao();
  }

  public static Completable applyCompletableSchedulers(final Completable original) {
    return original
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  public static <T> Single<T> applySingleSchedulers(final Single<T> original) {
    return original
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  public Completable delete(final Collection<Filter> filters) {
    return applyCompletableSchedulers(dao.delete(filters));
  }

  public PagingSource<Integer, Filter> getFilters() {
    return dao.getFilters();
  }

  public Completable insert(final Collection<Filter> filters) {
    return applyCompletableSchedulers(dao.insert(filters));
  }

  public Completable insertTag(final ContentItem contentItem, final ContentFeed type) {
    // The new Filter has id 0 and the current time, so it gets a fresh id and appears first in
    // getFilters; a tag already saved for this feed makes the Completable error.
    return applyCompletableSchedulers(dao.insert(Collections.singleton(new Filter(contentItem, type))));
  }

  public Single<Boolean> observeUnused(final ContentItem contentItem, final ContentFeed contentFeed) {
    // A null item reports false without querying.
    if (contentItem == null) {
      return Single.just(false);
    }
    return applySingleSchedulers(dao.isUnused(contentItem.getId(), contentFeed));
  }

  public Completable update(final Filter filter) {
    // The timestamp is set on the caller's object when update is called, not when the Completable
    // is subscribed.
    filter.lastUsed = System.currentTimeMillis();
    return applyCompletableSchedulers(dao.update(filter));
  }
}
