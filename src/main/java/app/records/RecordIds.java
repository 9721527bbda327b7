/*
 * Copies the caller's array in of, so later writes to that array do not reach this object, and
 * compares instances by their contents. Null or empty input always returns the shared empty
 * instance.
 */
package app.records;

import java.util.Arrays;

/**
 * An immutable, ordered list of watch record (show) ids, newest first as the database gives them.
 */
public final class RecordIds {
    private static final RecordIds EMPTY = new RecordIds(new long[0]);

    private final long[] ids;

    private RecordIds(long[] ids) {
        this.ids = ids;
    }

    public static RecordIds empty() {
        return EMPTY;
    }

    public static RecordIds of(long... ids) {
        return ids == null || ids.length == 0 ? EMPTY : new RecordIds(ids.clone());
    }

    public int size() {
        return ids.length;
    }

    public boolean isEmpty() {
        return ids.length == 0;
    }

    /**
     * get and getId return the same element; an index outside 0 to size() - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public long get(int index) {
        return ids[index];
    }

    public long getId(int index) {
        return ids[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecordIds && Arrays.equals(ids, ((RecordIds) o).ids);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(ids);
    }
}
