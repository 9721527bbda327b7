package content;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared implementations of ContentItem members.
 */
public final class ContentItemDefaults {

    private ContentItemDefaults() {
    }

    /** Published entries carry status "1". */
    public static boolean isEligible(ContentItem item) {
        return "1".equals(item.getStatus());
    }

    /**
     * Web address of the entry, by the same rule as the listing entries: "lifestyle" paths sit at
     * the site root, the others under "entertainment/".
     */
    public static String getUrl(ContentItem item) {
        String path = item.getArticleUrl();
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        return path.startsWith("lifestyle")
            ? "https://www.media-portal.example/" + path + "?d=android"
            : "https://www.media-portal.example/entertainment/" + path + "?d=android";
    }
}
