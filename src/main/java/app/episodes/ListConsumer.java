/*
 * Consumer that appends each accepted item to the list given at construction, which it keeps as
 * is.
 */
package app.episodes;

import java.util.List;
import java.util.function.Consumer;

public final class ListConsumer<T> implements Consumer<T> {
    public final List<T> items;

    public ListConsumer(List<T> items) {
        this.items = items;
    }

    @Override
    public final void accept(T item) {
        this.items.add(item);
    }
}
