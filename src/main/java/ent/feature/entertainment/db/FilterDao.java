/*
 * Declares filter storage: deferred writes as Completable, a paged listing, and a Single telling
 * whether a tag and feed pair has no saved filter.
 */
package ent.feature.entertainment.db;

import androidx.paging.PagingSource;

import java.util.Collection;

import ent.feature.entertainment.api.ContentFeed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface FilterDao {

  Completable insert(Collection<Filter> filters);

  Completable delete(Collection<Filter> filters);

  Completable update(Filter filter);

  PagingSource<Integer, Filter> getFilters();

  Single<Boolean> isUnused(int tagId, ContentFeed type);
}
