/*
 * Injection entry point that the article component implements to fill an ArticleActivity.
 */
package app.detail;

import ent.feature.dallavio.inside.ArticleActivity;

public interface ArticleInjector {
    void inject(ArticleActivity activity);
}
