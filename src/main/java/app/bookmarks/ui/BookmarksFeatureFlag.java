/*
 * Feature switch whose isEnabled() always returns true, so every caller treats bookmarks as on.
 */
package app.bookmarks.ui;

public final class BookmarksFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
