package app.music.story;

import ent.feature.music.inside.story.MusicVideoStoryActivity;

/**
 * The component type that MusicVideoStoryActivityBase casts to before injecting MusicVideoStoryActivity.
 */
public interface VideoStoryComponent {
  void inject(MusicVideoStoryActivity activity);
}
