/*
 * Matches news items that are visible on the web. Any object that is not a NewsItemData causes a
 * ClassCastException.
 */
package app.news.ui2;

import ent.feature.news.api.NewsItemData;

import java.util.function.Predicate;

public final class NewsItemFilter implements Predicate {
    @Override
    public final boolean test(Object item) {
        return ((NewsItemData) item).isVisibleOnWeb();
    }
}
