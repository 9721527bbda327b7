/*
 * Model for one artist entry in a list; buildImageUrl derives its image URL from the mobile image
 * after parsing.
 */
package ent.feature.music.api;

import java.util.Objects;

public class ArtistItemData {

    public int id;

    public String artistCode;

    public String artistName;

    public ArtistPhotoData mobileImage;

    /**
     * Not parsed; stays null until buildImageUrl runs with a non-null mobileImage.
     */
    public transient String imageUrl;

    public String getArtistCode() {
        return artistCode;
    }

    public int getId() {
        return id;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // Derives the thumbnail URL from the parsed mobile image.
    public void buildImageUrl() {
        if (mobileImage == null) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder("https://media.example/images/");
        // Follows the same order of checks as BasicInfo.deriveFields but uses "320_180_" and
        // "240_180_" for the two sized cases. For example, percentage 0, backgroundPosition "5"
        // and orientation 2 give "240_180_" followed by the image name.
        if ((mobileImage.percentage == 0 && "0".equals(mobileImage.backgroundPosition))) {
            imageUrlBuilder.append("original/");
        } else if (mobileImage.imageOrientation == 1) {
            imageUrlBuilder.append("320_180_");
        } else {
            imageUrlBuilder.append("240_180_");
        }
        imageUrlBuilder.append(mobileImage.image);
        imageUrl = imageUrlBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArtistItemData that = (ArtistItemData) o;
        // Compares id, name and the derived imageUrl; artistCode and mobileImage are not compared
        // directly.
        return id == that.id &&
            Objects.equals(artistName, that.artistName) &&
            Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + Objects.hashCode(artistName);
        result = 31 * result + Objects.hashCode(imageUrl);
        return result;
    }

}
