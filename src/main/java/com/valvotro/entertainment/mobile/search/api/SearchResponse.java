package com.valvotro.entertainment.mobile.search.api;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import ent.feature.evdano.api.ShowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a search finds: shows (as ShowItem until their details are loaded into shows), shorts,
 * articles, videos and featured photos. EMPTY, compared by identity, stands for "no search yet".
 */
public class SearchResponse {
    public static final SearchResponse EMPTY = new SearchResponse();

    public List<ShowItem> showItems = new ArrayList<>();
    public List<ShowData> shows = new ArrayList<>();
    public List<KapusoShortsData> shorts = new ArrayList<>();
    public List<WebItem> articles = new ArrayList<>();
    public List<WebItem> videos = new ArrayList<>();
    public List<WebItem> featured = new ArrayList<>();

    public List<ShowItem> getShowItems() {
        return showItems;
    }

    public List<ShowData> getShows() {
        return shows;
    }

    public void setShows(List<ShowData> shows) {
        this.shows = shows;
    }

    public List<KapusoShortsData> getShorts() {
        return shorts;
    }

    public List<WebItem> getArticles() {
        return articles;
    }

    public List<WebItem> getVideos() {
        return videos;
    }

    public List<WebItem> getFeatured() {
        return featured;
    }

    public boolean isEmpty() {
        return showItems.isEmpty() && shows.isEmpty() && shorts.isEmpty() && articles.isEmpty()
            && videos.isEmpty() && featured.isEmpty();
    }
}
