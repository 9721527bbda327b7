/*
 * Sets the given BookmarkRepository as the fragment's bookmarkStore, so the fragment gets its
 * store from the caller rather than creating one.
 */
package lifestyle;

import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.lifestyle.listing.LifestyleFragment;

public final class BookmarksInjector {
    public static void inject(
            final LifestyleFragment instance,
            final BookmarkRepository bookmarkStore
    ) {
        instance.bookmarkStore = bookmarkStore;
    }
}
