package content;

import java.util.Date;

/**
 * Base of the listing entries (the feed rows): what the feed holder, bookmarks and sharing read.
 * Written from its callers; subclasses override the parts they know.
 */
public abstract class AbstractContent {

    public abstract long getId();

    public abstract CharSequence getTitle();

    public abstract Date getDate();

    public abstract String getImageUrl();

    /** Content type ("article", "gallery", ...): the bookmarks key and the VIEW intent's MIME subtype. */
    public String getType() {
        return null;
    }

    /** Site the entry belongs to (ent.extra.SITE). */
    public byte getSite() {
        return 0;
    }

    public String getSection() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    /** Restricted entries get no click and no bookmark. */
    public boolean isRestricted() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }
}
