package myfeed;

import ent.feature.feed.listing.MyFeedActivity;

/**
 * Injector for the feed activity.
 */
public interface  FeedActivityInjector
{
    /**
     * Used for injecting into the feed activity
     * @param feedActivity The myFeedActivity instance to inject into
     */
    void injectActivity ( MyFeedActivity feedActivity );
}
