/*
 * Photo model holding raw JSON strings plus transient display values. decodeHtml turns rawTitle
 * and rawDescription into styled text and builds photoUrl from baseUrl and photoFile, so
 * setBaseUrl must be called first. Only photoId and the four raw strings travel through a Parcel,
 * and the parcel constructor reruns decodeHtml.
 */
package ent.feature.web.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.util.Objects;

public class GalleryPhotoData implements Parcelable {
    public static final Parcelable.Creator<GalleryPhotoData> CREATOR = new Parcelable.Creator<GalleryPhotoData>() {
        @Override // android.os.Parcelable.Creator
        public GalleryPhotoData createFromParcel(Parcel source) {
            return new GalleryPhotoData(source);
        }

        @Override // android.os.Parcelable.Creator
        public GalleryPhotoData[] newArray(int size) {
            return new GalleryPhotoData[size];
        }
    };
    public String author;
    /**
     * Set only through setBaseUrl; it is transient and not parceled, so an unparceled copy builds
     * photoUrl with baseUrl null.
     */
    public transient String baseUrl;
    public transient CharSequence description;
    public transient String photoUrl;
    public String photoFile;
    public long photoId;
    public String rawDescription;
    public String rawTitle;
    public transient CharSequence title;

    public GalleryPhotoData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: photoId, rawTitle,
     * rawDescription, author, photoFile.
     */
    public GalleryPhotoData(Parcel in) {
        this.photoId = in.readLong();
        this.rawTitle = in.readString();
        this.rawDescription = in.readString();
        this.author = in.readString();
        this.photoFile = in.readString();
        decodeHtml();
    }

    public long getId() {
        return this.photoId;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public CharSequence getDescription() {
        return this.description;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String getAuthor() {
        return this.author;
    }

    public void decodeHtml() {
        // Null raw text becomes an empty string before conversion, so title and description are
        // never null after this call.
        this.title = Html.fromHtml(this.rawTitle != null ? this.rawTitle : "");
        this.description = Html.fromHtml(this.rawDescription != null ? this.rawDescription : "");
        // Concatenates the fixed prefix, baseUrl and photoFile. For example, "g/" and "a.jpg"
        // append "g/a.jpg", and a null part appears as the text null.
        this.photoUrl = "https://photos.example/" + this.baseUrl + this.photoFile;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GalleryPhotoData that = (GalleryPhotoData) o;
        // Compares the derived title, description and photoUrl rather than the raw strings, so
        // results depend on decodeHtml having run.
        return this.photoId == that.photoId && Objects.equals(this.author, that.author) && Objects.equals(this.title, that.title) && Objects.equals(this.description, that.description) && Objects.equals(this.photoUrl, that.photoUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, combined with the usual multiply-by-31 scheme.
        return (((((((Long.hashCode(this.photoId) * 31) + Objects.hashCode(this.author)) * 31) + Objects.hashCode(this.title)) * 31) + Objects.hashCode(this.description)) * 31) + Objects.hashCode(this.photoUrl);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.photoId);
        dest.writeString(this.rawTitle);
        dest.writeString(this.rawDescription);
        dest.writeString(this.author);
        dest.writeString(this.photoFile);
    }
}
