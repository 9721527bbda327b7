/*
 * Builds a favorites screen: a two-column staggered grid that merges content for each favorite
 * artist and show of the host activity into one list sorted by date, newest first. After a
 * one-second delayed init, the favorites become an ordered list of list types, and loading walks
 * them one at a time. loadListType issues a request, and the response arrives in populateItems,
 * which filters items into pendingItems2 and either fetches a further page through loadMore2 or
 * hands off to onDataLoaded. onDataLoaded moves up to 20 items into items2 and then either starts
 * the next list type or, once every type is done or the limit is reached, sorts the list and shows
 * the edit button. Static flags such as loadingInProgress and retryIndex are shared by all
 * instances, and they let p0 cancel tagged VolleyManager requests while a load is still running.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.api.client.ApiClient;
import com.valvotro.entertainment.mobile.adapter.MyFavoritesMasonryAdapter;
import com.valvotro.entertainment.mobile.customviews.CustomStaggeredLayoutManager;
import com.valvotro.entertainment.mobile.customviews.SpacingItemDecoration;
import com.valvotro.entertainment.mobile.model.BookmarkItem;
import com.valvotro.entertainment.mobile.model.BookmarkListResponse;
import com.valvotro.entertainment.mobile.model.feed.FeedItem;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyFavoritesFragment extends EntertainmentFragment {

    @BindView(R.id.btn_get_started)
    Button btnGetStarted;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txt_personalized_my_favorites)
    TextView txtPersonalize;
    @BindView(R.id.recycler_entertainment)
    RecyclerView recyclerView1;
    @BindView(R.id.floatbtn2)
    ImageView floatbtn;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout layoutSwipe;
    @BindView(R.id.container_no_results)
    RelativeLayout container_no_results;
    @BindView(R.id.layout_loading)
    View layout_loading;
    @BindView(R.id.container_filter)
    FrameLayout container_filter;
    @BindView(R.id.container_linear_labels)
    LinearLayout container_linear_labels;
    @BindView(R.id.container_main_filter)
    LinearLayout container_main_filter;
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
    /**
     * Index into listTypes of the next list type to request; loadListType(++retryIndex) advances
     * it, and startLoading and the final onDataLoaded pass reset it to 0.
     */
    private static int retryIndex;
    /**
     * True from startLoading until onDataLoaded finishes the whole chain; p0 checks it to decide
     * whether in-flight requests must be cancelled.
     */
    private static boolean loadingInProgress;
    /**
     * Public and static, so other classes can read whether the last load run finished;
     * startLoading clears it and onDataLoaded sets it once the page limit or the end of listTypes
     * is reached.
     */
    public static boolean allItemsLoaded;
    /**
     * Tracks which search tab is active; the two tab handlers return early when the tapped tab
     * already matches, so the search box is not reset by a repeated tap.
     */
    private static boolean artistMode;
    /**
     * Static alias of recyclerView1, set in setupRecyclerView, so code outside this instance can
     * reach the grid.
     */
    public static RecyclerView favoritesRecycler;
    /* Vars */
    public ArrayList<FeedItem> items2;
    /**
     * Per-request buffer: populateItems appends the items that pass its filters here, and
     * onDataLoaded moves at most 20 of them into items2 and then clears it.
     */
    public ArrayList<FeedItem> pendingItems2;
    private MyFavoritesMasonryAdapter adapter2;
    /**
     * Id and upper-cased display name of the list type being loaded, copied from listTypes by
     * loadListType and used in request arguments, analytics labels and log lines.
     */
    private String listTypeId2, listTypeName2;
    /**
     * 2 for an artist and 3 for a show when taken from listTypes; setupRecyclerView starts it at
     * 1, the feed case of the request switches.
     */
    private int listType2;
    /**
     * Content filter for requests and for populateItems: 1 all, 2 articles, 3 photos, 4 videos;
     * setupRecyclerView sets it to 1.
     */
    private int filterType2;
    /**
     * When true, loadListType cancels the mode-specific requests and drops the trailing null entry
     * before each new request.
     */
    private boolean trackRequests;
    /**
     * Counts list types whose results have been passed through onDataLoaded; once it reaches
     * listTypes.size() the chain ends.
     */
    private int currentUiPage;
    /**
     * Last page number given to populateItems; onLoadError only shows the empty-results view while
     * it is zero or more.
     */
    private int currentPage;
    MainActivity mainActivity;
    GoogleAnalytics analytics, secondaryAnalytics;
    Tracker primaryTracker, secondaryTracker2;
    /**
     * One map per favorite with keys listTypeId, listTypeName and listType, artists first and then
     * shows, in the order the activity returns them.
     */
    private ArrayList<HashMap<String, String>> listTypes;

    /**
     * Fonts are applied by resource id on the inflated view, so this must run after onCreateView
     * has inflated the layout.
     */
    private void applyFonts(View view) {
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.txt_filterby), FontUtils.labelTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.btn_articles), FontUtils.bodyTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.btn_photos), FontUtils.bodyTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.btn_videos), FontUtils.bodyTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.btn_artist), FontUtils.bodyTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.btn_show), FontUtils.bodyTypeface);
        FontUtils.applyTypeface(mainActivity, view.findViewById(R.id.txt_no_results), FontUtils.noticeTypeface);
    }

    /**
     * Reverses the natural order of FeedItem.date so the larger date sorts first; used once, when
     * onDataLoaded finishes the chain.
     */
    static class ReverseItemComparator implements Comparator<FeedItem> {
        @Override
        public int compare(FeedItem lhs, FeedItem rhs) {
            return rhs.date.compareTo(lhs.date);
        }
    }

    /* Private Methods */
    private void addPendingItem(FeedItem item) {
        pendingItems2.add(item);
    }

    /**
     * Appends items in the given order, skipping any whose id already appears in items2, so the
     * same item reached through two favorites is shown once.
     */
    private void addUniqueItems(List<FeedItem> listOfItems) {
        for (FeedItem feedItem : listOfItems) {
            if (isNotDuplicate(feedItem)) {
                items2.add(feedItem);
            }
        }
    }

    /**
     * The cap is 20 items per favorite, matching the 20 that onDataLoaded takes from each list
     * type; for example 2 artists and 1 show give (2 + 1) * 20 = 60. listTypes is built first if
     * missing, which also makes the loading layout visible.
     */
    private int getPageLimit() {
        if (listTypes == null) {
            buildListTypes();
        }
        int result = (mainActivity.getFavoriteArtistCount() + mainActivity.getFavoriteShowCount()) * 20;
        Log.e("getLimit()", "Limit is: " + result);
        return result;
    }

    private void hideKeyboard() {
        View view = mainActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Linear scan comparing ids case-insensitively, so "Ab12" and "ab12" count as the same item;
     * the cost grows with items2 for each candidate.
     */
    private boolean isNotDuplicate(FeedItem item) {
        for (FeedItem event : items2) {
            if (event.id.equalsIgnoreCase(item.id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The swipe spinner is stopped at once and the loading layout stands in for it while loadData
     * restarts the chain from the first list type.
     */
    private void onRefresh2() {
        layoutSwipe.setRefreshing(false);
        loadData();
    }

    private void clearSearchText(View view) {
        mainActivity.txtSearch.setText("");
    }

    /**
     * Switches the search box to artist mode with a letters-and-spaces filter, sets the tab
     * backgrounds and asks the activity to show artist search.
     */
    private void onArtistTabClicked(View view) {
        if (artistMode) return;

        artistMode = true;
        setupSearchFilter("Search for your favorite artist", true);
        mainActivity.rbtnArtist.setBackgroundResource(R.drawable.rbtn_artist_active);
        mainActivity.rbtnArtist.setChecked(true);
        mainActivity.rbtnShow.setBackgroundResource(R.drawable.rbtn_show_inactive);
        layout_loading.setVisibility(View.GONE);

        mainActivity.showArtistSearch();
    }

    /**
     * Cancels only the request tags for the current isSuccessMode, then drops a trailing null
     * entry in items2 if there is one; both loadListType and onDataLoaded rely on that trailing
     * null never becoming a visible item.
     */
    private void removeLoadingFooter() {
        if (isSuccessMode) {
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessAllRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessArtistRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessShowRequest");
        }
        else {
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404AllRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404ArtistRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404ShowRequest");
        }

        if (items2.size() > 0) {
            if (items2.get(items2.size() - 1) == null) {
                items2.remove(items2.size() - 1);
                adapter2.m(items2.size());
            }
        }
    }

    /**
     * Mirror of onArtistTabClicked for shows; its filter also accepts digits, so titles with
     * numbers can be typed.
     */
    private void onShowTabClicked(View view) {
        if (!artistMode) return;

        artistMode = false;
        setupSearchFilter("Search for your favorite show", false);
        mainActivity.rbtnArtist.setBackgroundResource(R.drawable.rbtn_artist_inactive);
        mainActivity.rbtnShow.setBackgroundResource(R.drawable.rbtn_show_active);
        mainActivity.rbtnShow.setChecked(true);
        layout_loading.setVisibility(View.GONE);

        mainActivity.showShowSearch();
    }

    // Cancels pending tracker requests
    private void hideLoadingAndTrack() {
        VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerRequest");
        VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerArtistRequest");
        VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerShowRequest");
        if (isSuccessMode) {
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessAllRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessArtistRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTrackerSuccessShowRequest");
        }
        else {
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404AllRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404ArtistRequest");
            VolleyManager.getInstance(mainActivity.getApplicationContext()).cancelRequest("entTracker404ShowRequest");
        }

        // Hide loading
        layout_loading.setVisibility(View.GONE);
    }

    /**
     * Enters the search flow from the personalize prompt with artist search preselected and its
     * letters-only filter installed.
     */
    private void onGetStartedClicked(View view) {
        artistMode = true;
        AppUtils.trackEvent(primaryTracker, "UI_FAVORITES_START", "android_get_started", mainActivity);
        showFavoriteSearchTabs();
        layout_loading.setVisibility(View.GONE);
        setupSearchFilter("Search for your favorite artist", artistMode);

        mainActivity.showArtistSearch();
    }

    /**
     * Reopens artist search from the edit button; unlike onGetStartedClicked it does not call
     * setupSearchFilter, so the hint and input filter already on the search box stay in place.
     */
    private void onEditClicked(View view) {
        artistMode = true;
        showFavoriteSearchTabs();
        layout_loading.setVisibility(View.GONE);

        mainActivity.showArtistSearch();
    }

    /**
     * Resets every piece of load state before building listTypes, so a refresh starts from list
     * type 0 with empty lists. Without favorites no request is made and the personalize prompt is
     * shown instead.
     */
    private void startLoading() {
        loadingInProgress = true;
        allItemsLoaded = false;
        retryIndex = 0;
        items2.clear();
        pendingItems2.clear();
        currentUiPage = 0;

        buildListTypes();
        if (mainActivity.hasFavorites()) {
            loadListType(0);
        }
        else {
            showPersonalizePrompt();
        }
    }

    /**
     * Replaces the search box's filter array with one filter. If any character in the inserted
     * text is not allowed, returning "" drops the whole insertion; returning null keeps it.
     * Pasting "AC/DC" in letters-only mode therefore inserts nothing, because of the slash.
     */
    private void setupSearchFilter(String hintText, boolean lettersOnly) {
        mainActivity.txtSearch.setText("");
        mainActivity.txtSearch.setHint(hintText);
        hideKeyboard();
        mainActivity.txtSearch.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source != null) {
                for (int i = start; i < end; i ++) {
                    if (lettersOnly) {
                        if (!Character.isLetter(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                    else {
                        if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                }
            }
            return null;
        }});
        mainActivity.btnClearSarch.setOnClickListener(view -> clearSearchText(view));
    }

    private void bindTabListeners() {
        mainActivity.rbtnArtist.setOnClickListener(view -> onArtistTabClicked(view));
        mainActivity.rbtnShow.setOnClickListener(view -> onShowTabClicked(view));
    }

    /**
     * Must run before any load: it creates items2 and pendingItems2, which the adapter,
     * startLoading and the callbacks all use, and it finishes by starting the first load.
     */
    private void setupRecyclerView() {
        filterType2 = 1;
        listType2 = 1;
        items2 = new ArrayList<>();
        pendingItems2 = new ArrayList<>();

        CustomStaggeredLayoutManager itemLayoutManager = new CustomStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(itemLayoutManager);
        favoritesRecycler = recyclerView1;

        adapter2 = new MyFavoritesMasonryAdapter(mainActivity, items2, primaryTracker, secondaryTracker2);
        favoritesRecycler.setAdapter(adapter2);

        // Add item spacing
        int spacingDP = 4;
        // Converts 4 dp to pixels for the item decoration; at a density of 2.75 that is
        // Math.round(4 * 2.75) = 11 px.
        float scale = getResources().getDisplayMetrics().density;
        int spacingPX = Math.round((float) spacingDP * scale);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spacingPX);
        favoritesRecycler.h(itemDecoration);

        // Swipe refresh listener
        layoutSwipe.setOnRefreshListener(this::onRefresh2);

        // Load Data
        loadData();
    }

    /**
     * Hides the favorites search controls on the activity and shows its main tabs, the state this
     * screen expects when it first opens.
     */
    private void hideSearchChrome() {
        mainActivity.txtSearch.setVisibility(View.GONE);
        mainActivity.llMyFavorite.setVisibility(View.GONE);
        mainActivity.btnBackMyFav.setVisibility(View.GONE);
        mainActivity.btnEditMyFav.setVisibility(View.GONE);
        mainActivity.llTabs.setVisibility(View.VISIBLE);
    }

    /**
     * The loading layout stays visible but with its spinner hidden, so it serves as the container
     * for the prompt text and the Get Started button.
     */
    private void showPersonalizePrompt() {
        progressBar.setVisibility(View.GONE);
        layout_loading.setVisibility(View.VISIBLE);
        txtPersonalize.setVisibility(View.VISIBLE);
        txtPersonalize.setTypeface(FontUtils.bodyTypeface);
        btnGetStarted.setVisibility(View.VISIBLE);

        btnGetStarted.setOnClickListener(view -> onGetStartedClicked(view));
    }

    /**
     * Rebuilt on every load so that favorites added or removed since the last run are picked up.
     * The artist name is read from the "artist" key and the show title from "show_title", both
     * upper-cased; artist entries get listType "2" and show entries "3".
     */
    private void buildListTypes() {
        layout_loading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Add all Bookmarks to a List
        listTypes = new ArrayList<HashMap<String, String>>();
        if (mainActivity.getFavoriteArtistCount() > 0) {
            for (HashMap<String, String> git : mainActivity.getFavoriteArtists()) {
                // create a new HashMap
                HashMap<String, String> listType = new HashMap<String, String>();
                // adding items from git to listType
                listType.put("listTypeId", git.get("id"));
                listType.put("listTypeName", git.get("artist").toUpperCase());
                listType.put("listType", "2");
                // adding HashList to ArrayList
                listTypes.add(listType);
            }
        }
        if (mainActivity.getFavoriteShowCount() > 0) {
            for (HashMap<String, String> git : mainActivity.getFavoriteShows()) {
                // create a new HashMap
                HashMap<String, String> listType = new HashMap<String, String>();
                // adding items from git to listType
                listType.put("listTypeId", git.get("id"));
                listType.put("listTypeName", git.get("show_title").toUpperCase());
                listType.put("listType", "3");
                // adding HashList to ArrayList
                listTypes.add(listType);
            }
        }
    }

    private void showEditButton() {
        mainActivity.btnEditMyFav.setVisibility(View.VISIBLE);
        mainActivity.btnEditMyFav.setOnClickListener(view -> onEditClicked(view));
    }

    private void showFavoriteSearchTabs() {
        mainActivity.llTabs.setVisibility(View.GONE);
        mainActivity.llMyFavorite.setVisibility(View.VISIBLE);
        mainActivity.rbtnArtist.setBackgroundResource(R.drawable.rbtn_artist_active);
        mainActivity.rbtnArtist.setChecked(true);
        mainActivity.rbtnShow.setBackgroundResource(R.drawable.rbtn_show_inactive);
    }

    /**
     * Saves in MainActivity.hadCheckedTab whether a main tab was selected, since
     * getCheckedRadioButtonId returns -1 when none is, and then clears the selection with
     * check(-1).
     */
    private void setupToolbar() {
        mainActivity.setToolbarTitle("MY FAVORITES");
        mainActivity.refreshToolbar();
        hideSearchChrome();
        if (mainActivity.tabs.getCheckedRadioButtonId() != -1) {
            MainActivity.hadCheckedTab = true;
        }
        else {
            MainActivity.hadCheckedTab = false;
        }
        mainActivity.tabs.check(-1);
    }

    /**
     * Only checks the network; without it a toast is shown and the current list and state are left
     * as they are.
     */
    private void loadData() {
        if (AppUtils.isNetworkAvailable(mainActivity)) {
            layout_loading.setVisibility(View.VISIBLE);
            startLoading();
        }
        else {
            Toast.makeText(mainActivity, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An index past the end of listTypes, or a missing or non-numeric listType value, makes the
     * lookup throw, and the method then returns without sending a request, so the chain stops
     * there. Otherwise the request is chosen by listType2 and then filterType2, and its response
     * later arrives in populateItems.
     */
    private void loadListType(int index) {
        try {
            final HashMap<String, String> listTypeMap = listTypes.get(index);
            listTypeId2 = listTypeMap.get("listTypeId");
            listTypeName2 = listTypeMap.get("listTypeName");
            listType2 = Integer.parseInt(listTypeMap.get("listType"));
            Log.e("setMyFavModel()", "setMyFavModel() has been called @ index: " + currentUiPage);
        } catch (Exception x) {
            x.printStackTrace();
            return;
        }

        if (AppUtils.isNetworkAvailable(mainActivity)) {
            if (trackRequests) {
                removeLoadingFooter();
            }
            switch (listType2) {
                case 1: // Feed
                    switch (filterType2) {
                        case 1:
                            ApiClient.loadAllFeed(this);
                            break;
                        case 2:
                            ApiClient.loadAllFeed(this);
                            break;
                        case 3:
                            ApiClient.loadAllPhotos(this);
                            break;
                        case 4:
                            ApiClient.loadAllVideos(this);
                            break;
                    }
                    break;
                case 2: // Artists
                    switch (filterType2) {
                        case 1:
                            ApiClient.loadArtistFeed(this, listTypeId2);
                            break;
                        case 2:
                            ApiClient.loadArtistArticles(this, listTypeId2);
                            AppUtils.trackEvent(primaryTracker, "UI_ENT_FILTER", "android_filter_artist_" + listTypeName2 + "_articles", t());
                            break;
                        case 3:
                            ApiClient.loadArtistPhotos(this, listTypeId2);
                            break;
                        case 4:
                            ApiClient.loadArtistVideos(this, listTypeId2);
                            break;
                    }
                    break;
                case 3: // Shows
                    switch (filterType2) {
                        case 1:
                            ApiClient.loadShowFeed(this, listTypeId2);
                            break;
                        case 2:
                            ApiClient.loadShowArticles(this, listTypeId2);
                            break;
                        case 3:
                            ApiClient.loadShowPhotos(this, listTypeId2);
                            break;
                        case 4:
                            ApiClient.loadShowVideos(this, listTypeId2);
                            break;
                    }
                    break;
            }
        } else {
            Toast.makeText(mainActivity, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the next page of the current list type in one of two paging schemes chosen by
     * isSuccessMode: the S3 methods receive cPage - 1 and the Page methods cPage + 1. Called with
     * page 3, that is 2 or 4. Without a network, any existing list is left in place and a toast is
     * shown.
     */
    private void loadMore2(int cPage) {
        if (AppUtils.isNetworkAvailable(mainActivity)) {
            if (isSuccessMode) {
                Log.e("loadMore() S3", "loadMore() S3 has been called @ page: " + cPage + " of listTypeId: " + listTypeId2 + " and listTypeName: " + listTypeName2);
                switch (listType2) {
                    case 1: // Feed
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadAllFeedS3(this, cPage - 1);
                                break;
                            case 2:
                                ApiClient.loadAllFeedS3(this, cPage - 1);
                                break;
                            case 3:
                                ApiClient.loadAllPhotosS3(this, cPage - 1);
                                break;
                            case 4:
                                ApiClient.loadAllVideosS3(this, cPage - 1);
                                break;
                        }
                        break;
                    case 2: // Artists
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadArtistFeedS3(this, cPage - 1, listTypeId2);
                                break;
                            case 2:
                                ApiClient.loadArtistArticlesS3(this, cPage - 1, listTypeId2);
                                break;
                            case 3:
                                ApiClient.loadArtistPhotosS3(this, cPage - 1, listTypeId2);
                                break;
                            case 4:
                                ApiClient.loadArtistVideosS3(this, cPage - 1, listTypeId2);
                                break;
                        }
                        break;
                    case 3: // Shows
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadShowFeedS3(this, cPage - 1, listTypeId2);
                                break;
                            case 2:
                                ApiClient.loadShowArticlesS3(this, cPage - 1, listTypeId2);
                                break;
                            case 3:
                                ApiClient.loadShowPhotosS3(this, cPage - 1, listTypeId2);
                                break;
                            case 4:
                                ApiClient.loadShowVideosS3(this, cPage - 1, listTypeId2);
                                break;
                        }
                        break;
                }
            } else {
                Log.e("loadMore() DYNAMIC", "loadMore() DYNAMIC has been called @ page: " + cPage + " of listTypeId: " + listTypeId2 + " and listTypeName: " + listTypeName2);
                switch (listType2) {
                    case 1: // Feed
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadAllFeedPage(this, cPage + 1);
                                break;
                            case 2:
                                ApiClient.loadAllFeedPage(this, cPage + 1);
                                break;
                            case 3:
                                ApiClient.loadAllPhotosPage(this, cPage + 1);
                                break;
                            case 4:
                                ApiClient.loadAllVideosPage(this, cPage + 1);
                                break;
                        }
                        break;
                    case 2: // Artists
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadArtistFeedPage(this, cPage + 1, listTypeId2);
                                break;
                            case 2:
                                ApiClient.loadArtistArticlesPage(this, cPage + 1, listTypeId2);
                                break;
                            case 3:
                                ApiClient.loadArtistPhotosPage(this, cPage + 1, listTypeId2);
                                break;
                            case 4:
                                ApiClient.loadArtistVideosPage(this, cPage + 1, listTypeId2);
                                break;
                        }
                        break;
                    case 3: // Shows
                        switch (filterType2) {
                            case 1:
                                ApiClient.loadShowFeedPage(this, cPage + 1, listTypeId2);
                                break;
                            case 2:
                                ApiClient.loadShowArticlesPage(this, cPage + 1, listTypeId2);
                                break;
                            case 3:
                                ApiClient.loadShowPhotosPage(this, cPage + 1, listTypeId2);
                                break;
                            case 4:
                                ApiClient.loadShowVideosPage(this, cPage + 1, listTypeId2);
                                break;
                        }
                        break;
                }
            }
        } else {
            if (items2.size() > 0) {
                favoritesRecycler.i1(0);
            }
            Toast.makeText(mainActivity, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the two analytics trackers before the adapter, because setupRecyclerView passes both
     * trackers into it; fonts and the list are only set up when S() returns true.
     */
    private void initViews(View view) {
        mainActivity.prepareScreen();

        // Analytics - Primary Tracker
        analytics = GoogleAnalytics.getInstance(mainActivity);
        analytics.getLogger().setLogLevel(0);
        primaryTracker = analytics.newTracker("UA-00000000-1");
        primaryTracker.I0("My Favorites");
        AppUtils.setupTracker(primaryTracker);

        // Secondary tracker
        secondaryAnalytics = GoogleAnalytics.getInstance(mainActivity);
        secondaryAnalytics.o(1);
        secondaryTracker2 = secondaryAnalytics.newTracker(AppConfig.secondaryTrackingId);
        secondaryTracker2.I0("My Favorites");

        // Init listeners and UI
        if (S()) {
            applyFonts(view);
            setupRecyclerView();
        }
    }

    /**
     * Callback for each request started by loadListType or loadMore2. A response that cannot be
     * parsed skips to the next list type, but only when items2 already holds items; on an empty
     * list the chain stops here.
     */
    @Override
    public void populateItems(String response, int page) {
        this.currentPage = page;
        Gson gson = new Gson();
        BookmarkListResponse listResponse;
        try {
            listResponse = gson.fromJson(response, BookmarkListResponse.class);
        } catch (Exception ex) {
            Log.e("setContents()", "setContents() Exception!!!!");
            if (items2.size() > 0) {
                loadListType(++retryIndex);
            }
            return;
        }
        for (int i = 0; i < listResponse.getItems().size(); i++) {
            FeedItem feedItem = new FeedItem();
            feedItem.id = ((BookmarkItem) listResponse.getItems().get(i)).getId();
            feedItem.title = ((BookmarkItem) listResponse.getItems().get(i)).getTitle();
            ((BookmarkItem) listResponse.getItems().get(i)).getSummary();
            ((BookmarkItem) listResponse.getItems().get(i)).getAuthor();
            feedItem.date = ((BookmarkItem) listResponse.getItems().get(i)).getDate();
            feedItem.image = ((BookmarkItem) listResponse.getItems().get(i)).getImage();
            ((BookmarkItem) listResponse.getItems().get(i)).getLink();
            feedItem.status = ((BookmarkItem) listResponse.getItems().get(i)).getStatus();
            feedItem.source = ((BookmarkItem) listResponse.getItems().get(i)).getSource();
            feedItem.category = ((BookmarkItem) listResponse.getItems().get(i)).getCategory();
            feedItem.contentType = ((BookmarkItem) listResponse.getItems().get(i)).getContentType();
            feedItem.published = ((BookmarkItem) listResponse.getItems().get(i)).getPublished();
            ((BookmarkItem) listResponse.getItems().get(i)).getTags();
            feedItem.views = ((BookmarkItem) listResponse.getItems().get(i)).getViews();
            feedItem.extras.put("url", ((BookmarkItem) listResponse.getItems().get(i)).getExtras().get("url"));
            feedItem.extras.put("orientation", ((BookmarkItem) listResponse.getItems().get(i)).getExtras().get("orientation"));
            feedItem.extras.put("position", ((BookmarkItem) listResponse.getItems().get(i)).getExtras().get("position"));
            feedItem.extras.put("percentage", ((BookmarkItem) listResponse.getItems().get(i)).getExtras().get("percentage"));
            // An item is kept only when published is "1" and status is "1" or empty; the filter
            // type then selects content types: filter 1 accepts "0", "1", "2" and "16", filter 2
            // "0" and "16", filter 3 "1", and filter 4 "2".
            if (feedItem.published.equals("1") && (feedItem.status.equals("1") || feedItem.status.equals(""))) {
                switch (filterType2) {
                    case 1: { // All Content Type
                        if (feedItem.contentType.equals("0") || feedItem.contentType.equals("1") || feedItem.contentType.equals("2")) {
                            addPendingItem(feedItem);
                        }
                        if (feedItem.contentType.equals("16")) {
                            addPendingItem(feedItem);
                        }
                        break;
                    }
                    case 2: { // Articles Only
                        if (feedItem.contentType.equals("0")) {
                            addPendingItem(feedItem);
                        }
                        if (feedItem.contentType.equals("16")) {
                            addPendingItem(feedItem);
                        }
                        break;
                    }
                    case 3: { // Photos Only
                        if (feedItem.contentType.equals("1")) {
                            addPendingItem(feedItem);
                        }
                        break;
                    }
                    case 4: { // Videos Only
                        if (feedItem.contentType.equals("2")) {
                            addPendingItem(feedItem);
                        }
                        break;
                    }
                }
            }
        }

        // Page 1 always goes straight to onDataLoaded. Any later page with at most 20 items
        // pending asks for the next page, so the buffer keeps filling across pages; for example
        // page 2 with 15 items pending calls loadMore2(2).
        if (pendingItems2.size() < 21 && page != 1) {

            // Load the next page if there aren't enough items
            loadMore2(page);
        } else {
            onDataLoaded();
        }
    }

    /**
     * Finishes one list type. subList(0, 20) throws when fewer than 20 items are pending, and the
     * catch then adds all of them, so each list type contributes at most 20 items. For example,
     * with 2 artists and 1 show the third call raises currentUiPage to 3, which equals
     * listTypes.size(), and ends the chain.
     */
    @Override
    public void onDataLoaded() {
        currentUiPage++;
        if (items2.size() > 0) {
            if (items2.get(items2.size() - 1) == null) {
                items2.remove(items2.size() - 1);
                adapter2.m(items2.size());
            }
        }
        try {
            addUniqueItems(pendingItems2.subList(0, 20)); // at most 20 items per list type
        } catch (Exception x) {
            addUniqueItems(pendingItems2);
        }

        pendingItems2.clear();

        Log.e("showRemainingItems()", "showRemainingItems() has been called for currentUIPage: " + currentUiPage + " of listTypeId: " + listTypeId2 + " and listTypeName: " + listTypeName2 + " listItems.size(): " + items2.size());
        // Either bound ends the chain: the item cap from getPageLimit or having handled every list
        // type, whichever comes first.
        allItemsLoaded = items2.size() >= getPageLimit() || currentUiPage >= listTypes.size();
        if (allItemsLoaded) {

            Collections.sort(items2, new ReverseItemComparator()); // Sorts 'items' by date in descending order
            adapter2.j();
            layout_loading.setVisibility(View.GONE);
            container_no_results.setVisibility(View.GONE);
            showEditButton();
            Log.e("showRemainingItems()", "LAST CALL showRemainingItems() listItems.size(): " + items2.size());
            retryIndex = 0;
            loadingInProgress = false;
        }
        else {

            // Load remaining list types
            loadListType(++retryIndex);
        }
    }

    /**
     * Drops a trailing null entry, then shows the empty-results view only when nothing has been
     * collected at all; with items already present the error leaves the list as it is.
     */
    @Override
    public void onLoadError() {
        if (items2.size() > 0 && items2.get(items2.size() - 1) == null) {
            items2.remove(items2.size() - 1);
            adapter2.m(items2.size());
        }
        if (items2.isEmpty() && pendingItems2.isEmpty()) {
            if (currentPage >= 0) {
                container_no_results.setVisibility(View.VISIBLE);
                layout_loading.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public int maxValue(int[] array_p) {
        int retval = 0;
        for (int i = 0; i < array_p.length; i++) {
            if (i == 0) {
                retval = array_p[i];
            }
            else {
                if (array_p[i] > retval) {
                    retval = array_p[i];
                }
            }
        }
        return retval;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entertainment, container, false);
        ButterKnife.bind(this, view);
        hasPendingRefresh = true;

        // Initialize Views
        mainActivity = (MainActivity) g1();

        // Initialize with a delay of 1000ms
        if (mainActivity.delayedInitTimer != null) {
            mainActivity.delayedInitTimer.cancel();
            mainActivity.delayedInitTimer = null;
        }

        // With both the total and the interval at 1000 ms, onTick does nothing and all the work
        // happens in onFinish.
        mainActivity.delayedInitTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                initViews(view);
            }
        };
        mainActivity.delayedInitTimer.start();

        setupToolbar();
        bindTabListeners();

        return view;
    }

    @Override
    public void p0() {
        super.p0();

        // Cancels pending requests while loading is still in progress
        if (loadingInProgress) {
            hideLoadingAndTrack();
        }
    }
}
