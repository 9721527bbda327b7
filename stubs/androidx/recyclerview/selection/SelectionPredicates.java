/*
 * Gives a predicate that allows every key either way.
 */
package androidx.recyclerview.selection;

/**
 * Stand-in for the recyclerview-selection class of this name.
 */
public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }
        };
    }
}
