package ent.feature.promos.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.analytics.TextUtils;

import ent.core.api.ContentItem;
import ent.core.api.IdFormatter;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.Objects;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 Model of a promo or contest, parsed from JSON and passed around as a Parcelable.
 */
public class PromoData implements ContentItem {
    /**
     Stands in for a date that never comes, used when the server flags say a date does not apply
     */
    public static final Date FAR_FUTURE = new Date(Long.MAX_VALUE);

    /**
     Unique ID of the promo
     */
    public int promoId;

    /**
     Title of the promo
     */
    public String title;

    /**
     Description of the promo, may contain HTML
     */
    public String description;

    /**
     {@link #description} rendered from HTML and trimmed, for display
     */
    public transient CharSequence spannedDescription;

    /**
     Mechanics of the promo
     */
    public String mechanics;

    /**
     Privacy policy of the promo
     */
    public String privacyPolicy;

    /**
     Server path of the thumbnail image
     */
    public String thumbImage;

    /**
     Full URL of the thumbnail image
     */
    public transient String thumbUrl;

    /**
     1 selects the 640x360 variant of the thumbnail image, anything else the 480x360 one
     */
    public byte thumbImageOrientation;

    /**
     Server path of the main image
     */
    public String mainImage;

    /**
     Full URL of the main image
     */
    public transient String mainImageUrl;

    /**
     1 selects the 640x360 variant of the main image, anything else the 480x360 one
     */
    public byte mainImageOrientation;

    /**
     Date from which the promo is shown
     */
    public Date dateToShow;

    /**
     Date from which the promo is hidden, unless {@link #noEndDate} is set
     */
    public Date dateToHide;

    /**
     Flag for {@link #getEffectiveHideDate()}
     */
    public byte noEndDate;

    /**
     Date when the promo expires, used only when {@link #promoExpirationFlag} is 1
     */
    public Date promoExpiration;

    /**
     Flag for {@link #getEffectiveExpiration()}
     */
    public byte promoExpirationFlag;

    /**
     Combination of promoExpiration and promoExpirationFlag
     */
    public transient Date effectiveExpiration;

    /**
     Combination of dateToHide and noEndDate
     */
    public transient Date effectiveHideDate;

    /**
     1 when the promo has winners
     */
    public byte hasWinner;

    /**
     Kind of promo, also selects the image folder
     */
    public PromoType type = PromoType.ANSWER_TO_WIN;

    /**
     Hearts value of the promo
     */
    public int kapusoHearts;

    /**
     Shake duration, in seconds
     */
    public int shakeDuration;

    /**
     Submission limit of the promo
     */
    public int submissionLimit;

    /**
     ID of the show the promo belongs to
     */
    public int showId;

    /**
     Represents user's progress on a contest, not part of the JSON
     */
    public transient int progress = 0;

    /**
     Represents user's participation in a contest, only valid after calling {@link #setStatus(PromoStatus)}
     */
    public transient PromoStatus status;

    /**
     Insert timestamp reported by the server
     */
    public Date insertTimestamp;

    /**
     Builds the web URL of this promo; spaces in the title become dashes
     @return the URL for this object
     */
    @Override
    public String getUrl() {
        String title = this.title.replace(' ', '-');
        title = Uri.encode(title);

        // Locale.ROOT keeps the id in ASCII digits whatever the device locale.
        return String.format(Locale.ROOT, "%sentertainment/promos/%d/%s/", "https://www.broadcaster.example/", promoId, title);
    }

    public String toJson() {
        return IdFormatter.shortCodeOf(this);
    }

    /**
     Derives the display fields (description text, image URLs and effective dates) from the raw server fields.

     @see #FAR_FUTURE
     */
    public void deriveDisplayFields() {
        // Derived fields are not updated on their own. Run this again after changing the
        // description, image fields, type or date flags. The JSON mapper and the Parcel
        // constructor both call it.
        spannedDescription = TextUtils.trim(Html.fromHtml(description == null ? "" : description));

        String orientation = (thumbImageOrientation == 1)? "640_360_" : "480_360_";
        thumbUrl = "https://images.broadcaster.example/" + type.getImageFolder() + orientation + thumbImage;
        orientation = (mainImageOrientation == 1)? "640_360_" : "480_360_";
        mainImageUrl = "https://images.broadcaster.example/" + type.getImageFolder() + orientation + mainImage;

        // The two flags are tested differently. noEndDate 0 keeps dateToHide and any other value
        // gives FAR_FUTURE. promoExpirationFlag keeps promoExpiration only when it is exactly 1.
        effectiveHideDate = (noEndDate == 0)?  dateToHide : FAR_FUTURE;
        effectiveExpiration = (promoExpirationFlag == 1)? promoExpiration : FAR_FUTURE;
    }

    // Accessors---------------------------------------------------------------

    public boolean hasWinner() {
        // Only exactly 1 counts as having winners.
        return hasWinner == 1;
    }

    /**
     Returns the primary identifier for this item
     @return a number
     */
    @Override
    public long getId() {
        return promoId;
    }

    /**
     Returns the category of promotion
     @return an enum
     */
    public PromoType getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     Gets the description with HTML rendered and whitespace trimmed
     @return text for display
     */
    public CharSequence getSpannedDescription() {
        return spannedDescription;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getMechanics() {
        return mechanics;
    }

    /**
     URL address of the thumbnail image
     @return internet URL
     */
    public String getThumbUrl() {
        // Null until deriveDisplayFields has run. The same holds for the other derived getters.
        return thumbUrl;
    }

    /**
     The main image used in promo display.
     @return internet URL
     */
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    /**
     Returns the expiration of the promo.

     @return {@link #FAR_FUTURE} unless promoExpirationFlag is 1
     */
    public Date getEffectiveExpiration() {
        return effectiveExpiration;
    }

    /**
     Returns the date from which the promo is hidden.

     @return {@link #FAR_FUTURE} when noEndDate is set
     */
    public Date getEffectiveHideDate() {
        return effectiveHideDate;
    }

    public Date getDateToShow() {
        return dateToShow;
    }

    public int getKapusoHearts() {
        return kapusoHearts;
    }

    public int getShakeDuration() {
        return shakeDuration;
    }

    public int getSubmissionLimit() {
        return submissionLimit;
    }

    /**
     Returns the show the promo belongs to
     @return the show's ID
     */
    public int getShowId() {
        return showId;
    }

    public Date getInsertTimestamp() {
        return insertTimestamp;
    }

    /**
     Represents contest progress made by user
     @return an integer
     */
    public int getProgress() {
        return progress;
    }

    /**
     Provides a method for tracking user's progress in a contest.
     @param progress user's status or stage in a contest flow
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     Sets the user's status for this promo
     @param status the new status
     */
    public void setStatus(PromoStatus status) {
        // Status takes part in equals and hashCode. Changing it on an object already held in a
        // hash set or used as a map key will make that entry unreachable.
        this.status = status;
    }

    public PromoStatus getStatus() {
        return status;
    }

    // Equality, basic behaviors and Parcelable Code --------------------

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        // getClass rather than instanceof, so a subclass instance never equals a plain PromoData.
        if(other == null || getClass() != other.getClass()) {
            return false;
        }

        PromoData rhs = (PromoData) other;
        // This compares derived fields and status, not all raw data. Two objects parsed from the
        // same JSON differ until both have the same status set.
        return promoId == rhs.promoId &&
               Objects.equals(title, rhs.title) &&
               Objects.equals(spannedDescription, rhs.spannedDescription) &&
               Objects.equals(thumbUrl, rhs.thumbUrl) &&
               status == rhs.status;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so change both together.
        int result = promoId;
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(spannedDescription);
        result = 31 * result + Objects.hashCode(thumbUrl);
        result = 31 * result + Objects.hashCode(status);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dist, int flags) {
        // The write order must match the read order in PromoData(Parcel). Transient fields other
        // than progress are not written, so status comes back null.
        dist.writeInt(promoId);
        dist.writeString(title);
        dist.writeString(description);
        dist.writeString(mechanics);
        dist.writeString(privacyPolicy);
        dist.writeString(thumbImage);
        dist.writeByte(thumbImageOrientation);
        dist.writeString(mainImage);
        dist.writeByte(mainImageOrientation);
        dist.writeSerializable(dateToShow);
        dist.writeSerializable(dateToHide);
        dist.writeByte(noEndDate);
        dist.writeSerializable(promoExpiration);
        dist.writeByte(promoExpirationFlag);
        dist.writeByte(hasWinner);
        dist.writeSerializable(type);
        dist.writeInt(kapusoHearts);
        dist.writeInt(shakeDuration);
        dist.writeInt(submissionLimit);
        dist.writeInt(showId);
        dist.writeInt(progress);
    }

    public PromoData() {
    }

    public PromoData(Parcel in) {
        promoId = in.readInt();
        title = in.readString();
        description = in.readString();
        mechanics = in.readString();
        privacyPolicy = in.readString();
        thumbImage = in.readString();
        thumbImageOrientation = in.readByte();
        mainImage = in.readString();
        mainImageOrientation = in.readByte();
        dateToShow = (Date) in.readSerializable();
        dateToHide = (Date) in.readSerializable();
        noEndDate = in.readByte();
        promoExpiration = (Date) in.readSerializable();
        promoExpirationFlag = in.readByte();
        hasWinner = in.readByte();
        type = (PromoType) in.readSerializable();
        kapusoHearts = in.readInt();
        shakeDuration = in.readInt();
        submissionLimit = in.readInt();
        showId = in.readInt();
        progress = in.readInt();

        // Rebuilds the display fields, which writeToParcel does not carry.
        deriveDisplayFields();
    }

    /**
     Parcelable support
     */
    public static final Parcelable.Creator<PromoData> CREATOR = new Parcelable.Creator<PromoData>() {
        @Override
        public PromoData createFromParcel(Parcel in) {
            return new PromoData(in);
        }

        @Override
        public PromoData[] newArray(int size) {
            return new PromoData[size];
        }
    };

    /**
     Maps the numeric type code to a PromoType, with a default for unknown values
     */
    public static class TypeConverter extends IntBasedTypeConverter<PromoType> {
        /**
         * Cached once because values() allocates a new array on each call.
         */
        public static final PromoType[] VALUES = PromoType.values();

        @Override
        public PromoType getFromInt(int fieldValue) {
            // The first match wins, so type codes must be unique. Any unknown code maps to
            // UNSUPPORTED instead of failing.
            for(PromoType possibleType : VALUES) {
                if (fieldValue == possibleType.getCode()) {
                    return possibleType;
                }
            }

            return PromoType.UNSUPPORTED;
        }

        @Override
        public int convertToInt(PromoType promoType) {
            return promoType.getCode();
        }
    }

    /**
     Converts between an "HH:mm:ss" string and a number of seconds
     */
    public static class DurationConverter extends StringBasedTypeConverter<Integer> {
        @Override
        public Integer getFromString(String string) {
            // Expects fixed-width "HH:mm:ss". A shorter string throws
            // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. Example:
            // "01:02:05" gives 3725.
            int hour = Integer.parseInt(string.substring(0, 2));
            int minute = Integer.parseInt(string.substring(3, 5));
            int second = Integer.parseInt(string.substring(6, 8));

            // Fields are not range-checked, so "00:90:00" gives 5400.
            return (int) (TimeUnit.HOURS.toSeconds(hour) + TimeUnit.MINUTES.toSeconds(minute) + TimeUnit.SECONDS.toSeconds(second));
        }

        @Override
        public String convertToString(Integer seconds) {
            int total = seconds;
            // Hours are not wrapped at 24, so 90061 seconds gives "25:01:01". Locale.US keeps the
            // digits ASCII.
            return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total / 60) % 60, total % 60);
        }
    }
}
