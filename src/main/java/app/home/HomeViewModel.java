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
import ent.feature.music.api.MusicItemData;
import ent.feature.promos.api.PromoData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.result.ResultViewModel;

import state.HomeState;

import ws.f_2;
import ws.x_2;

/**
 * Home screen state. Loading starts in the constructor.
 */
public class HomeViewModel extends ResultViewModel<HomeState> {
    public final HomeApi homeApi;
    public final Application application;

    public HomeViewModel(Application application, HomeApi homeApi) {
        super(zt.a_2.c());
        this.homeApi = homeApi;
        this.application = application;
         // Building the model starts the requests and refreshes the trending widget at once.
         loadHome();
    }

    /**
     * Counts promos whose hide date and expiration are both after the server time. An empty list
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
     * Replaces the shelf's own list in place and returns the same shelf. shows must not be that
     * same list, since it is cleared before the copy.
     */
    public static ShelfData replaceShows(ShelfData shelfData, List<ShowData> shows) {
        List<ShowData> existingShows = shelfData.getShows();
        existingShows.clear();
        existingShows.addAll(shows);
        return shelfData;
    }

    public f_2<ShowData> loadShowDetails(ShowData showData) {
        // Shows that already have thumbnails skip the details request.
        if (showData.hasThumbnails()) {
            return f_2.q(showData);
        }

        return this.homeApi.getShowDetails(showData.getUrlPrefix(), showData.getId())
                .x(ShowWrapper::getShow)
                .A().o();
    }

    /**
     * Each show on the shelf is loaded, then the results are written back into the shelf.
     */
    public x_2<ShelfData> loadShelf(ShelfData shelfData) {
        return f_2.p(shelfData.getShows())
                .x()
                .a(this::loadShowDetails)
                .i()
                .G()
                .x(shows -> replaceShows(shelfData, shows));
    }


    public void loadHome() {
        x_2<ShowData> singleLatestShow = this.homeApi.getLatestEvdaNoShows()
                .K(yt.a_2.d())
                .x(data -> {
                    List<ShowData> shows = data.getShows();
                    // An empty list yields ShowData.EMPTY, so get(0) never runs on an empty list.
                    if (shows.isEmpty()) {
                        return ShowData.EMPTY;
                    }
                    return shows.get(0);
                });

        x_2<List<TrendingHomeItemData>> latestTrending = homeApi.getTrending()
                .K(yt.a_2.d())
                .x((TrendingHomeData data) -> {
                    List<TrendingHomeItemData> finalData = data.getDefaults().getItems();

                    // An active override replaces the default at the same index. An override list
                    // longer than the defaults makes set() throw IndexOutOfBoundsException.
                    for (int i = 0; i < data.getOverrides().getItems().size(); i++) {
                        if (data.getOverrides().getItems().get(i).isActive())
                            finalData.set(i, data.getOverrides().getItems().get(i));
                    }
                    // Capped at six, so 9 items give items 0–5. The result is a view over
                    // finalData.
                    if(finalData.size() > 6)
                        return finalData.subList(0,6);
                    return finalData;
                }).F(Collections.<TrendingHomeItemData>emptyList());

        // The promo count needs both the promo list and the server time.
        x_2<Integer> promos = x_2.U(
                homeApi.getPromos().K(yt.a_2.d()),
                homeApi.getServerTime().K(yt.a_2.d()),
                HomeViewModel::countActivePromos);

        x_2<List<ShowData>> featuredShows = this.homeApi.getFeaturedFullEpisodeShows()
                .K(yt.a_2.d())
                .x(ShelfListData::getShelf)
                .p(this::loadShelf)
                .x(ShelfData::getShows);

        x_2<List<MusicItemData>> artists = homeApi.getFeaturedArtists()
                .K(yt.a_2.d())
                .x(ArtistListData::getMusicItems)
                .x(Arrays::asList);

        // Combines the five results into one HomeState.
        x_2<HomeState> singleState = x_2.R(
                singleLatestShow, latestTrending, promos, featuredShows, artists,
                (ShowData latestShow, List<TrendingHomeItemData> latestTracks, Integer promoCount, List<ShowData> featuredShows1, List<MusicItemData> artists1) ->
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
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);
    }


}
