/*
 * Model for one artist's detail response, filled by the JSON mappers: basic info, a set of
 * projects holding discography entries, and an array of album releases. The discography and
 * releases accessors never return null; they fall back to shared zero-length arrays, while the
 * public fields keep whatever null the parse left. BasicInfo carries two transient fields that
 * deriveFields computes from its raw fields after parsing. Equality and hashing in each nested
 * type compare values, with arrays compared element by element.
 */
package ent.feature.music.api;

import android.text.Html;

import app.analytics.TextUtils;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

import java.util.Arrays;

public class ArtistDetailsData {

    /**
     * Shared zero-length results; they have no slots, so no caller can change what another caller
     * receives.
     */
    public static final DiscographyEntry[] EMPTY_DISCOGRAPHY = new DiscographyEntry[0];

    public static final AlbumData[] EMPTY_RELEASES = new AlbumData[0];

    public BasicInfo basicInfo;

    public Projects projects;

    /**
     * May hold null entries when the input array contained elements that were not objects.
     */
    public AlbumData[] releases;

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Returns EMPTY_DISCOGRAPHY when projects is missing and when it has no albums array.
     * Otherwise it returns the albums field itself, not a copy.
     */
    public DiscographyEntry[] getDiscography() {
        if (projects != null && projects.albums != null) {
            return projects.albums;
        }
        return EMPTY_DISCOGRAPHY;
    }

    /**
     * The mapper serializes through this method, so a null field is written as an empty array.
     */
    public AlbumData[] getReleases() {
        return releases == null ? EMPTY_RELEASES : releases;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArtistDetailsData that = (ArtistDetailsData) o;
        // Arrays.equals compares releases element by element with AlbumData.equals, so two objects
        // holding distinct arrays with equal elements in the same order are equal.
        return Objects.equals(basicInfo, that.basicInfo) &&
            Objects.equals(projects, that.projects) &&
            Arrays.equals(releases, that.releases);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal objects give equal hashes.
        int result = Objects.hashCode(basicInfo);
        result = 31 * result + Objects.hashCode(projects);
        result = 31 * result + Arrays.hashCode(releases);
        return result;
    }

    public static class BasicInfo {

        public int id;

        public String description;

        public String facebook;

        public String instagram;

        public String tiktok;

        public String twitter;

        public String youtube;

        public ArtistPhotoData[] featuredImages;

        /**
         * The transient fields are not parsed; they stay null until deriveFields sets them.
         */
        public transient CharSequence descriptionText;

        public transient String imageUrl;

        public CharSequence getDescriptionText() {
            return descriptionText;
        }

        public String getFacebook() {
            return facebook;
        }

        public int getId() {
            return id;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            BasicInfo that = (BasicInfo) o;
            // Compares id, the social links and the two derived fields, but not the raw
            // description or featuredImages. Those inputs only affect equality after deriveFields
            // has run.
            return id == that.id &&
                Objects.equals(facebook, that.facebook) &&
                Objects.equals(instagram, that.instagram) &&
                Objects.equals(tiktok, that.tiktok) &&
                Objects.equals(twitter, that.twitter) &&
                Objects.equals(youtube, that.youtube) &&
                Objects.equals(descriptionText, that.descriptionText) &&
                Objects.equals(imageUrl, that.imageUrl);
        }

        public String getTiktok() {
            return tiktok;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getYoutube() {
            return youtube;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares.
            int result = id;
            result = 31 * result + Objects.hashCode(facebook);
            result = 31 * result + Objects.hashCode(instagram);
            result = 31 * result + Objects.hashCode(tiktok);
            result = 31 * result + Objects.hashCode(twitter);
            result = 31 * result + Objects.hashCode(youtube);
            result = 31 * result + Objects.hashCode(descriptionText);
            result = 31 * result + Objects.hashCode(imageUrl);
            return result;
        }

        public boolean hasSocialLinks() {
            // isAllEmpty is true only when every argument is null or empty, so this returns true
            // once any one of the five links has at least one character, even a space.
            return !StringUtils.isAllEmpty(facebook, instagram, tiktok, twitter, youtube);
        }

        // Fills the transient fields from the parsed description and the first featured image.
        public void deriveFields() {
            // defaultString turns a null description into an empty string, so Html.fromHtml always
            // receives text. The rendered result is then passed through TextUtils.trim. This step
            // runs even when there are no images, so descriptionText is set on every call.
            descriptionText = TextUtils.trim(Html.fromHtml(StringUtils.defaultString(description)));
            // With null or empty featuredImages, imageUrl is left as it was.
            if (ArrayUtils.isEmpty(featuredImages)) {
                return;
            }

            StringBuilder imageUrlBuilder = new StringBuilder("https://media.example/images/");
            final ArtistPhotoData featuredImage = featuredImages[0];
            // Only the first image is used, and the prefix is chosen in this order. Percentage 0
            // together with backgroundPosition "0" selects "original/". Otherwise orientation 1
            // selects "640_360_" and any other orientation selects "480_360_". For example,
            // percentage 20, orientation 1 and image "a.jpg" give the base followed by
            // "640_360_a.jpg".
            if (featuredImage.percentage == 0 && "0".equals(featuredImage.backgroundPosition)) {
                imageUrlBuilder.append("original/");
            } else if (featuredImages[0].imageOrientation == 1) {
                imageUrlBuilder.append("640_360_");
            } else {
                imageUrlBuilder.append("480_360_");
            }
            imageUrlBuilder.append(featuredImages[0].image);
            imageUrl = imageUrlBuilder.toString();
        }
    }

    public static class Projects {

        public DiscographyEntry[] albums;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Projects projects = (Projects) o;
            // Two Projects are equal when their albums arrays hold equal entries in the same
            // order, or when both are null.
            return Arrays.equals(albums, projects.albums);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(albums);
        }
    }

    public static class DiscographyEntry {

        public int year;

        public String title;

        public String getTitle() {
            return title;
        }

        public int getYear() {
            return year;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DiscographyEntry that = (DiscographyEntry) o;
            // Entries with the same year and title are equal, and hashCode combines the same two
            // values.
            return year == that.year &&
                Objects.equals(title, that.title);
        }

        @Override
        public int hashCode() {
            int result = year;
            result = 31 * result + Objects.hashCode(title);
            return result;
        }
    }

}
