package com.valvotro.entertainment.mobile.trending.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The home trending feed: the default items and the overrides that replace them by index.
 */
public class TrendingHomeData {
    public Items defaults = new Items();
    public Items overrides = new Items();

    public Items getDefaults() {
        return defaults;
    }

    public Items getOverrides() {
        return overrides;
    }

    public static class Items {
        public List<TrendingHomeItemData> items = new ArrayList<>();

        public List<TrendingHomeItemData> getItems() {
            return items;
        }
    }
}
