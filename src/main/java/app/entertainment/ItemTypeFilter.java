/*
 * Predicate for removeIf in EntertainmentPager.stampPage: it matches items whose categoryId
 * differs from the stored one, so removeIf keeps only that category.
 */
package app.entertainment;

import ent.feature.dallavio.api.DallaVioItemData;

import java.util.function.Predicate;

public final class ItemTypeFilter implements Predicate<DallaVioItemData> {

    public final byte categoryId;

    public ItemTypeFilter(byte categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final boolean test(DallaVioItemData o) {
        return EntertainmentPager.hasDifferentType(categoryId, o);
    }

}
