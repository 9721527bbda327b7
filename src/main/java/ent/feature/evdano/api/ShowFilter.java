/*
 * Accepts a show when it is null or reports itself active through isActive.
 */
package ent.feature.evdano.api;

import java.util.function.Predicate;

/**
 * Lets only active shows through.
 */
public final class ShowFilter implements Predicate<ShowData> {
    @Override
    public boolean test(ShowData show) {
        return show == null || show.isActive();
    }
}
