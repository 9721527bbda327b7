/*
 * Loads home screen state by running five API requests on the io scheduler and zipping their
 * results into one HomeState, which goes to the inherited load method. Loading starts in the
 * constructor. The requests supply the latest show, up to six trending items with active overrides
 * applied, a count of active promos, the featured shelf with show details filled in, and featured
 * artists. After load is called, the trending widget's list is told its data changed.
 */
package app.home;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.valvotro.entertainment.mobile.home.api.HomeApi;
import com.valvotro.entertainment.mobile.trending.api.TrendingHomeData;
import com.valvotro.entertainment.mobile.trending.api.TrendingHomeItemData;
import com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetProvider;

import ent.core.api.ServerTime;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfListData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;
import ent.feature.music.api.ArtistListData;
import ent.feature.music.api.ArtistItemData;
import ent.feature.promos.api.PromoData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.result.ResultViewModel;

import state.HomeState;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public class HomeViewModel extends ResultViewModel<HomeState> {
    public final HomeApi homeApi;
    public final Application application;

    public HomeViewModel(Application application, HomeApi homeApi) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.homeApi = homeApi;
        this.application = application;
         // Runs the home load as soon as the object is built; both fields must be set first
         // because loadHome reads them.
         loadHome();
    }

    /**
     * Counts promos whose hide date and expiration are both after the server time; an empty list
     * gives 0.
     */
    public static int countActivePromos(List<PromoData> promos, ServerTime serverTime) {
        int activePromoCount = 0;
        Date serverDate = serverTime.getServerTime();
        for (PromoData promo : promos) {
            if (serverDate.before(promo.getEffectiveHideDate())) {
                if (serverDate.before(promo.getEffectiveExpiration())) {
                    activePromoCount += 1;
                }
            }
        }
        return activePromoCount;
    }

    /**
     * Clears and refills the list that getShows returns, then returns the same shelf object.
     */
    public static ShelfData replaceShows(ShelfData shelfData, List<ShowData> shows) {
        List<ShowData> existingShows = shelfData.getShows();
        existingShows.clear();
        existingShows.addAll(shows);
        return shelfData;
    }

    public Flowable<ShowData> loadShowDetails(ShowData showData) {
        // Shows that already have thumbnails skip the network call.
        if (showData.hasThumbnails()) {
            return Flowable.just(showData);
        }

        // A failed details request completes empty, so that show is dropped from the shelf instead
        // of failing the whole load.
        return this.homeApi.getShowDetails(showData.getUrlPrefix(), showData.getId())
                .map(ShowWrapper::getShow)
                .onErrorComplete().toFlowable();
    }

    public Single<ShelfData> loadShelf(ShelfData shelfData) {
        // concatMapEager fetches details concurrently but emits results in the shelf's original
        // order, so the rebuilt list keeps the show order, minus any failed lookups.
        return Flowable.fromIterable(shelfData.getShows())
                .concatMapEager(this::loadShowDetails)
                .toList()
                .map(shows -> replaceShows(shelfData, shows));
    }


    public void loadHome() {
        Single<ShowData> singleLatestShow = this.homeApi.getLatestEvdaNoShows()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(data -> {
                    List<ShowData> shows = data.getShows();
                    // An empty response yields ShowData.EMPTY rather than an error, so this source
                    // does not fail the zip.
                    if (shows.isEmpty()) {
                        return ShowData.EMPTY;
                    }
                    return shows.get(0);
                });

        Single<List<TrendingHomeItemData>> latestTrending = homeApi.getTrending()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map((TrendingHomeData data) -> {
                    List<TrendingHomeItemData> finalData = data.getDefaults().getItems();

                    // An active override at index i replaces default i; for example, with active
                    // overrides at 0 and 2, defaults 1 and 3 onward are kept.
                    for (int i = 0; i < data.getOverrides().getItems().size(); i++) {
                        if (data.getOverrides().getItems().get(i).isActive())
                            finalData.set(i, data.getOverrides().getItems().get(i));
                    }
                    // Caps the result at six items by returning a subList view.
                    if(finalData.size() > 6)
                        return finalData.subList(0,6);
                    return finalData;
                }).onErrorReturnItem(Collections.<TrendingHomeItemData>emptyList());

        // Fetches promos and server time concurrently and counts active promos once both arrive.
        Single<Integer> promos = Single.zip(
                homeApi.getPromos().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                homeApi.getServerTime().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                HomeViewModel::countActivePromos);

        Single<List<ShowData>> featuredShows = this.homeApi.getFeaturedFullEpisodeShows()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(ShelfListData::getShelf)
                .flatMap(this::loadShelf)
                .map(ShelfData::getShows);

        Single<List<ArtistItemData>> artists = homeApi.getFeaturedArtists()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(ArtistListData::getMusicItems)
                .map(Arrays::asList);

        // Emits a HomeState only when all five sources succeed; only trending has a fallback, so a
        // failure in any other source fails the combined Single.
        Single<HomeState> singleState = Single.zip(
                singleLatestShow, latestTrending, promos, featuredShows, artists,
                (ShowData latestShow, List<TrendingHomeItemData> latestTracks, Integer promoCount, List<ShowData> featuredShows1, List<ArtistItemData> artists1) ->
                        new HomeState.Builder()
                        .latest(latestShow)
                        .trending(latestTracks)
                        .promoCount(promoCount)
                        .featuredShows(featuredShows1)
                        .artists(artists1)
                        .build());

        this.load(singleState);

        /** Updates the Trending Widget */
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(application);
        ComponentName thisWidget = new ComponentName(application, TrendingWidgetProvider.class);
        // Tells every trending widget instance that the data for its android.R.id.list view
        // changed.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);
    }


}
