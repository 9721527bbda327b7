package ent.feature.lifestyle.api;

import ent.core.api.ArrayResponse;
import ent.core.api.TrackerResponse;
import ent.feature.dallavio.api.DallaVioPageData;

import java.util.List;

import retrofit2.adapter.rxjava3.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

/**
 * The Dynamic variants use relative paths, which Retrofit resolves against its base URL. The
 * absolute URLs here ignore the base URL.
 */
public interface LifestyleApi
{
	// Retrieves the featured layout of a section
	@GET("https://data.example/entertainment/lifestyle/pagelayout/{section}")
	Single<List<FeaturedItemData>> getFeatured(@Path("section") String section);
	
	// Retrieves a listing page of a section
	@GET("https://data.example/entertainment/lifestyle/listing/{section}/{page}")
	Single<Result<DallaVioPageData>> getSectionPage(@Path("section") String section, @Path("page") int page);

    // Retrieves a listing page of a section
    @GET("api/lifestyle/listing/{section}/dynamic/{page}")
    Single<Result<DallaVioPageData>> getSectionPageDynamic(@Path("section") String section, @Path("page") int page);
    
	// Retrieves the listing page tracker of a section
	@GET("https://data.example/entertainment/tracker/list_lifestyle/{section}")
	Single<Result<TrackerResponse>> getNumSectionPages(@Path("section") String section);
	
	// Retrieves the Lifestyle RSS data for a content type
	@GET("https://data.example/entertainment/lifestyle/rss/{type}")
	Single<ArrayResponse<RssItemData>> getContentTypePage(@Path("type") String contentType);

    // Retrieves the Lifestyle RSS data for a content type
    @GET("api/lifestyle/rss/{type}")
    Single<ArrayResponse<RssItemData>> getContentTypePageDynamic(@Path("type") String contentType);
	
	// Retrieves the Lifestyle RSS data filtered by content type and section
	@GET("https://data.example/entertainment/lifestyle/filter/{type}/{section}")
	Single<ArrayResponse<RssItemData>> getFilteredPage(@Path("section") byte sectionCode, @Path("type") String contentType);

    // Retrieves the Lifestyle RSS data filtered by content type and section
    @GET("api/lifestyle/{type}/{section}")
    Single<ArrayResponse<RssItemData>> getFilteredPageDynamic(@Path("section") byte sectionCode, @Path("type") String contentType);
}
