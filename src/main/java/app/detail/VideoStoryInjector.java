/*
 * Injection entry point that the video story component implements to fill a VideoStoryActivity.
 */
package app.detail;

import ent.feature.dallavio.inside.VideoStoryActivity;

public interface VideoStoryInjector {
    void inject(VideoStoryActivity activity);
}
