/*
 * Holds one shorts item as filled by its JSON mapper, and builds absolute links from the relative
 * values it stores.
 */
package com.valvotro.entertainment.mobile.shorts.api;

public class KapusoShortsData {

    public String classification;

    public String datePublished;

    public long id;

    public String isMobile;

    public String lead;

    public String overrideUrl;

    public KapusoPhotoData photo;

    public String publishDate;

    public String publishTimestamp;

    // Filled from either "show_id" or "type_id"
    public String showId;

    public String status;

    public String title;

    public String url;

    public KapusoVideoData video;

    public String getClassification() {
        return classification;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public long getId() {
        return id;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public String getLead() {
        return lead;
    }

    public String getOverrideUrl() {
        return overrideUrl;
    }

    public KapusoPhotoData getPhoto() {
        return photo;
    }

    /**
     * Joins a fixed image folder, the size prefix from getImagePrefix and the photo's image name,
     * so a name of a.jpg gives a path ending in 640_480_a.jpg. photo must be set before this is
     * called.
     */
    public String getImageUrl() {
        String prefix = getImagePrefix();

        return "https://aphrodite.media-network.example/entertainment/videos/images/" + prefix + photo.getImageName();
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    public String getShowId() {
        return showId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns url with the site host prepended; the stored field keeps only the relative part.
     */
    public String getUrl() {
        return "https://www.media-network.example/" + url;
    }

    public KapusoVideoData getVideo() {
        return video;
    }

    /**
     * Subclasses can override this to change the size segment that getImageUrl uses.
     */
    public String getImagePrefix() {
        return "640_480_";
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || getClass() != another.getClass()) return false;

        KapusoShortsData data = (KapusoShortsData)another;
        // Two items match when both id and url agree; url must be non-null on the receiver.
        return id == data.id && url.equals(data.url);
    }
}
