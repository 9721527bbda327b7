/*
 * Contract that the activity component is cast to in BaseNewsGalleryActivity.inject, which hands
 * it the NewsGalleryActivity.
 */
package app.news.ui;

import ent.feature.news.inside.NewsGalleryActivity;

public interface NewsGalleryActivityInjector {
    void injectNewsGalleryActivity(NewsGalleryActivity activity);
}
