/*
 * Base for DallaVio content entries that derives display values from a subclass's category id and
 * url path. Subclasses supply getCategoryId and getPath; getType, getSection, getSite and getUrl
 * each compute their value on first call and store it in a transient field, so later calls return
 * the stored value even if the path changes. NULL_ITEM is one shared placeholder whose site and
 * url lookups throw instead of deriving anything.
 */
package ent.feature.dallavio.api;

import content.AbstractContent;

import java.util.Date;

public abstract class AbstractDallaVioItem extends AbstractContent {

    /**
     * One shared instance, so every caller that compares against it by reference sees the same
     * object; its sort order is -1.
     */
    public static final AbstractDallaVioItem NULL_ITEM = new NullDallaVioItem();

    public transient Boolean pinned = Boolean.FALSE;
    public transient int sortOrder;

    /**
     * Despite its name, this holds the value getSite caches; 0 means not yet computed.
     */
    public transient byte categoryId;
    public transient String webUrl;
    public transient String sectionName;
    public transient String thumbnailUrl;
    public transient boolean selected;


    public abstract byte getCategoryId();

    public abstract String getPath();

    @Override
    public String getType() {
        // Cached on first call; if the lookup yields null, it is repeated on the next call.
        if(thumbnailUrl == null) {
            thumbnailUrl = DallavioSectionPaths.thumbnailUrlFor(getCategoryId());
        }

        return thumbnailUrl;
    }

    @Override
    public boolean isRestricted() {
        return selected;
    }

    @Override
    public String getSection() {
        if(sectionName == null) {
            sectionName = DallaVioSections.toSectionName(getPath());
        }

        return sectionName;
    }

    @Override
    public byte getSite() {
        // Example: path "lifestyle/food/x" gives 21, "tv/drama/x" gives 14. getPath must return
        // non-null here or startsWith throws.
        if(categoryId == 0) {
            // Lifestyle paths and entertainment paths map to different sites
            categoryId =  getPath().startsWith("lifestyle") 
                ? (byte) 21
                : (byte) 14;
        }

        return categoryId;

    }

    @Override
    public String getUrl() {
        if (webUrl == null) {
            String path = getPath();
            if(path.startsWith("lifestyle")) {
                webUrl = "https://www.media-portal.example/" + path + "?d=android";
            }
            else {
                webUrl = "https://www.media-portal.example/entertainment/" + path + "?d=android";
            }
        }

        return webUrl;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


    public static class NullDallaVioItem extends AbstractDallaVioItem {
        public NullDallaVioItem() {
            // Sort order -1, while a new real item starts at 0.
            setSortOrder(-1);
        }

        @Override
        public long getId() {
            return -1;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public Date getDate() {
            return null;
        }

        @Override
        public byte getCategoryId() {
            return -1;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getPath() {
            return null;
        }

        /**
         * Overridden to throw a clear message rather than reach startsWith on this item's null
         * path.
         */
        @Override
        public byte getSite() {
            throw new UnsupportedOperationException("AD has no Site");
        }

        @Override
        public String getUrl() {
            throw new UnsupportedOperationException("AD has no web url");
        }

    }
}
