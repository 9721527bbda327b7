package content;

import java.util.Date;

/**
 * A loaded story (article, gallery, video) as the web screens read it for display and analytics.
 */
public interface ContentItem extends ent.core.api.ContentItem {

    String getArticleUrl();

    String getStatus();

    String getSection();

    String getSubsection();

    String getAuthor();

    String getGaAuthor();

    String getKeywords();

    String getDescription();

    Date getPublishDate();

    Date getUpdateTimestamp();

    boolean isEligible();

    int getAdUnitResId();

    default boolean hasDateUpdated() {
        return getUpdateTimestamp() != null && !getUpdateTimestamp().equals(getPublishDate());
    }
}
