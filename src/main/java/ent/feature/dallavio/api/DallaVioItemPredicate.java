package ent.feature.dallavio.api;

import java.util.function.Predicate;

/**
 * Matches entries that report themselves as incomplete.
 */

public final class DallaVioItemPredicate implements Predicate<DallaVioItemData> {

    @Override
    public final boolean test(DallaVioItemData v) {
        // No null check here, so a null entry throws.
        return v.isIncomplete();
    }
}
