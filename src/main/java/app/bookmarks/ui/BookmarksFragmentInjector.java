/*
 * The fragment component is cast to this so BaseBookmarksFragment can inject itself as a
 * BookmarksFragment.
 */
package app.bookmarks.ui;

import ent.feature.bookmarks.listing.BookmarksFragment;

public interface BookmarksFragmentInjector {
  void inject(BookmarksFragment fragment);
}
