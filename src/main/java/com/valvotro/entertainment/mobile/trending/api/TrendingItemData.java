/*
 * Holds one trending row in public fields that the JSON mapper fills, and exposes them through the
 * AbstractContent getters. thumbnail serves as both the image URL and the thumbnail URL, and
 * status decides whether the row shows.
 */
package com.valvotro.entertainment.mobile.trending.api;

import content.AbstractContent;

import java.util.Date;

/**
 * One row of the trending widget: a story with its section, thumbnail and page.
 */
public class TrendingItemData extends AbstractContent {
    public long id;
    public String title;
    public String url;
    public String type;
    public String thumbnail;
    public String section;
    public int sectionId;
    public int status;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public Date getDate() {
        // The trending feed gives no date, so callers of getDate always get null here.
        return null;
    }

    @Override
    public String getImageUrl() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnail;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getSection() {
        return section;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Only status 1 shows the row; 0 (also the value when "status" is missing) or any other number
     * hides it.
     */
    public boolean isHidden() {
        return status != 1;
    }
}
