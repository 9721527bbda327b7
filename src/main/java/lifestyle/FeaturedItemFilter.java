/*
 * Predicate used with removeIf: it returns true for hidden featured items, so those items are
 * dropped.
 */
package lifestyle;

import ent.feature.lifestyle.api.FeaturedItemData;

import java.util.function.Predicate;

public final class FeaturedItemFilter implements Predicate<FeaturedItemData> {
    @Override
    public boolean test(final FeaturedItemData item) {
        return item.isHidden();
    }
}
