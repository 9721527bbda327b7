/*
 * A hook through which a component injects dependencies into a NewsFragment.
 */
package app.news.ui2;

import ent.feature.news.listing.NewsFragment;

public interface NewsFragmentInjector {

    void injectNewsFragment(NewsFragment fragment);
}
