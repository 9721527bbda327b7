/*
 * Paging source that loads feed pages for one fixed section and content type. With no content type
 * it pages through the section. The first load asks for the section's page count, picks the
 * regular or the dynamic first-page endpoint, and later loads follow the PageKey returned with
 * each page. With a content type it loads one RSS page, either for the type alone or for the
 * section and type together. That RSS request falls back to a dynamic endpoint on error, and
 * paging stops after the single page. A page number, a type byte and a running item offset are
 * written into each page's data and read back to build the next key.
 */
package lifestyle;

import ent.core.api.ArrayResponse;
import ent.core.api.TrackerResponse;
import ent.feature.dallavio.api.AbstractDallaVioItem;
import ent.feature.dallavio.api.DallaVioItemData;
import ent.feature.dallavio.api.DallaVioPageData;
import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.LifestyleApi;
import ent.feature.lifestyle.api.RssItemData;
import ent.feature.lifestyle.api.Section;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

import io.reactivex.rxjava3.core.Single;

public class PageLoader extends androidx.paging.rxjava3.RxPagingSource<PageLoader.PageKey, AbstractDallaVioItem> {
    public final LifestyleApi api;
    public final Section section;
    public final ContentType contentType;

    public PageLoader(final LifestyleApi api, final Section section, final ContentType type) {
        this.api = api;
        this.section = section;
        this.contentType = type;
    }

    @Override
    public Single<PagingSource.LoadResult<PageKey, AbstractDallaVioItem>> loadSingle(final PagingSource.LoadParams<PageKey> params) {
        // No content type means section paging. A content type with no section means the type's
        // RSS page, and both set means the filtered RSS page. Errors become a LoadResult.Error
        // instead of failing the stream.
        return (contentType == ContentType.NULL
                ? loadPageFor(params.getKey())
                : section == Section.NULL
                ? loadContentTypePage()
                : loadFilteredPage())
                .onErrorReturn(PagingSource.LoadResult.Error::new)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    @Override
    public PageKey getRefreshKey(final PagingState<PageKey, AbstractDallaVioItem> state) {
        // Returning null makes a refresh start again through the first-load path with a null key.
        return null;
    }

    /**
     * Example: the first page gets page 1, type 13 and offset 1, so its items get sort orders 1,
     * 2, 3 and so on.
     */
    public final DallaVioPageData applyFirstPageInfo(final byte limit, final int nextPage, final DallaVioPageData data) throws Throwable {
        return updatePageInfo(data, limit, nextPage, 1);
    }

    public final DallaVioPageData applyKeyPageInfo(final PageKey key, final DallaVioPageData data) throws Throwable {
        return updatePageInfo(data, key.type, key.nextPage, key.itemOffset);
    }

    public final Single<PagingSource.LoadResult<PageKey, AbstractDallaVioItem>> loadContentTypePage() {
        // If the first request errors, the dynamic endpoint is tried once with the same slug;
        // either result becomes a single RSS page.
        return api.getContentTypePage(contentType.getSlug())
                .onErrorResumeWith(api.getContentTypePageDynamic(contentType.getSlug()))
                .map(this::toRssPage);
    }

    public final Single<PagingSource.LoadResult<PageKey, AbstractDallaVioItem>> loadFilteredPage() {
        return api.getFilteredPage(section.getCode(), contentType.getSlug())
                .onErrorResumeWith(api.getFilteredPageDynamic(section.getCode(), contentType.getSlug()))
                .map(this::toRssPage);
    }

    public Single<DallaVioPageData> loadSectionPage(final TrackerResponse response) {
        // A DEFAULT tracker response, which includes the 403 or 404 case from toTrackerResponse,
        // selects the dynamic endpoint; any other response selects the regular one. Page 1 is
        // requested either way.
        Single<Result<DallaVioPageData>> loader = response == TrackerResponse.DEFAULT
                ? api.getSectionPageDynamic(section.getSlug(), 1)
                : api.getSectionPage(section.getSlug(), 1);
        timber.log.Timber.d("Loading Page %d of %s....", 1, section.getSlug());
        // Passed with firstPage true, so a 403 or 404 here is an error rather than an empty
        // NOT_FOUND page.
        return loader.flatMap(result -> PageLoader.toDallaVioPage(result, true))
                .map(data -> this.applyFirstPageInfo((byte) 13, 1, data));
    }

    public final Single<PagingSource.LoadResult<PageKey, AbstractDallaVioItem>> loadPageFor(final PageKey key) {
        Single<DallaVioPageData> response;
        // A null key means the initial load or a refresh. A non-null key carries the page number,
        // type and offset from the previous page.
        if (key == null) {
            response = api.getNumSectionPages(section.getSlug())
                    .flatMap(PageLoader::toTrackerResponse)
                    .flatMap(this::loadSectionPage);
        } else {
            timber.log.Timber.d("Loading Page %d of %s....", key.nextPage, section.getSlug());
            // Later pages use the regular endpoint whichever endpoint served page 1.
            response = api.getSectionPage(section.getSlug(), key.nextPage)
                    .flatMap(data -> PageLoader.toDallaVioPage(data, false))
                    .map(data -> this.applyKeyPageInfo(key, data));
        }
        return response.map(PageLoader::toLoadResult);
    }

    /**
     * A transport failure becomes an error and a success passes the body on. A 403 or 404 is read
     * as DEFAULT rather than failing, and any other status becomes an HttpException.
     */
    public static Single<TrackerResponse> toTrackerResponse(final Result<TrackerResponse> result) {
        if (result.isError()) {
            return Single.error(result.error());
        }

        final Response<TrackerResponse> response = result.response();

        if (response.isSuccessful()) {
            return Single.just(response.body());
        }

        return response.code() == 403 || response.code() == 404
                ? Single.just(TrackerResponse.DEFAULT)
                : Single.error(new HttpException(response));
    }

    /**
     * Works like toTrackerResponse, but a 403 or 404 maps to NOT_FOUND only for pages after the
     * first.
     */
    public static Single<DallaVioPageData> toDallaVioPage(final Result<DallaVioPageData> result, final boolean firstPage) {
        if (result.isError()) {
            return Single.error(result.error());
        }

        final Response<DallaVioPageData> response = result.response();

        if (response.isSuccessful()) {
            return Single.just(response.body());
        }

        return firstPage || (response.code() != 403 && response.code() != 404)
                ? Single.error(new HttpException(response))
                : Single.just(DallaVioPageData.NOT_FOUND);
    }

    /**
     * NOT_FOUND is returned untouched, so the shared constant is not modified. Any other page
     * stores the page number, type and offset. Its total field then holds the sort order of the
     * page's first item, not a count.
     */
    public DallaVioPageData updatePageInfo(DallaVioPageData data, final byte limit, final int nextPage, final int itemOffset) {
        if (data == DallaVioPageData.NOT_FOUND) {
            return data;
        }

        data.setPage(nextPage);
        data.setLimit(limit);
        data.setTotal(itemOffset);

        final List<DallaVioItemData> items = data.getItems();
        final int itemCount = items.size();


        for (int index = 0; index < itemCount; index++) {
            final DallaVioItemData item = items.get(index);
            // Example: offset 11 with three items gives sort orders 11, 12 and 13.
            item.setSortOrder(itemOffset + index);
        }

        return data;
    }

    /**
     * Builds the next key from the values updatePageInfo stored. Type 5 counts pages down and any
     * other type counts up. The next offset is this page's offset plus its item count.
     */
    public static PagingSource.LoadResult<PageKey, AbstractDallaVioItem> toLoadResult(final DallaVioPageData data) {
        final int nextPage = data.getPage();
        final byte nextType = data.getLimit();

        final List<DallaVioItemData> items = data.getItems();
        // No next key, so paging ends, when the type isn't 13 and the page is 1 or less. Example:
        // type 13, page 1, offset 1 with 10 items gives the key (13, 2, 11).
        final PageKey key = nextType != 13 && nextPage <= 1
                ? null
                : new PageKey(
                nextType,
                nextType == 5 ? nextPage - 1 : nextPage + 1,
                data.getTotal() + items.size()
        );

        timber.log.Timber.d("Page %d loaded with %d items", nextPage, items.size());
        // There is never a previous key, so pages are only appended after the first one.
        return new PagingSource.LoadResult.Page<>(items, null, key);
    }

    /**
     * Produces one RSS page with no keys on either side, so paging stops after it. Hidden items
     * are removed in place. Each remaining item then gets the content type's code as its display
     * type and a sort order counting from 1.
     */
    public PagingSource.LoadResult<PageKey, AbstractDallaVioItem> toRssPage(final ArrayResponse<RssItemData> response) {
        final List<RssItemData> items = response.getData();
        items.removeIf(new RssItemFilter());
        for (int index = 0, size = items.size(); index < size; index++) {
            final RssItemData item = items.get(index);
            item.setDisplayType(contentType.getCode());
            item.setSortOrder(index + 1);
        }
        return new PagingSource.LoadResult.Page<>(items, null, null);
    }

    /**
     * Key for the next section page: the type byte carried from the previous page, the page number
     * to request and the sort order of that page's first item.
     */
    public static class PageKey {
        public final byte type;
        public final int nextPage;
        public final int itemOffset;

        public PageKey(final byte type, final int nextPage, final int itemOffset) {
            this.type = type;
            this.nextPage = nextPage;
            this.itemOffset = itemOffset;
        }
    }
}
