/*
 * A poll entry from the listing plus transient display fields. derive fills the styled title,
 * section and link from title and url, but only when isHidden is false. equals and hashCode
 * compare the same four values: item id, styled title, photo address and section. Derived state
 * must therefore be in place before items are compared or hashed.
 */
package ent.feature.polls.api;

import android.text.Html;

import java.util.Objects;

public class PollItemData {
    public int itemId;
    public byte mobile;
    public String url;
    public PhotoData photo;
    public int showId;
    public byte status;
    public String title;

    public transient CharSequence titleSpanned;
    public transient boolean expired;
    public transient String section;
    public transient String link;

    public int getItemId() {
        return itemId;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getSection() {
        return section;
    }

    public int getShowId() {
        return showId;
    }

    /**
     * Null when the poll has no photo.
     */
    public String getPhotoUrl() {
        return photo == null ? null : photo.getImage();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PollItemData that = (PollItemData) o;
        return itemId == that.itemId &&
                Objects.equals(titleSpanned, that.titleSpanned) &&
                Objects.equals(photo == null ? null : photo.getImage(), that.photo == null ? null : that.photo.getImage()) &&
                Objects.equals(section, that.section);
    }

    public CharSequence getTitleSpanned() {
        return titleSpanned;
    }

    /**
     * @return false only when the poll is flagged for mobile (1 or 3) and its status is 1
     */
    public boolean isHidden() {
        // Examples: mobile 2 with status 1 is hidden, and mobile 3 with status 0 is hidden; mobile
        // 3 with status 1 is shown.
        return (
                mobile != 1 && mobile != 3) ||
                status != 1;
    }

    public void derive() {
        // Hidden items keep titleSpanned, section and link null, so two hidden items with the same
        // id and photo compare equal.
        if (isHidden()) {
            return;
        }
        titleSpanned = Html.fromHtml(title);
        section = SectionResolver.resolve(url);
        link = "https://www.broadcaster.example/entertainment/" + url;
    }

    @Override
    public int hashCode() {
        int result = itemId;
        // Uses the 31 multiplier over the same fields as equals, so equal items get equal hash
        // codes.
        result = 31 * result + Objects.hashCode(titleSpanned);
        result = 31 * result + Objects.hashCode(photo == null ? null : photo.getImage());
        result = 31 * result + Objects.hashCode(section);
        return result;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }
}
