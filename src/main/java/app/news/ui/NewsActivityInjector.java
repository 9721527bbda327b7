/*
 * Contract that the activity component is cast to in BaseNewsActivity.inject, which hands it the
 * NewsActivity.
 */
package app.news.ui;

import ent.feature.news.inside.NewsActivity;

public interface NewsActivityInjector {
    void injectNewsActivity(NewsActivity activity);
}
