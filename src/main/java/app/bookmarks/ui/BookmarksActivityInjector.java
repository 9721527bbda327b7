/*
 * The activity component is cast to this so BaseBookmarksActivity can inject itself as a
 * BookmarksActivity.
 */
package app.bookmarks.ui;

import ent.feature.bookmarks.listing.BookmarksActivity;

public interface BookmarksActivityInjector {
  void inject(BookmarksActivity activity);
}
