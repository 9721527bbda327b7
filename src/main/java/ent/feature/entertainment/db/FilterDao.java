package ent.feature.entertainment.db;

import androidx.paging.PagingSource;

import java.util.Collection;

import ent.feature.entertainment.api.ContentFeed;

import ws.b_2;
import ws.x_2;

public interface FilterDao {

  b_2 insert(Collection<Filter> filters);

  b_2 delete(Collection<Filter> filters);

  b_2 update(Filter filter);

  /**
   * Returns rows with the most recently used first.
   */
  PagingSource<Integer, Filter> getFilters();

  /**
   * Emits true when no row holds this tag id and type.
   */
  x_2<Boolean> isUnused(int tagId, ContentFeed type);
}
