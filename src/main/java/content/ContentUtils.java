package content;

/**
 * ContentItem members a news story takes from the shared rules: news pages sit under the news site
 * (the rule NewsItemData uses for its listing rows), and a story has no subsection or keywords.
 */
public final class ContentUtils {

    private ContentUtils() {
    }

    public static String getUrl(ContentItem item) {
        return "https://www.broadcaster.example/news/" + item.getArticleUrl();
    }

    public static String getSubsection(ContentItem item) {
        return null;
    }

    public static String getKeywords(ContentItem item) {
        return null;
    }
}
