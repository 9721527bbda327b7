package myfeed;

import ent.feature.feed.api.FeedItemData;

import java.util.function.Predicate;

/**
 * {@link Predicate} that matches invalid feed items.
 */

public final class InvalidItemPredicate
        implements Predicate<FeedItemData>
{
    /**
     * Evaluates this predicate on the given argument.
     *
     * @param feedItem the input argument
     * @return {@code true} if the item is invalid
     */
    @Override
    public final boolean test ( FeedItemData feedItem )
    {
        // Used with removeIf, so a true result drops the item from the feed.
        return feedItem.isInvalid ();
    }
}
