/*
 * Builds a NewsListViewModel from a NewsApi. The first news load starts during construction.
 */
package app.news.ui2;

import ent.feature.news.api.NewsApi;

import app.di.factory.ProvisionFactory;

public final class NewsListViewModelFactory implements ProvisionFactory {
    public static NewsListViewModel create(NewsApi api) {
        return new NewsListViewModel(api);
    }
}
