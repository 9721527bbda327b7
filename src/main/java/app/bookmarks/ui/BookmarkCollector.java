/*
 * Consumer that appends each accepted Bookmark, duplicates included and in acceptance order, to
 * the list given at construction, so the caller sees the additions directly in that list.
 */
package app.bookmarks.ui;

import ent.feature.bookmarks.db.Bookmark;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class BookmarkCollector implements Consumer<Bookmark> {
  public final ArrayList<Bookmark> items;

  public BookmarkCollector(ArrayList<Bookmark> items) {
    this.items = items;
  }

  @Override
  public final void accept(Bookmark bookmark) {
    items.add(bookmark);
  }
}
