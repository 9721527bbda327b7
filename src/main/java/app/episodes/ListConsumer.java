package app.episodes;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Raw-typed consumer that appends every accepted item to the given list.
 */
public final class ListConsumer implements Consumer {
    public final ArrayList items;

    public ListConsumer(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void accept(Object item) {
        this.items.add(item);
    }
}
