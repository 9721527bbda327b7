package ent.feature.entertainment.db;

import android.content.Context;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

import androidx.paging.PagingSource;

import java.util.Collection;
import java.util.Collections;

import androidx.room.Room;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;

import ws.b_2;
import ws.x_2;

public class FilterRepository {

  public final FilterDao dao;

  /**
   * This file name selects the database on disk, and a different name opens a separate, empty
   * store.
   */
  public FilterRepository(final Context context) {
    dao = ((FilterDatabase) Room
        .a(context, FilterDatabase.class, "ent-entertainment-FilterManager")
        .f(new RequerySQLiteOpenHelperFactory()).d()).getFilterDao();
  }

  /**
   * Writes and observeUnused share this scheduler pair, while getFilters is returned unchanged.
   */
  public static b_2 applyCompletableSchedulers(final b_2 original) {
    return original
        .p(yt.a_2.d())
        .i(vs.b_2.d());
  }

  public static <T> x_2<T> applySingleSchedulers(final x_2<T> original) {
    return original
        .K(yt.a_2.d())
        .z(vs.b_2.d());
  }

  public b_2 delete(final Collection<Filter> filters) {
    return applyCompletableSchedulers(dao.delete(filters));
  }

  public PagingSource<Integer, Filter> getFilters() {
    return dao.getFilters();
  }

  public b_2 insert(final Collection<Filter> filters) {
    return applyCompletableSchedulers(dao.insert(filters));
  }

  public b_2 insertTag(final ContentItem contentItem, final ContentFeed type) {
    // The new filter has id 0, so its id is generated. A tag and type pair already stored makes
    // the insert fail on the unique index.
    return applyCompletableSchedulers(dao.insert(Collections.singleton(new Filter(contentItem, type))));
  }

  public x_2<Boolean> observeUnused(final ContentItem contentItem, final ContentFeed contentFeed) {
    // A null item reports false without querying.
    if (contentItem == null) {
      return x_2.w(false);
    }
    return applySingleSchedulers(dao.isUnused(contentItem.getId(), contentFeed));
  }

  public b_2 update(final Filter filter) {
    // Stamped before the write so the row sorts first in getFilters.
    filter.lastUsed = System.currentTimeMillis();
    return applyCompletableSchedulers(dao.update(filter));
  }
}
