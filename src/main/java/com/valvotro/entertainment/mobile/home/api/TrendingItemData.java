/*
 * Holds one trending item as parsed from JSON and exposes it through BaseItemData's getters.
 * imageUrl and styledTitle are filled in by the JSON mapper after parsing, are marked transient,
 * and the mapper never writes them back.
 */
package com.valvotro.entertainment.mobile.home.api;

import android.text.Spanned;

import ent.feature.dallavio.api.BaseItemData;

import java.util.Date;

public class TrendingItemData extends BaseItemData {

    /**
     * JSON fields
     */
    public byte contentClassification;
    public String image;
    public byte imageOrientation;
    public long itemId;
    public String title;
    public String url;
    public byte siteId;

    /**
     * Transient fields
     */
    public transient String imageUrl;
    public transient Spanned styledTitle;

    @Override
    public final byte getContentClassification() {
        return contentClassification;
    }

    @Override
    public final Date getPublishDate() {
        // Trending items carry no publish date, so this always returns null.
        return null;
    }

    @Override
    public final long getItemId() {
        return itemId;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final CharSequence getStyledTitle() {
        return styledTitle;
    }

}
