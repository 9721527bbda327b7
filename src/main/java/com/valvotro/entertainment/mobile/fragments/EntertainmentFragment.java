/*
 * Shows a two-column staggered feed of FeedItem entries and lets the user narrow it by content
 * type (articles, photos, videos) and by one artist or show. Filter buttons and removable chips
 * change filterType and listType, and requestContent then picks the matching ApiClient call. JSON
 * pages handed to populateItems are parsed, and items that pass the status, display and type
 * checks are held in pendingItems until onDataLoaded moves them into items. Scrolling appends a
 * null footer to items and calls loadMore2 for another page, with isLoading guarding against a
 * second request; onLoadError and removeLoadingFooter take the footer back out. isSuccessMode
 * switches paging between two ApiClient families, one given page - 1 and the other page + 1.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.network.api.ApiClient;
import com.valvotro.entertainment.mobile.activities.SearchActivity;
import com.valvotro.entertainment.mobile.adapter.MasonryAdapter;
import com.valvotro.entertainment.mobile.customviews.CustomStaggeredLayoutManager;
import com.valvotro.entertainment.mobile.customviews.SpacingItemDecoration;
import com.valvotro.entertainment.mobile.model.BookmarkListResponse;
import com.valvotro.entertainment.mobile.model.feed.FeedItem;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.gms.analytics.b_2;
import com.google.android.gms.analytics.g_2;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Holds the feed state between calls: the two filter axes, the paging counters and the row lists.
 * The two public static fields point at the views of whichever instance set them last.
 */
public class EntertainmentFragment extends Fragment {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.container_main_filter)
    LinearLayout container_main_filter;

    @BindView(R.id.container_linear_labels)
    LinearLayout container_linear_labels;

    @BindView(R.id.layoutSwipe)
    public SwipeRefreshLayout layoutSwipe;

    @BindView(R.id.layout_loading)
    View layout_loading;

    @BindView(R.id.floatbtn)
    ImageView floatbtn;

    @BindView(R.id.container_no_results)
    RelativeLayout container_no_results;

    @BindView(R.id.container_filter)
    FrameLayout container_filter;

    @BindView(R.id.btn_articles)
    Button btn_articles;

    @BindView(R.id.btn_photos)
    Button btn_photos;

    @BindView(R.id.btn_videos)
    Button btn_videos;

    @BindView(R.id.btn_artist)
    Button btn_artist;

    @BindView(R.id.btn_show)
    Button btn_show;

    private MasonryAdapter adapter;
    private CustomStaggeredLayoutManager layoutManager;

    private boolean isLoading;
    /**
     * Rows currently given to the adapter. While a page is loading, the last entry is a null
     * footer, so every method that reads the tail checks it for null first.
     */
    public ArrayList<FeedItem> items;
    /**
     * Counts onDataLoaded calls since the last first-page reset. The value 1 tells onDataLoaded to
     * clear items before appending, so a first page replaces the list and later pages extend it.
     */
    private int loadedPageCount;

    /**
     * FeedItems parsed by populateItems that are not in items yet. They pile up across pages until
     * at least 10 are held or page 1 arrives.
     */
    public ArrayList<FeedItem> pendingItems;
    public boolean hasPendingRefresh;

    private int filterType; // 1 - all, 2 - articles, 3 - photos, 4 - videos
    /**
     * Static, so it holds the floating button of the instance that ran initViews last.
     */
    public static ImageView floatingButtonStatic;
    /**
     * Chooses the paging family in loadMore2 and the scroll rule. When true, the loadMoreS3 calls
     * get page - 1 and the scroll listener needs nextPage above 1. When false, the loadMore calls
     * get page + 1.
     */
    public boolean isSuccessMode;

    /**
     * 8dp in pixels, set in initViews and used as the padding of the label row while it holds any
     * chip.
     */
    private int labelPadding;
    /**
     * Static, so it points at the RecyclerView of the instance that ran setupRecyclerView last.
     * The scroll listener, onDataLoaded and loadMore2 all act on the list through this field.
     */
    public static RecyclerView recyclerViewStatic;

    private g_2 tracker;
    private g_2 secondaryTracker;

    /**
     * Both this and listTypeName are reset to empty strings when the artist or show chip is
     * removed. listTypeName is also built into the filter event labels.
     */
    private String listTypeId; // ID for artist or show
    private String listTypeName; // name for artist or show
    private int listType; // 1 - none (shows all), 2 - artist, 3 - show, etc

    /**
     * Set on every scroll event and read only by the scroll listener.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * How many positions past the last visible one still count as near enough to the end to load
     * another page.
     */
    private int preloadThreshold = 4;
    /**
     * The page number last passed to populateItems; loadMore2 derives its next request from it.
     */
    private int nextPage;

    /**
     * First page in success mode. populateItems treats a response for this page as the start of a
     * new list, and sets this to 0 whenever isSuccessMode is false.
     */
    public int startPage;

    /**
     * Inflates fragment_entertainment without attaching it to container, and wires all views in
     * initViews before returning it.
     */
    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entertainment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // Binding has to come first: every @BindView field is null until this call, and each later
        // step uses them.
        ButterKnife.bind(this, view);

        ((MainActivity)g1()).setupToolbar();

        // Stored in the static field so code that holds only the class can reach the floating
        // button.
        floatingButtonStatic = floatbtn;

        layout_loading.setVisibility(View.GONE);

        b_2.i(i1()).j().d(0);

        // Two tracker objects are made here. Both are handed to MasonryAdapter, and tracker also
        // receives this fragment's search and filter events.
        tracker = b_2.i(i1()).m("UA-00000000-0");
        tracker.I0("Entertainment");
        AppUtils.configureTracker(tracker);

        b_2 analytics = b_2.i(i1());
        analytics.o(1);
        secondaryTracker = analytics.m(AppConfig.secondaryTrackingId);
        secondaryTracker.I0("Entertainment");

        labelPadding = AppUtils.dpToPx(8);

        // Fonts, the RecyclerView and the first request are set up only when S() returns true;
        // otherwise items and pendingItems stay null.
        if (! S()) {
            return;
        }

        applyFonts(view);

        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // Starts unfiltered: filterType 1 and listType 1 make requestContent and loadMore2 take
        // the plain "all" branch.
        filterType = 1;
        listType = 1;

        items = new ArrayList<>();
        pendingItems = new ArrayList<>();

        // bind recycler view to layout manager and adapter
        layoutManager = new CustomStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns. recyclerView1 is also stored in the static field that the rest of
        // the class uses.
        recyclerViewStatic = recyclerView1;
        recyclerViewStatic.setLayoutManager(layoutManager);
        // The adapter is built with items. Each later change to items is reported to it through l
        // (footer added), m (footer removed) or j (batch appended).
        adapter = new MasonryAdapter(i1(), items, tracker, secondaryTracker);
        recyclerViewStatic.setAdapter(adapter);

        // add spacing between the grid items
        float density = G().getDisplayMetrics().density;
        // 4dp of space between cells, rounded to whole pixels: a density of 2.0 gives 8 px and a
        // density of 2.75 gives 11 px.
        int spacePixels = Math.round(4 * density);
        recyclerViewStatic.h(new SpacingItemDecoration(spacePixels));

        // set scroll listeners
        recyclerViewStatic.k(new RecyclerView.t() {

            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                super.b(recyclerView, dx, dy);

                firstVisiblePosition = layoutManager.Y();
                // h2(null) yields an int array; maxValue keeps its largest entry, or 0 when the
                // array is empty.
                lastVisiblePosition = maxValue(layoutManager.h2(null));

                // No further pages are requested once the first visible position passes
                // AppConfig.maxListItemCount.
                if (firstVisiblePosition > AppConfig.maxListItemCount) {
                    return;
                }

                // a null entry serves as the loading footer
                if (isSuccessMode) {
                    // Success-mode paging also needs nextPage above 1, because loadMore2 will ask
                    // for nextPage - 1. With nextPage 3 it requests 2; at nextPage 1 no request is
                    // made.
                    if (! isLoading && firstVisiblePosition <= lastVisiblePosition + preloadThreshold && nextPage > 1) {
                        // If the full-screen loading view is still up, the first-page requests are
                        // cancelled and the view is hidden before paging starts.
                        if (layout_loading.getVisibility() == View.VISIBLE) {
                            hideLoadingAndTrack();
                        }
                        // The null footer is appended, and its index is given to the adapter,
                        // before the request goes out.
                        items.add(null);
                        adapter.l(items.size() - 1);
                        // Set before the request so that later scroll events add no second footer
                        // or request. onDataLoaded, or loadMore2 when offline, sets it back to false.
                        isLoading = true;
                        loadMore2(nextPage);
                    }
                }
                else {
                    // Dynamic mode has no lower bound: loadMore2 will request nextPage + 1, so
                    // after page 1 arrives the next request is for page 2.
                    if (! isLoading && firstVisiblePosition <= lastVisiblePosition + preloadThreshold) {
                        if (layout_loading.getVisibility() == View.VISIBLE) {
                            hideLoadingAndTrack();
                        }
                        items.add(null);
                        adapter.l(items.size() - 1);
                        isLoading = true;
                        loadMore2(nextPage);
                    }
                }
            }
        });

        // init swipe to refresh
        layoutSwipe.setOnRefreshListener(this::onRefresh);

        // Online, the full-screen loading view covers the empty list until onDataLoaded or
        // hideLoadingAndTrack hides it. Offline, only a toast is shown.
        if (AppUtils.isConnected(i1())) {
            layout_loading.setVisibility(View.VISIBLE);
        }
        else {
            Toast.makeText(i1(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        }

        // First request for the unfiltered feed.
        ApiClient.requestAll(this);

        // The filter, close and search buttons belong to MainActivity, so their listeners are set
        // here and call back into this fragment.
        MainActivity mainActivity = ((MainActivity) g1());
        mainActivity.hideFilterMode();
        mainActivity.btn_filter.setOnClickListener(view -> onFilterClick(mainActivity, view));
        mainActivity.btn_close.setOnClickListener(view -> onCloseFilterClick(mainActivity, view));

        mainActivity.showSearchButton();
        mainActivity.btn_search.setOnClickListener(view -> onSearchClick(mainActivity, view));

        btn_articles.setOnClickListener(view -> onArticlesClick(view));
        btn_photos.setOnClickListener(view -> onPhotosClick(view));
        btn_videos.setOnClickListener(view -> onVideosClick(view));

        btn_artist.setOnClickListener(view -> onArtistClick(view));
        btn_show.setOnClickListener(view -> onShowClick(view));
    }

    /**
     * Applies the FontUtils title, button and message fonts to the filter heading, the five filter
     * buttons and the no-results text.
     */
    private void applyFonts(View view) {
        Context context = view.getContext();
        FontUtils.applyFont(context, view.findViewById(R.id.txt_filterby), FontUtils.titleFont);
        FontUtils.applyFont(context, view.findViewById(R.id.btn_articles), FontUtils.buttonFont);
        FontUtils.applyFont(context, view.findViewById(R.id.btn_photos), FontUtils.buttonFont);
        FontUtils.applyFont(context, view.findViewById(R.id.btn_videos), FontUtils.buttonFont);
        FontUtils.applyFont(context, view.findViewById(R.id.btn_artist), FontUtils.buttonFont);
        FontUtils.applyFont(context, view.findViewById(R.id.btn_show), FontUtils.buttonFont);
        FontUtils.applyFont(context, view.findViewById(R.id.txt_no_results), FontUtils.messageFont);
    }

    /**
     * Switches MainActivity into filter mode and shows the filter panel.
     */
    private void onFilterClick(MainActivity mainActivity, View view) {
        mainActivity.showFilterMode();
        container_main_filter.setVisibility(View.VISIBLE);
    }

    /**
     * A close tap first dismisses an open artist or show picker in container_filter. Only when no
     * picker is open does it leave filter mode and hide the panel.
     */
    private void onCloseFilterClick(MainActivity mainActivity, View view) {
        if (container_filter.getChildCount() > 0) {
            clearFilterContainer();
        }
        else {
            mainActivity.hideFilterMode();
            container_main_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the search tap on tracker, then opens SearchActivity from MainActivity.
     */
    private void onSearchClick(MainActivity mainActivity, View view) {
        AppUtils.trackEventWithLabel(tracker, "App Search", "android_appsearch", "App Search tapped", mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class));
    }

    /**
     * Each filter button maps to a filterType code from the field comment: articles 2, photos 3,
     * videos 4.
     */
    private void onArticlesClick(View view) {
        selectFilterType(2);
    }

    private void onPhotosClick(View view) {
        selectFilterType(3);
    }

    private void onVideosClick(View view) {
        selectFilterType(4);
    }

    /**
     * The artist and show buttons open a picker instead of filtering at once.
     */
    private void onArtistClick(View view) {
        openArtistFilter();
    }

    private void onShowClick(View view) {
        openShowFilter();
    }

    /**
     * removePrevious is read before filterType changes: a value above 1 means a content-type chip
     * is already shown, and addFilterLabel should replace it. filterType must then be updated
     * before addFilterLabel, which checks filterType > 1.
     */
    private void selectFilterType(int filterTypeClicked) {
        boolean removePrevious = filterType > 1;

        ((MainActivity) g1()).hideFilterMode();
        container_main_filter.setVisibility(View.GONE);

        filterType = filterTypeClicked;

        // Only codes 2 to 4 add a chip; any other value still leads to the request below.
        if (filterType == 2) {
            addFilterLabel("ALL ARTICLES", true, removePrevious);
        }
        else if (filterType == 3) {
            addFilterLabel("ALL PHOTOS", true, removePrevious);
        }
        else if (filterType == 4) {
            addFilterLabel("ALL VIDEOS", true, removePrevious);
        }

        layout_loading.setVisibility(View.VISIBLE);
        // requestContent combines the new filterType with any artist or show still held in
        // listType.
        requestContent();
    }

    /**
     * Pull-to-refresh stops the swipe spinner at once and shows the full-screen loading view
     * instead, while the same filters are requested again.
     */
    private void onRefresh() {
        layoutSwipe.setRefreshing(false);
        layout_loading.setVisibility(View.VISIBLE);
        requestContent();
    }

    /**
     * Switches the list to one artist. removePrevious comes from the old listType, so an existing
     * artist or show chip gets replaced. listType is set to 2 before addFilterLabel, which places
     * a first-slot chip only when listType > 1. The picker is closed and filter mode ended before
     * the new request.
     */
    public void filterByArtist(String artistId, String artistName) {
        boolean removePrevious = listType > 1;

        listTypeId = artistId;
        listTypeName = artistName;
        listType = 2;

        addFilterLabel(artistName, false, removePrevious);
        clearFilterContainer();
        ((MainActivity)g1()).hideFilterMode();
        container_main_filter.setVisibility(View.GONE);

        layout_loading.setVisibility(View.VISIBLE);
        requestContent();
    }

    /**
     * Same sequence as filterByArtist, with listType 3 for a show.
     */
    public void filterByShow(String showId, String showName) {
        boolean removePrevious = listType > 1;

        listTypeId = showId;
        listTypeName = showName;
        listType = 3;

        addFilterLabel(showName, false, removePrevious);
        clearFilterContainer();
        ((MainActivity)g1()).hideFilterMode();
        container_main_filter.setVisibility(View.GONE);

        layout_loading.setVisibility(View.VISIBLE);
        requestContent();
    }

    /**
     * Builds one removable chip. isSecondLabel marks the content-type slot. The first slot holds
     * the artist or show name and is capped at AppConfig.maxFilterLabelWidth when that value is
     * positive. The exit button remembers which slot its chip belongs to.
     */
    private View createFilterLabel(String name, boolean isSecondLabel) {
        View view = View.inflate(t(), R.layout.item_filter, null);
        TextView txt_filter_name = view.findViewById(R.id.txt_filter_name);
        RelativeLayout btn_exit = view.findViewById(R.id.btn_exit);

        txt_filter_name.setText(name);

        if (! isSecondLabel) {
            int maxFilterLabelWidth = AppConfig.maxFilterLabelWidth;
            if (maxFilterLabelWidth > 0) {
                txt_filter_name.setMaxWidth(maxFilterLabelWidth);
            }
        }

        FontUtils.applyFont(i1(), view.findViewById(R.id.txt_filter_name), FontUtils.buttonFont);

        btn_exit.setOnClickListener(v -> onLabelRemoveClick(isSecondLabel, v));

        return view;
    }

    /**
     * Removing a chip resets its part of the filter through resetFilterLabels, then asks for
     * content again.
     */
    private void onLabelRemoveClick(boolean removeSecond, View view) {
        resetFilterLabels(removeSecond);
        requestContent();
    }

    /**
     * Starts a fresh first-page request for the current filters. Offline it only shows a toast and
     * hides the loading view, so any filter fields changed before the call stay set.
     */
    private void requestContent() {
        if (! AppUtils.isConnected(i1())) {
            Toast.makeText(i1(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            layout_loading.setVisibility(View.GONE);
            return;
        }

        // Before a new first page is requested, in-flight paging requests are cancelled by tag and
        // the footer is dropped.
        if (isLoading) {
            removeLoadingFooter();
        }

        // listType picks the artist, show or plain API family, and filterType picks the content
        // kind within it. Artist and show events carry the name, for example
        // "android_filter_artist_" + listTypeName + "_photos".
        switch (listType) {
            case 2:
                if (filterType == 1) {
                    ApiClient.requestArtist(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_artist_" + listTypeName, i1());
                }
                else if (filterType == 2) {
                    ApiClient.requestArtistArticles(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_artist_" + listTypeName + "_articles", i1());
                }
                else if (filterType == 3) {
                    ApiClient.requestArtistPhotos(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_artist_" + listTypeName + "_photos", i1());
                }
                else if (filterType == 4) {
                    ApiClient.requestArtistVideos(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_artist_" + listTypeName + "_videos", i1());
                }
                break;
            case 3:
                if (filterType == 1) {
                    ApiClient.requestShow(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_show_" + listTypeName, i1());
                }
                else if (filterType == 2) {
                    ApiClient.requestShowArticles(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_show_" + listTypeName + "_articles", i1());
                }
                else if (filterType == 3) {
                    ApiClient.requestShowPhotos(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_show_" + listTypeName + "_photos", i1());
                }
                else if (filterType == 4) {
                    ApiClient.requestShowVideos(this, listTypeId);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_show_" + listTypeName + "_videos", i1());
                }
                break;
            case 1:
                // With no artist or show, filterType 1 and 2 both call requestAll; only the
                // filterType 2 branch logs an event.
                if (filterType == 1) {
                    ApiClient.requestAll(this);
                }
                else if (filterType == 2) {
                    ApiClient.requestAll(this);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_articles", i1());
                }
                else if (filterType == 3) {
                    ApiClient.requestPhotos(this);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_photos", i1());
                }
                else if (filterType == 4) {
                    ApiClient.requestVideos(this);
                    AppUtils.trackEvent(tracker, "UI_ENT_FILTER", "android_filter_videos", i1());
                }
                break;
        }
    }

    /**
     * Requests another page, using the same listType and filterType branches as requestContent. In
     * success mode the loadMoreS3 calls get page - 1 (page 4 asks for 3); otherwise the loadMore
     * calls get page + 1 (page 4 asks for 5).
     */
    private void loadMore2(int page) {

        if (AppUtils.isConnected(i1())) {
            if (isSuccessMode) {
                Log.e("ENT loadMore() S3", "loadMore() S3 has been called @ page: " + page + " of listTypeId: " + listTypeId + " and listTypeName: " + listTypeName);
                switch (listType) {
                    case 2:
                        if (filterType == 1) {
                            ApiClient.loadMoreS3Artist(this, page - 1, listTypeId);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreS3ArtistArticles(this, page - 1, listTypeId);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMoreS3ArtistPhotos(this, page - 1, listTypeId);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreS3ArtistVideos(this, page - 1, listTypeId);
                        }
                        break;
                    case 3:
                        if (filterType == 1) {
                            ApiClient.loadMoreS3Show(this, page - 1, listTypeId);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreS3ShowArticles(this, page - 1, listTypeId);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMoreS3ShowPhotos(this, page - 1, listTypeId);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreS3ShowVideos(this, page - 1, listTypeId);
                        }
                        break;
                    case 1:
                        if (filterType == 1) {
                            ApiClient.loadMoreS3All(this, page - 1);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreS3All(this, page - 1);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMoreS3Photos(this, page - 1);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreS3Videos(this, page - 1);
                        }
                        break;
                }
            }
            else {
                Log.e("ENT loadMore() DYNAMIC", "loadMore() DYNAMIC has been called @ page: " + page + " of listTypeId: " + listTypeId + " and listTypeName: " + listTypeName);
                switch (listType) {
                    case 2:
                        if (filterType == 1) {
                            ApiClient.loadMoreArtist(this, page + 1, listTypeId);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreArtistArticles(this, page + 1, listTypeId);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMoreArtistPhotos(this, page + 1, listTypeId);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreArtistVideos(this, page + 1, listTypeId);
                        }
                        break;
                    case 3:
                        if (filterType == 1) {
                            ApiClient.loadMoreShow(this, page + 1, listTypeId);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreShowArticles(this, page + 1, listTypeId);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMoreShowPhotos(this, page + 1, listTypeId);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreShowVideos(this, page + 1, listTypeId);
                        }
                        break;
                    case 1:
                        if (filterType == 1) {
                            ApiClient.loadMoreAll(this, page + 1);
                        }
                        else if (filterType == 2) {
                            ApiClient.loadMoreAll(this, page + 1);
                        }
                        else if (filterType == 3) {
                            ApiClient.loadMorePhotos(this, page + 1);
                        }
                        else if (filterType == 4) {
                            ApiClient.loadMoreVideos(this, page + 1);
                        }
                        break;
                }
            }
        }
        else {
            // Offline: no page is requested, the footer is dropped and a toast is shown.
            if (items.size() > 0 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                adapter.m(items.size());
            }
            isLoading = false;
            if (items.size() > 0) {
                recyclerViewStatic.i1(0);
            }
            Toast.makeText(i1(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one JSON page into FeedItems and decides whether to show them or fetch more. page
     * becomes nextPage, which the scroll listener and loadMore2 use for the following request.
     */
    public void populateItems(String jsonResponse, int page) {
        // Nothing is parsed or changed when t() gives null.
        if (t() == null) {
            return;
        }

        nextPage = page;
        // startPage only matters in success mode; dynamic mode keeps it at 0.
        if (! isSuccessMode) {
            startPage = 0;
        }

        Gson gson = new Gson();
        BookmarkListResponse response;

        // A body that Gson can't parse is dropped without touching the lists, though nextPage
        // already holds page.
        try {
            response = gson.fromJson(jsonResponse, BookmarkListResponse.class);
        }
        catch (Exception ex) {
            return;
        }

        // A first page resets the accumulation. loadedPageCount 0 makes the next onDataLoaded
        // count 1 and clear items, so the new page replaces the old list. In dynamic mode the
        // first page is page 1; in success mode it is startPage.
        if ((isSuccessMode && nextPage == startPage) || (! isSuccessMode && nextPage == 1)) {
            loadedPageCount = 0;
            pendingItems.clear();
        }

        // Each response item is copied field by field into a new FeedItem, including four entries
        // taken from the response's image map.
        for (int i = 0, count = response.getItems().size(); i < count; i++) {
            FeedItem item = new FeedItem();
            item.id = response.getItems().get(i).getId();
            item.title = response.getItems().get(i).getTitle();
            response.getItems().get(i).getDescription();
            response.getItems().get(i).getAuthor();
            item.link = response.getItems().get(i).getLink();
            item.date = response.getItems().get(i).getDate();
            response.getItems().get(i).getBody();
            item.displayFlag = response.getItems().get(i).getDisplayFlag();
            item.category = response.getItems().get(i).getCategory();
            item.subtitle = response.getItems().get(i).getSubtitle();
            item.contentType = response.getItems().get(i).getContentType();
            item.status = response.getItems().get(i).getStatus();
            response.getItems().get(i).getTags();
            item.source = response.getItems().get(i).getSource();
            item.image.put("url", response.getItems().get(i).getImage().get("url"));
            item.image.put("orientation", response.getItems().get(i).getImage().get("orientation"));
            item.image.put("position", response.getItems().get(i).getImage().get("position"));
            item.image.put("percentage", response.getItems().get(i).getImage().get("percentage"));

            // Only items with status "1" and a displayFlag of "1" or empty are kept.
            if (! item.status.equals("1")) {
                continue;
            }
            if (! (item.displayFlag.equals("1") || item.displayFlag.equals(""))) {
                continue;
            }

            // filterType decides which contentType codes are kept: 2 takes "0" and "16", 3 takes
            // "1", 4 takes "2", and 1 takes all four. Any other filterType keeps none.
            switch (filterType) {
                case 2:
                    if (item.contentType.equals("0")) {
                        pendingItems.add(item);
                    }
                    if (item.contentType.equals("16")) {
                        pendingItems.add(item);
                    }
                    break;
                case 3:
                    if (item.contentType.equals("1")) {
                        pendingItems.add(item);
                    }
                    break;
                case 4:
                    if (item.contentType.equals("2")) {
                        pendingItems.add(item);
                    }
                    break;
                case 1:
                    if (item.contentType.equals("0") || item.contentType.equals("1") || item.contentType.equals("2")) {
                        pendingItems.add(item);
                    }
                    if (item.contentType.equals("16")) {
                        pendingItems.add(item);
                    }
                    break;
            }
        }

        // Three cases show the batch at once: a success-mode page 1 while items is empty, any
        // batch of 10 or more pending items, or page 1 of any size. Otherwise the next page is
        // fetched with pendingItems kept, so small pages add up. For example, dynamic page 3 with
        // 4 items calls loadMore2(3), which requests page 4, and that page's items join the 4
        // already held.
        if (isSuccessMode && page == 1 && items.isEmpty()) {
            onDataLoaded();

        }
        else if (pendingItems.size() >= 10) {
            onDataLoaded();
        }
        else {
            if (page == 1) {
                onDataLoaded();
            }
            else {
                loadMore2(page);
            }
        }
    }

    /**
     * Moves pendingItems into items and ends loading. It runs once per shown batch, so
     * loadedPageCount 1 marks the first batch since a first-page reset.
     */
    public void onDataLoaded() {
        loadedPageCount++;

        // Leaves the full-screen loading view hidden.
        if (layout_loading.getVisibility() == View.VISIBLE) {
            layout_loading.setVisibility(View.VISIBLE);
            layout_loading.setVisibility(View.GONE);
        }

        // clear if 1st page
        if (loadedPageCount == 1) {
            items.clear();
        }

        // hide container_no_results if shown
        if (container_no_results.getVisibility() == View.VISIBLE) {
            container_no_results.setVisibility(View.GONE);
        }

        // The footer has to go before appending, or it would sit in the middle of the list.
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            adapter.m(items.size());
        }

        // add to items then notify adapter
        boolean wasEmpty = items.isEmpty();
        items.addAll(pendingItems);
        pendingItems.clear();
        adapter.j();

        // When the list was empty before this batch, i1(0) is called on the RecyclerView.
        if (wasEmpty) {
            recyclerViewStatic.i1(0);
        }

        // Cleared last, so the scroll listener can request again only after the new rows are in
        // place.
        isLoading = false;
    }

    /**
     * Keeps at most two chips: index 0 for the artist or show, index 1 for the content type. With
     * no chips, the chip is added and the row padded. With one chip, a content-type chip goes to
     * index 1 and, if removePrevious, the old chip at 0 is removed, so "ALL PHOTOS" followed by
     * videos leaves only "ALL VIDEOS". An artist or show chip goes to index 0 and drops index 1
     * when removePrevious. With two chips, the chip in the matching slot is swapped.
     */
    private void addFilterLabel(String filterName, boolean isSecondLabel, boolean removePrevious) {
        if (container_linear_labels.getChildCount() == 0) {
            container_linear_labels.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
            Log.e("DEBUG_prep1", "add right away");
            container_linear_labels.addView(createFilterLabel(filterName, isSecondLabel));
        }
        else if (container_linear_labels.getChildCount() == 1) {
            if (isSecondLabel && filterType > 1) {
                Log.e("DEBUG_prep1", "add to 2nd index (remove 1st index if same exists)");
                container_linear_labels.addView(createFilterLabel(filterName, true), 1);
                if (removePrevious) {
                    container_linear_labels.removeViewAt(0);
                }
            }
            else if (! isSecondLabel && listType > 1) {
                Log.e("DEBUG_prep1", "add to 1st index (remove 2nd index if same exists)");
                container_linear_labels.addView(createFilterLabel(filterName, false), 0);
                if (removePrevious) {
                    container_linear_labels.removeViewAt(1);
                }
            }
        }
        else if (container_linear_labels.getChildCount() > 1) {
            if (isSecondLabel && filterType > 1) {
                Log.e("DEBUG_prep1", "remove item in 2nd index then add to 2nd index");
                container_linear_labels.removeViewAt(1);
                container_linear_labels.addView(createFilterLabel(filterName, true), 1);
            }
            else if (! isSecondLabel && listType > 1) {
                Log.e("DEBUG_prep1", "remove item in 2nd index then add to 1st index");
                container_linear_labels.removeViewAt(0);
                container_linear_labels.addView(createFilterLabel(filterName, false), 0);
            }
        }
    }

    /**
     * Undoes one filter axis. removeSecond resets filterType to 1; otherwise listType goes back to
     * 1 and the artist or show id and name are emptied. With one chip the whole row is cleared and
     * unpadded; with two, only the chip in that slot is removed. Either way a new request follows;
     * with no chips nothing happens.
     */
    private void resetFilterLabels(boolean removeSecond) {
        if (container_linear_labels.getChildCount() == 1) {
            container_linear_labels.setPadding(0, 0, 0, 0);

            if (removeSecond) {
                Log.e("DEBUG_prep2", "reset filterType, remove all label, then refresh");
                filterType = 1;
            }
            else {
                Log.e("DEBUG_prep2", "reset listType & listTypeId, remove all label, then refresh");
                listTypeId = "";
                listTypeName = "";
                listType = 1;
            }

            container_linear_labels.removeAllViews();
            layout_loading.setVisibility(View.VISIBLE);
            requestContent();
        }
        else if (container_linear_labels.getChildCount() > 1) {
            if (removeSecond) {
                Log.e("DEBUG_prep2", "reset filterType, remove 2nd index, then refresh");
                filterType = 1;
                container_linear_labels.removeViewAt(1);
            }
            else {
                Log.e("DEBUG_prep2", "reset listType & listTypeId,remove 1st index, then refresh");
                listTypeId = "";
                listTypeName = "";
                listType = 1;
                container_linear_labels.removeViewAt(0);
            }

            layout_loading.setVisibility(View.VISIBLE);
            requestContent();
        }
    }

    /**
     * Removes any artist or show picker placed in container_filter.
     */
    private void clearFilterContainer() {
        container_filter.removeAllViews();
    }

    /**
     * Asks VolleyManager to cancelAll for the paging tags of the current mode, then drops a
     * trailing null footer from items.
     */
    private void removeLoadingFooter() {
        if (isSuccessMode) {
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessAllRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessArtistRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessShowRequest");
        }
        else {
            VolleyManager.getInstance(i1()).cancelAll("entTracker404AllRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTracker404ArtistRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTracker404ShowRequest");
        }
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            adapter.m(items.size());
        }
    }

    /**
     * Asks VolleyManager to cancelAll for the first-page tags and for the paging tags of the
     * current mode, then hides the full-screen loading view.
     */
    private void hideLoadingAndTrack() {
        VolleyManager.getInstance(i1()).cancelAll("entTrackerRequest");
        VolleyManager.getInstance(i1()).cancelAll("entTrackerArtistRequest");
        VolleyManager.getInstance(i1()).cancelAll("entTrackerShowRequest");
        if (isSuccessMode) {
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessAllRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessArtistRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTrackerSuccessShowRequest");
        }
        else {
            VolleyManager.getInstance(i1()).cancelAll("entTracker404AllRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTracker404ArtistRequest");
            VolleyManager.getInstance(i1()).cancelAll("entTracker404ShowRequest");
        }
        layout_loading.setVisibility(View.GONE);
    }

    /**
     * Places a new ArtistFilterFragment in container_filter with the slide_in_up_frag and
     * trans_stay animations. A picker in that container is what onCloseFilterClick checks for.
     */
    private void openArtistFilter() {
        androidx.fragment.app.p ft = g1().z().a();
        ft.p(R.anim.slide_in_up_frag, R.anim.trans_stay);
        ft.n(R.id.container_filter, new ArtistFilterFragment());
        ft.g();
    }

    /**
     * Same as openArtistFilter, with ShowFilterFragment.
     */
    private void openShowFilter() {
        androidx.fragment.app.p ft = g1().z().a();
        ft.p(R.anim.slide_in_up_frag, R.anim.trans_stay);
        ft.n(R.id.container_filter, new ShowFilterFragment());
        ft.g();
    }

    /**
     * Undoes a failed page load: the footer goes and isLoading is cleared, so scrolling can retry.
     * The no-results panel appears only when neither items nor pendingItems holds anything.
     */
    public void onLoadError() {
        if (! items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            adapter.m(items.size());
        }
        isLoading = false;

        if (items.isEmpty() && pendingItems.isEmpty() && (nextPage == 1 || nextPage > 1)) {
            container_no_results.setVisibility(View.VISIBLE);
            layout_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest entry, seeded from the first element rather than 0 so that all-negative
     * input works: [-1, 5, 3] gives 5, [-2, -1] gives -1, and an empty array gives 0.
     */
    public int maxValue(int[] inputArray) {
        int maxValue = 0;
        for (int i = 0; i < inputArray.length; i++) {
            if (i == 0) {
                maxValue = inputArray[i];
            }
            else if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }
}
