/*
 * Consumer that casts each accepted item to Filter and appends it to the list passed in, so the
 * caller's own list fills up.
 */
package app.entertainment.browse;

import ent.feature.entertainment.db.Filter;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ShowEntityCollector implements Consumer {
  public final ArrayList<Filter> items;

  public ShowEntityCollector(ArrayList<Filter> items) {
    this.items = items;
  }

  @Override
  public final void accept(Object item) {
    this.items.add((Filter) item);
  }
}
