/*
 * Paging source for the entertainment feed. The first load asks a tracker endpoint for a page
 * count and fetches that page, or API page 1 when there is no count; each later load follows a
 * PageKey. Every page fetch is zipped with a geolocation and a restricted list so items are marked
 * outside PH, and the DEFAULT feed also gets a featured item pinned first. stampPage writes the
 * request's limit, page and start offset into the data and numbers the items, then toPage derives
 * the next key from those values.
 */
package app.entertainment;

import android.app.Application;

import androidx.paging.PagingState;
import androidx.paging.rxjava3.RxPagingSource;

import ent.core.api.TrackerResponse;
import ent.core.players.api.GeolocationData;
import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;
import ent.feature.entertainment.api.EntertainmentApi;
import ent.feature.entertainment.api.FeaturedItemWrapper;
import ent.feature.dallavio.api.AbstractDallaVioItem;
import ent.feature.dallavio.api.DallaVioItemData;
import ent.feature.dallavio.api.DallaVioPageData;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

public class EntertainmentPager extends RxPagingSource<EntertainmentPager.PageKey, AbstractDallaVioItem> {

    /**
     * Transport errors and non-2xx codes become Single.error, except that with swallowErrors false
     * a 403 or 404 yields NOT_FOUND. Later pages pass false and so end quietly on a missing page;
     * the first load passes true, so a 403 or 404 there fails the load.
     */
    public static Single<DallaVioPageData> toPageResult(
        Result<DallaVioPageData> result, boolean swallowErrors) {

        if (result.isError()) {
            return Single.error(result.error());
        }

        Response<DallaVioPageData> response = result.response();
        if (response.isSuccessful()) {
            return Single.just(response.body());
        } else if (!swallowErrors && (response.code() == 403 || response.code() == 404)) {
            return Single.just(DallaVioPageData.NOT_FOUND);
        } else {
            return Single.error(new HttpException(response));
        }
    }

    /**
     * 403 and 404 become TrackerResponse.DEFAULT, which loadPageFor treats as having no count and
     * answers by loading API page 1 with limit 13.
     */
    public static Single<TrackerResponse> toTrackerResult(Result<TrackerResponse> result) {
        if (result.isError()) {
            return Single.error(result.error());
        }

        Response<TrackerResponse> response = result.response();
        if (response.isSuccessful()) {
            return Single.just(response.body());
        } else if (response.code() == 403 || response.code() == 404) {
            return Single.just(TrackerResponse.DEFAULT);
        } else {
            return Single.error(new HttpException(response));
        }
    }

    /**
     * There is never a previous key, so paging runs forward only. Example: limit 5, page 4, total
     * 1 and 10 items give next key (5, 3, 11); limit 5 at page 1 gives null and ends the list;
     * limit 13 always gets page + 1.
     */
    public static LoadResult<PageKey, AbstractDallaVioItem> toPage(DallaVioPageData data) {
        byte type = data.getLimit();
        int page = data.getPage();
        List<DallaVioItemData> items = data.getItems();
        PageKey nextPage;
        // type 5 pages count down and end at page 1, type 13 pages count up
        if (type != 13 && page <= 1) {
            nextPage = null;
        } else {
            // This offset becomes the first sortOrder of the next page, so numbering continues
            // across pages.
            int offset = data.getTotal() + items.size();
            nextPage = new PageKey(type, type == 5 ? page - 1 : page + 1, offset);
        }

        Timber.d("Page %d loaded with %d items", page, items.size());

        return new LoadResult.Page<>(
            (List<AbstractDallaVioItem>) (List<?>) items,
            null,
            nextPage
        );
    }

    public final EntertainmentApi api;
    public final ContentFeed type;
    public final String tagId;
    public final Application application;

    public EntertainmentPager(EntertainmentApi api, ContentItem tag, ContentFeed type, Application application) {
        this.api = api;
        // A null tag becomes the empty string, which then replaces {id} in every URL.
        this.tagId = tag == null ? "" : Integer.toString(tag.getId());
        this.type = type;
        this.application = application;
    }

    @Override
    public Single<LoadResult<PageKey, AbstractDallaVioItem>> loadSingle(LoadParams<PageKey> params) {
        PageKey key = params.getKey();
        Single<DallaVioPageData> source;
        if (key != null) {
            // The key's type picks the template: 13 uses the API URL, any other value the listing
            // URL.
            String url = key.type == 13 ? type.getApiUrl() : type.getListingUrl();
            url = url.replace("{id}", tagId).replace("{page}", Integer.toString(key.page));
            Timber.d("Loading Page %d of %s %s", key.page, type, tagId);
            // zip waits for the page, the geolocation and the restricted list and fails if any of
            // them fails; applyPageKey stamps the key's values before the restricted items are
            // marked.
            source = Single.zip(
                api.getEntPage(url)
                    .flatMap(result -> toPageResult(result, false))
                    .map(data -> applyPageKey(key, data)),
                api.geoLocate().subscribeOn(Schedulers.io()),
                api.getRestrictedItems().subscribeOn(Schedulers.io()), this::markRestrictedPageItems
            );
        } else {
            // No key means the first load: the tracker count, or DEFAULT when the feed has no
            // tracker URL, decides the starting page.
            String url = type.getTrackerUrl();
            Single<TrackerResponse> trackerPage = url == null
                ? Single.just(TrackerResponse.DEFAULT)
                : api.getNumEntPages(url.replace("{id}", tagId))
                    .flatMap(EntertainmentPager::toTrackerResult);
            source = trackerPage.flatMap(this::loadPageFor);
        }
        return source
            .map(EntertainmentPager::toPage)
            .onErrorReturn(LoadResult.Error::new)
            .subscribeOn(Schedulers.io());
    }

    /**
     * Outside PH, each item whose showId as a string appears in the restricted list is marked
     * loaded, changing the list in place; in PH the data is returned unchanged.
     */
    public final DallaVioPageData markRestrictedPageItems(DallaVioPageData data, GeolocationData location, List<String> restrictedItems) throws Throwable {

        if (!location.getCountry().equals("PH")) {
            for (DallaVioItemData entFeedData : data.getItems()) {
                for (String item : restrictedItems) {
                    if (item.equals(String.valueOf(entFeedData.getShowId()))) {
                        entFeedData.setLoaded(true);
                        break;
                    }
                }
            }
        }

        return data;
    }

    public final DallaVioPageData applyPageKey(PageKey key, DallaVioPageData data) throws Throwable {
        return stampPage(data, key.type, key.page, key.itemOffset);
    }

    /**
     * Same marking as markRestrictedPageItems, used as the zip combiner for first loads of feeds
     * other than DEFAULT.
     */
    public final DallaVioPageData markRestrictedItems(DallaVioPageData data, GeolocationData location, List<String> restrictedItems) throws Throwable {

        if (!location.getCountry().equals("PH")) {
            for (DallaVioItemData entFeedData : data.getItems()) {
                for (String item : restrictedItems) {
                    if (item.equals(String.valueOf(entFeedData.getShowId()))) {
                        entFeedData.setLoaded(true);
                        break;
                    }
                }
            }
        }

        return data;
    }

    /**
     * Stamps the values chosen by loadPageFor; total receives the starting item offset, not an
     * item count.
     */
    public final DallaVioPageData applyPageMeta(byte type, int page, int total, DallaVioPageData data) throws Throwable {
        return stampPage(data, type, page, total);
    }

    /**
     * noFeaturedItem is the sentinel returned when the featured request fails, and the identity check
     * then skips insertion. Otherwise the featured item is pinned and placed first.
     */
    public final DallaVioPageData mergeFeaturedItem(DallaVioItemData noFeaturedItem, DallaVioItemData featuredItem, DallaVioPageData entFeedPageData, GeolocationData location, List<String> restrictedItems) throws Throwable {

        // The marking loop runs before insertion, so the featured item is never checked against
        // the restricted list.
        if (!location.getCountry().equals("PH")) {
            for (DallaVioItemData entFeedData : entFeedPageData.getItems()) {
                for (String item : restrictedItems) {
                    if (item.equals(String.valueOf(entFeedData.getShowId()))) {
                        entFeedData.setLoaded(true);
                        break;
                    }
                }
            }

            if (featuredItem == noFeaturedItem) {
                return entFeedPageData;
            }
            featuredItem.setPinned(true);
            // At index 0, with the later offset of 0, it gets sortOrder 0, which together with
            // pinned makes EntertainmentAdapter show it as the featured header.
            entFeedPageData.getItems().add(0, featuredItem);

            return entFeedPageData;
        }

        if (featuredItem == noFeaturedItem) {
            return entFeedPageData;
        }
        featuredItem.setPinned(true);
        entFeedPageData.getItems().add(0, featuredItem);

        return entFeedPageData;
    }

    @Override
    public PageKey getRefreshKey(PagingState<PageKey, AbstractDallaVioItem> state) {
        return null;
    }

    public Single<DallaVioPageData> loadPageFor(TrackerResponse tracker) {

        int pageNum = 1;
        int itemOffset = 1;

        // Limit 5 pages the listing URL downward from the tracker count; 13 pages the API URL
        // upward from 1, as toPage shows.
        int limit = 5;
        if (tracker == TrackerResponse.DEFAULT) {
            // no tracker count: start from the first api page
            limit = 13;
            pageNum = 1;
        } else {
            pageNum = tracker.getCount();
        }

        String url = limit == 13 ? type.getApiUrl() : type.getListingUrl();
        url = url.replace("{id}", tagId).replace("{page}", Integer.toString(pageNum));
        Timber.d("Loading Page %d of %s %s....", pageNum, type, tagId);

        Single<DallaVioPageData> loader;
        // Sentinel for a failed featured request; mergeFeaturedItem compares it by identity, and
        // the id of -1 is not read in this code.
        DallaVioItemData entFeedData = new DallaVioItemData();
        entFeedData.setId(-1);

        if (type == ContentFeed.DEFAULT) {
            // merge featured

            Single<DallaVioItemData> topFeaturedItem = api
                .getFeaturedArticle()
                .subscribeOn(Schedulers.io())
                .map(FeaturedItemWrapper::getFirstItem)
                .onErrorReturnItem(entFeedData);
            loader = Single.zip(
                topFeaturedItem,
                api.getEntPage(url)
                    .subscribeOn(Schedulers.io())
                    .flatMap(result -> toPageResult(result, true)),
                api.geoLocate().subscribeOn(Schedulers.io()),
                api.getRestrictedItems().subscribeOn(Schedulers.io()),
                (featuredItem, pageData, location, restrictedItems) ->
                    mergeFeaturedItem(entFeedData, featuredItem, pageData, location, restrictedItems));
            // The DEFAULT feed numbers from 0 so the featured item takes sortOrder 0; other feeds
            // start at 1.
            itemOffset = 0;
        } else {
            loader = Single.zip(
                api.getEntPage(url)
                    .subscribeOn(Schedulers.io())
                    .flatMap(result -> toPageResult(result, true)),
                api.geoLocate().subscribeOn(Schedulers.io()),
                api.getRestrictedItems().subscribeOn(Schedulers.io()), this::markRestrictedItems);
        }

        // Effectively final copies, as the lambda below requires.
        int finalLimit = limit;
        int finalPageNum = pageNum;
        int finalItemOffset = itemOffset;
        return loader
            .map((Function<? super DallaVioPageData, ? extends DallaVioPageData>) entFeedPageData -> applyPageMeta((byte) finalLimit, finalPageNum, finalItemOffset, entFeedPageData));
    }

    /**
     * NOT_FOUND is returned untouched, so the shared sentinel is never stamped or filtered.
     */
    public DallaVioPageData stampPage(DallaVioPageData data, byte limit, int page, int itemOffset) {
        if (data == DallaVioPageData.NOT_FOUND) {
            return data;
        }
        // polyfill info from request
        data.setLimit(limit);
        data.setPage(page);
        data.setTotal(itemOffset);

        List<DallaVioItemData> items = data.getItems();

        // Only the low two bits of the feed's ordinal count: 0 keeps all items, and 1 to 3 keep
        // only items whose categoryId is that value minus one. Example: ordinal 6 gives 2, so only
        // category 1 stays.
        int type = this.type.ordinal() & 3;
        // remove mix types
        byte ignore = (byte) (type - 1);
        if (type != 0) {
            items.removeIf(new ItemTypeFilter(ignore));
        }

        int max = items.size();
        // Numbering runs from itemOffset after filtering, so removed items leave no gaps.
        for (int i = 0; i < max; i++) {
            items.get(i).setSortOrder(itemOffset + i);
        }
        return data;
    }

    /**
     * True when the item belongs to another category; stampPage removes those.
     */
    public static boolean hasDifferentType(byte ignore, DallaVioItemData it) {
        return it.getCategoryId() != ignore;
    }

    /**
     * Key for every load after the first: type is the stamped limit that picks the URL and the
     * direction, page is the page to fetch and itemOffset is the first sortOrder.
     */
    public static class PageKey {

        public final byte type;
        public final int page;
        public final int itemOffset;

        public PageKey(byte type, int page, int itemOffset) {
            this.type = type;
            this.page = page;
            this.itemOffset = itemOffset;
        }

    }

}
