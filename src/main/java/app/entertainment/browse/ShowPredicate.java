/*
 * Matches inactive shows; test casts its argument to ShowData, so other objects throw
 * ClassCastException.
 */
package app.entertainment.browse;

import ent.feature.entertainment.api.ShowData;

import java.util.function.Predicate;

public final class ShowPredicate implements Predicate {

    @Override
    public final boolean test(Object show) {
        return ((ShowData) show).isInactive();
    }
}
