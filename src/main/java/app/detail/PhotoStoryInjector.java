/*
 * Injection entry point that the photo story component implements to fill a PhotoStoryActivity.
 */
package app.detail;

import ent.feature.dallavio.inside.PhotoStoryActivity;

public interface PhotoStoryInjector {
    void inject(PhotoStoryActivity activity);
}
