/*
 * Consumer that invalidates each paging source it receives; invalidateSources applies it to every
 * registered source.
 */
package app.bookmarks.ui;

import androidx.paging.PagingSource;

import java.util.function.Consumer;

public final class InvalidationNotifier implements Consumer<PagingSource<Integer, ?>> {

  @Override
  public final void accept(PagingSource<Integer, ?> pagingSource) {
    pagingSource.invalidate();
  }
}
