/*
 * Loads the news list as soon as it is created and hands it to the result machinery behind a
 * BehaviorSubject. Every item that is visible on the web is removed first.
 */
package app.news.ui2;

import ent.feature.news.api.NewsApi;
import ent.feature.news.api.NewsItemData;

import app.ui.result.ResultViewModel;

import java.util.List;


public class NewsListViewModel extends ResultViewModel<List<NewsItemData>> {
    public final NewsApi newsApi;

    public NewsListViewModel(NewsApi api) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.newsApi = api;
        loadNews();
    }

    public void loadNews() {
        load(newsApi.getNews().map((List<NewsItemData> newsItems) -> {
            // removeIf drops the items the filter matches, which are the web-visible ones. It
            // changes the list returned by getNews in place.
            newsItems.removeIf(new NewsItemFilter());
            return newsItems;
        }));
    }
}
