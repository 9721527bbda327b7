/*
 * Loads the news listing once, in the constructor. The repository's news result passes through
 * NewsListMapper, and load publishes the list as StateViewModel state.
 */
package ent.feature.news.listing;

import androidx.annotation.NonNull;

import ent.feature.news.api.NewsItemData;
import ent.feature.news.api.NewsRepository;

import java.util.List;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class NewsViewModel extends StateViewModel<List<NewsItemData>> {

    @NonNull public final NewsRepository repository;

    public NewsViewModel(@NonNull NewsRepository repository) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.repository = repository;

        Single news = repository.getNews();
        load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(news, NewsListMapper.INSTANCE), 0);
    }
}
