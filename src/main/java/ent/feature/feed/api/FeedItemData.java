/*
 * Holds one feed entry as read from JSON and, after prepare, the values the app reads through the
 * AbstractContent getters. prepare turns classification and site id into a link, a site type, a
 * combined key, a styled title, and full image and web URLs, all kept in transient fields that the
 * mapper does not write. An item that prepare rejects keeps classification -1 or site type 0, and
 * isInvalid reports both cases.
 */
package ent.feature.feed.api;

import android.text.Html;

import content.AbstractContent;

import ent.feature.dallavio.api.DallavioSectionPaths;
import ent.feature.music.api.MusicSectionPaths;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class FeedItemData extends AbstractContent {
    public byte contentClassification;
    public long contentId;
    public Date postDate;
    public String image;
    public String url;
    public byte sectionId;
    public byte siteId;
    public String title;

    public transient long key;
    public transient byte siteType;
    public transient String link;
    public transient CharSequence styledTitle;
    public transient String thumbnailUrl;
    public transient String shareUrl;
    public transient String webUrl;

    @Override public long getId() { return contentId; }
    /**
     * Returns the section link chosen in prepare.
     */
    @Override public String getType() { return link; }
    @Override public Date getDate() { return postDate; }
    @Override public boolean isRestricted() { return false; }
    public String getShareUrl() { return shareUrl; }
    @Override public byte getSite() { return siteType; }
    @Override public String getImageUrl() { return thumbnailUrl; }
    @Override public CharSequence getTitle() { return styledTitle; }
    @Override public String getUrl() { return webUrl; }
    public long getKey() { return key; }
    public byte getSectionId() { return sectionId; }
    /**
     * A rejected classification returns before siteType is set, and an unknown site id also leaves
     * it 0, so this check catches both cases.
     */
    public boolean isInvalid() { return contentClassification == -1 || siteType == 0; }

    public void prepare() {
        // unsupported classifications are marked with -1
        switch (contentClassification) {
            case 0:
            case 1:
            case 2:
            case 16:
                break;
            // Returning here leaves every derived field unset.
            default:
                contentClassification = -1;
                return;
        }

        // maps the feed's site id to the site type used by the rest of the app
        switch (siteId) {
            case 1:
                link = DallavioSectionPaths.thumbnailUrlFor(contentClassification);
                siteType = 14;
                break;
            case 5:
                link = MusicSectionPaths.pathFor(contentClassification);
                siteType = 5;
                break;
            case 12:
                link = DallavioSectionPaths.thumbnailUrlFor(contentClassification);
                siteType = 21;
                break;
            // With an unknown site, siteType stays 0 and none of the steps below run, so getTitle,
            // getImageUrl and getUrl return null.
            default:
                return;
        }

        // unique across sites: content id in the upper bits, site id in the lowest byte
        key = contentId << 8 | siteId;
        styledTitle = Html.fromHtml(title);

        // When there is no image, thumbnailUrl stays null.
        if (StringUtils.isNotEmpty(image)) {
            thumbnailUrl = "https://images.broadcaster.example/" + image;
        }

        // "?d=android" is appended to every web URL built here.
        webUrl = "https://www.broadcaster.example/" + url + "?d=android";
    }

    /**
     * prepare never sets shareUrl; it is filled only through this setter.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
