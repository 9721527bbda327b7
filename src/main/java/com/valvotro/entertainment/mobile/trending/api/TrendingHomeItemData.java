package com.valvotro.entertainment.mobile.trending.api;

/**
 * One trending entry of the home trending feed; an active override replaces the default at its
 * index.
 */
public class TrendingHomeItemData {
    public long id;
    public String title;
    public String url;
    public String image;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
