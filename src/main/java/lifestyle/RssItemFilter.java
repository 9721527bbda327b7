/*
 * Predicate used with removeIf: it returns true for hidden RSS items, so toRssPage drops them.
 */
package lifestyle;

import ent.feature.lifestyle.api.RssItemData;

import java.util.function.Predicate;

public final class RssItemFilter implements Predicate<RssItemData> {
    @Override
    public boolean test(final RssItemData item) {
        return item.isHidden();
    }
}
