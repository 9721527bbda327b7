package com.google.ads.interactivemedia.v3.api.player;

/**
 * Wraps the URL of an ad media file as a {@code String}.
 */
public class AdMediaInfo {

    /**
     * Stored as given; null and empty strings are not rejected.
     */
    public final String url;

    /**
     * Creates an {@code AdMediaInfo} object with the specified URL string.
     */
    public AdMediaInfo(String url) {
        this.url = url;
    }

    /**
     * Gets the ad media URL.
     */
    public String getUrl() {
        return url;
    }
}
