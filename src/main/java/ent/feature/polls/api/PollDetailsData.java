/*
 * Holds one poll's detail fields as read from JSON, together with transient display values that
 * derive computes from them. After parsing, derive turns the title and description HTML into
 * styled text and resolves the section and page link from url. It also picks the image address and
 * chooses the end date. Getters serve both kinds of field, and some substitute defaults for
 * missing text. TimestampConverter maps between epoch seconds and Date.
 */
package ent.feature.polls.api;

import android.text.Html;

import com.bluelinelabs.logansquare.typeconverters.LongBasedTypeConverter;

import kotlin.text.StringsKt;

import java.util.Date;

/**
 * Data model for Poll details.
 */
public class PollDetailsData {

    public String customStandbyText;
    public String description;
    public String displayHighestVote;
    public byte noEndDate;
    public int pollId;
    public byte loginRequired;
    public Date endTimestamp;
    public String url;
    public byte promo;
    public QuestionData[] content;
    public byte displayPollResult;
    public int showId;
    public Date startTimestamp;
    public String status;
    public String image;
    public byte imageOrientation;
    public byte percentage;
    public String backgroundPosition;
    public String title;

    public transient CharSequence descriptionSpanned;
    public transient CharSequence titleSpanned;
    public transient Date endDate;
    public transient String imageUrl;
    public transient boolean expired;
    public transient String section;
    public transient String link;

    /**
     * The largest representable Date; it is the end date of polls without one, so they compare
     * after any real date.
     */
    public static final Date FAR_FUTURE = new Date(Long.MAX_VALUE);

    public String getCustomStandbyText() {
        // A null or empty value both yield the standard not-started message.
        if (customStandbyText != null) {
            if (customStandbyText.isEmpty()) {
                return "This Poll has not yet started.";
            } else {
                return customStandbyText;
            }
        }
        return "This Poll has not yet started.";
    }

    public CharSequence getDescriptionSpanned() {
        return descriptionSpanned;
    }

    public String getDisplayHighestVote() {
        if (displayHighestVote != null) {
            if (displayHighestVote.isEmpty()) {
                return "0";
            } else {
                return displayHighestVote;
            }
        }
        return "0";
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getPollId() {
        return pollId;
    }

    public boolean isExpired() {
        return expired;
    }

    public QuestionData[] getContent() {
        return content;
    }

    public String getSection() {
        return section;
    }

    public int getShowId() {
        return showId;
    }

    public Date getStartTimestamp() {
        return startTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CharSequence getTitleSpanned() {
        return titleSpanned;
    }

    public String getLink() {
        return link;
    }

    public boolean isDisplayPollResult() {
        return displayPollResult == 1;
    }

    public boolean isPromo() {
        return promo == 1;
    }

    public void derive() {
        titleSpanned = Html.fromHtml(title);
        // Only the description is trimmed of leading and trailing whitespace left by the HTML
        // conversion.
        descriptionSpanned = StringsKt.trim(Html.fromHtml(description));
        section = SectionResolver.resolve(url);
        link = "https://www.broadcaster.example/entertainment/" + url;

        final String modifier;
        // Example: percentage 0 with background_position "0" gives "original/"; percentage 0 with
        // position "50" and image_orientation 1 gives "1200_675_"; anything else gives "900_675_".
        final boolean noCrop = percentage == 0 && "0".equals(backgroundPosition);
        if (noCrop) {
            modifier = "original/";
        } else if (imageOrientation == 1) {
            modifier = "1200_675_";
        } else {
            modifier = "900_675_";
        }
        imageUrl = "https://images.broadcaster.example/engage/polls/images/" + modifier + image;

        // noEndDate 0 keeps endTimestamp, which stays null if the JSON had none; any other value,
        // such as 1, gives FAR_FUTURE.
        endDate = noEndDate == 0 ? endTimestamp : FAR_FUTURE;
    }

    public boolean isLoginRequired() {
        // Promo polls require login whatever login_required says.
        return loginRequired == 1 || isPromo();
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public static class TimestampConverter extends LongBasedTypeConverter<Date> {

        @Override
        public Date getFromLong(long data) {
            // Input is epoch seconds, so 90 becomes a Date at 90000 milliseconds.
            return new Date(data * 1000);
        }

        @Override
        public long convertToLong(Date object) {
            // Integer division drops any milliseconds below a whole second on the way back, so
            // 90999 ms gives 90.
            return object.getTime() / 1000;
        }
    }
}
