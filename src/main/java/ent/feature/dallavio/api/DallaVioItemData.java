/*
 * One entry of a listing page, filled by its JSON mapper. prepareDisplayFields picks an image
 * folder from the classification and marks unknown classifications with -1. Only for complete
 * items, as judged by isIncomplete, does it build titleText and imageUrl.
 */
package ent.feature.dallavio.api;

import android.text.Html;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

public class DallaVioItemData extends AbstractDallaVioItem {
    public long id;
    public String title;
    public PhotoData photo;
    public Date publishTimestamp;
    public byte classification;
    public String url;
    public byte status;
    public int showId;
    public Byte isMobile;

    public transient CharSequence titleText;
    public transient boolean loaded;
    public transient String imageUrl;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        return titleText;
    }

    @Override
    public Date getDate() {
        return publishTimestamp;
    }

    @Override
    public byte getCategoryId() {
        return classification;
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    public int getShowId() {
        return showId;
    }

    public boolean isIncomplete() {
        // Example: isMobile null, status 1 and classification 2 make a complete item; isMobile 0,
        // or status 2, makes it incomplete.
        return (isMobile!=null && isMobile!=1) || status!=1 || classification==-1;
    }

    public void prepareDisplayFields() {
        String imagePath = null;
        switch(classification) {
            case 0:
                // article
                imagePath = "articles/";
                break;

            case 1:
                // gallery
                imagePath = "gallery/";
                break;

            case 2:
                imagePath = "videos/images/";
                break;

            case 16:
                imagePath = "special_pages/";
                break;

            // Any other value, for example 3, becomes -1. That makes isIncomplete true and leaves
            // titleText and imageUrl null.
            default:
                classification = -1;
                break;
        }

        // A complete item needs a non-null photo, and with classification 16 also a non-null url,
        // because both are dereferenced below.
        if(!isIncomplete()) {
            titleText = Html.fromHtml(title);

            // override path for profile pages
            if(classification == 16 && url.startsWith("lifestyle")) {
                imagePath = "profiles/";
            }

            if(StringUtils.isNotEmpty(photo.url)) {
                // Example: classification 1, a photo that is not unpositioned, orientation 0 and
                // photo.url "g.jpg" give entertainment/gallery/900_675_g.jpg after the image host.
                imageUrl = "https://images.broadcaster.example/entertainment/" + imagePath + (photo.isUnpositioned() ? "original/" : (photo.orientation==1 ? "1200_675_" : "900_675_")) + photo.url;
            }
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setId(long id) {
        this.id = id;
    }
}
