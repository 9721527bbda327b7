/*
 * Injection target interface that ArticleStoryActivity casts its generated component to.
 */
package app.music.story;

import ent.feature.music.inside.story.MusicArticleActivity;

public interface ArticleStoryComponent {
  void inject(MusicArticleActivity activity);
}
