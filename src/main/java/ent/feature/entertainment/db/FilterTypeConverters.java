/*
 * Maps feed types to integers for storage and back by enum position.
 */
package ent.feature.entertainment.db;

import ent.feature.entertainment.api.ContentFeed;

// Stores the feed type as its ordinal.
public final class FilterTypeConverters {
  public static final ContentFeed[] types = ContentFeed.values();

  public static int encodeType(final ContentFeed type) {
    return type.ordinal();
  }

  public static ContentFeed decodeType(final int ordinal) {
    // Reordering ContentFeed constants changes which type stored rows decode to.
    return types[ordinal];
  }
}
