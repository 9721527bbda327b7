/*
 * Entry point that BaseFeedFragment casts its generated component to, in order to inject a
 * MyFeedFragment.
 */
package myfeed;

import ent.feature.feed.listing.MyFeedFragment;

public interface FeedFragmentInjector
{
    void injectFragment ( MyFeedFragment feedFragment );
}
