/*
 * Provision factory whose static create builds a new BookmarksViewModel around the given
 * repository on every call.
 */
package app.bookmarks.ui;

import app.di.factory.ProvisionFactory;

import ent.feature.bookmarks.db.BookmarkRepository;

public final class BookmarksViewModelFactory implements ProvisionFactory {
  public static BookmarksViewModel create(BookmarkRepository repository) {
    return new BookmarksViewModel(repository);
  }
}
