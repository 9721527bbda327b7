/*
 * Holds one album's artist, image name, id and title, plus a URL derived from the image name.
 */
package ent.feature.music.api;

import java.util.Objects;

import java.util.Locale;

public class AlbumData {
    public String artistName;
    public String mainImage;
    public int id;
    public String title;
    /**
     * Transient and left out of equality; only buildUrl fills it.
     */
    public transient String url;

    public String getArtistName() {

        return artistName;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void buildUrl() {
        // Must run after mainImage is set, as the mapper does at the end of parse.
        url = "https://media.broadcaster.example/records/releases/main/" + mainImage;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }

        final AlbumData other = (AlbumData)obj;

        return (id == other.id) &&
                Objects.equals(title, other.title) &&
                Objects.equals(mainImage, other.mainImage);
    }

    @Override
    public int hashCode() {
        // For example, id 1 with a null title and image gives 31 * (31 * 1 + 0) + 0 = 961.
        return (31 * ((31 * id) + Objects.hashCode(title)) + Objects.hashCode(mainImage));
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "Album[%s]", title);
    }
}
