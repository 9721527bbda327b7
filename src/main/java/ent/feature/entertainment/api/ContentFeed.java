/*
 * Catalogue of content feeds, each holding three URL templates: a tracker URL, a listing URL and
 * an API URL. The templates carry {id} and {page} placeholders that callers replace before making
 * a request. Only the artist and show feeds take an {id}. The four home feeds have no tracker or
 * listing template and share one API template, so they differ only by constant.
 */
package ent.feature.entertainment.api;

public enum ContentFeed {
  /**
   * The tracker and listing templates are null for this and the next three constants, so code
   * reading them must allow for null before substituting placeholders.
   */
  DEFAULT(null, null, "https://data.feeds.example/entertainment/listing/home_v2/{page}"),
  ALL_ARTICLES(null, null, "https://data.feeds.example/entertainment/listing/home_v2/{page}"),
  ALL_PHOTOS(null, null, "https://data.feeds.example/entertainment/listing/home_v2/{page}"),
  ALL_VIDEOS(null, null, "https://data.feeds.example/entertainment/listing/home_v2/{page}"),
  /**
   * All three templates of each artist and show feed take an {id}; for ARTIST_PHOTOS with id 7 and
   * page 2, the listing template gets 7 for {id} and 2 for {page}.
   */
  ARTIST_ALL("https://data.feeds.example/entertainment/tracker/list_artist_contents_{id}", "https://data.feeds.example/entertainment/listing/artists/{id}/index/{page}", "https://www.portal.example/api/data/artists/{id}/{page}"),
  ARTIST_ARTICLES("https://data.feeds.example/entertainment/tracker/list_artist_stories_{id}", "https://data.feeds.example/entertainment/listing/artists/{id}/stories/{page}", "https://www.portal.example/api/data/artists/{id}/articles/{page}"),
  ARTIST_PHOTOS("https://data.feeds.example/entertainment/tracker/list_photos_artist_{id}", "https://data.feeds.example/entertainment/listing/photos/artists/{id}/{page}", "https://www.portal.example/api/photos/search/artist/{id}/{page}"),
  ARTIST_VIDEOS("https://data.feeds.example/entertainment/tracker/list_videos_artist_{id}", "https://data.feeds.example/entertainment/listing/videos/artists/{id}/{page}", "https://www.portal.example/api/videos/search/artist/{id}/{page}"),
  SHOW_ALL("https://data.feeds.example/entertainment/tracker/list_show_contents_{id}", "https://data.feeds.example/entertainment/listing/shows/{id}/index/{page}", "https://www.portal.example/api/data/shows/{id}/{page}"),
  SHOW_ARTICLES("https://data.feeds.example/entertainment/tracker/list_show_stories_{id}", "https://data.feeds.example/entertainment/listing/shows/{id}/stories/{page}", "https://www.portal.example/api/data/shows/{id}/articles/{page}"),
  SHOW_PHOTOS("https://data.feeds.example/entertainment/tracker/list_photos_show_{id}", "https://data.feeds.example/entertainment/listing/photos/shows/{id}/{page}", "https://www.portal.example/api/photos/search/show/{id}/{page}"),
  SHOW_VIDEOS("https://data.feeds.example/entertainment/tracker/list_videos_show_{id}", "https://data.feeds.example/entertainment/listing/videos/shows/{id}/{page}", "https://www.portal.example/api/videos/search/show/{id}/{page}");

  /**
   * These fields are public and final, so the getters below return exactly what reading the fields
   * directly would.
   */
  public final String trackerUrl, listingUrl, apiUrl;

  ContentFeed(String tracker, String listing, String api) {
    this.trackerUrl = tracker;
    this.listingUrl = listing;
    this.apiUrl = api;
  }

  /**
   * Builds a new array on each call, listing every constant in declaration order, so a caller that
   * changes it does not affect other callers.
   */
  public static ContentFeed[] getAll() {
    return new ContentFeed[]{
        DEFAULT, ALL_ARTICLES, ALL_PHOTOS, ALL_VIDEOS,
        ARTIST_ALL, ARTIST_ARTICLES, ARTIST_PHOTOS, ARTIST_VIDEOS,
        SHOW_ALL, SHOW_ARTICLES, SHOW_PHOTOS, SHOW_VIDEOS
    };
  }

  public String getApiUrl() {
    return apiUrl;
  }

  public String getListingUrl() {
    return listingUrl;
  }

  public String getTrackerUrl() {
    return trackerUrl;
  }
}
