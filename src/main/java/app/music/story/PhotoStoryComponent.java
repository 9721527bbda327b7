package app.music.story;

import ent.feature.music.inside.story.MusicPhotoStoryActivity;

/**
 * The component type that MusicPhotoStoryActivityBase casts to before injecting MusicPhotoStoryActivity.
 */
public interface PhotoStoryComponent {
  void inject(MusicPhotoStoryActivity activity);
}
