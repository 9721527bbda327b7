package widget;

import com.valvotro.entertainment.mobile.trending.api.TrendingItemData;

import java.util.function.Predicate;

public final class ItemFilter implements Predicate<TrendingItemData> {
    @Override
    public boolean test(final TrendingItemData item) {
        // True for hidden items, so removeIf drops them from the widget's rows.
        return item.isHidden();
    }
}
