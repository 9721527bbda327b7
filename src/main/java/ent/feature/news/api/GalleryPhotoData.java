/*
 * Describes one gallery photo whose display URL is the base URL and the file name joined together,
 * with equality and hashing based on the photo ID and that joined URL.
 */
package ent.feature.news.api;

import java.util.Objects;

public class GalleryPhotoData {
    public String baseUrl;
    public String baseFilename;
    public long photoId;

    /**
     * Not serialized, and it stays null until buildUrl runs.
     */
    public transient String url;

    public long getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }

    public void buildUrl() {
        // Plain concatenation, so base "a/" and file "b.jpg" give "a/b.jpg", and a null part
        // becomes the text "null".
        url = baseUrl + baseFilename;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryPhotoData that = (GalleryPhotoData) o;
        return photoId == that.photoId &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so photo ID 7 with a null url gives 31 * 7 + 0 =
        // 217.
        return 31 * Long.hashCode(photoId) + Objects.hashCode(url);
    }
}
