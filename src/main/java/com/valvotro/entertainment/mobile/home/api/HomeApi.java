/*
 * Retrofit endpoints that feed the home screen: full-episode shelves and sections, show details,
 * featured artists, promos and trending videos, plus the server time calls inherited from
 * ServerTimeApi. Relative paths resolve against the Retrofit base URL, and the two absolute URLs
 * are used as written.
 */
package com.valvotro.entertainment.mobile.home.api;

import com.valvotro.entertainment.mobile.trending.api.TrendingHomeData;

import ent.core.api.ServerTimeApi;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfListData;
import ent.feature.evdano.api.ShowWrapper;
import ent.feature.music.api.ArtistListData;
import ent.feature.promos.api.PromoData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface HomeApi extends ServerTimeApi
{

	@GET("fulleps/shelves/latest")
	@Headers("Cache-Control: no-cache")
	Single<ShelfData> getLatestEvdaNoShows();

	@GET("fulleps/sections/home")
	@Headers("Cache-Control: no-cache")
	Single<ShelfListData> getFeaturedFullEpisodeShows();

	/**
	 * subPath is inserted unescaped, so with id 42 an empty subPath gives tv/42/show_details and
	 * "/x" gives tv/x/42/show_details.
	 */
	@GET("tv{subPath}/{id}/show_details")
	Single<ShowWrapper> getShowDetails(
			@Path(value = "subPath", encoded = true) String subPath,
			@Path("id") long showId);

	@GET("https://data.media.example/music/widgets/featured_artists")
	Single<ArtistListData> getFeaturedArtists();

	@GET("widgets/engage/mobile_promo_list")
	@Headers("Cache-Control: no-cache")
	Single<List<PromoData>> getPromos();

	@GET("https://data.media.example/entertainment/widgets/trending/ent_home_trending_videos.gz")
	Single<TrendingHomeData> getTrending();
}
