package ent.feature.news.listing;

import androidx.annotation.NonNull;

import ent.feature.news.api.NewsItemData;
import ent.feature.news.api.NewsRepository;

import java.util.List;

import viewmodel.StateViewModel;

import xk.o_2;

public class NewsViewModel extends StateViewModel<List<NewsItemData>> {

    @NonNull public final NewsRepository repository;

    public NewsViewModel(@NonNull NewsRepository repository) {
        super(wl.a_2.n());
        this.repository = repository;

        // Loading starts in the constructor, so the list is requested as soon as the view model
        // exists.
        o_2 news = repository.getNews();
        load(new kl.o_2<>(news, NewsListMapper.INSTANCE), 0);
    }
}
