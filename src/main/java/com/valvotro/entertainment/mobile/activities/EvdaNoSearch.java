/*
 * Runs a two-tab search screen. Index 0 searches shows and index 1 searches episodes, and one
 * RecyclerView swaps between a separate adapter for each tab. Every edit to the search field calls
 * performSearch, which cancels pending requests by LOADER_TAG. It then either clears the current
 * tab for short text or queues page 1 through that tab's SearchLoader. SearchRequest stamps its
 * query and page onto the response, and handleResponse uses them to fill the matching adapter,
 * record the last page and toggle the no-results view. The arrays queries, lastPages, adapters and
 * searchLoaders all use the tab index, and one loading flag gates paging driven by scrolling.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Space;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.EpisodeResultsAdapter;
import com.valvotro.entertainment.mobile.adapter.ResultsAdapter;
import com.valvotro.entertainment.mobile.adapter.ShowResultsAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.listener.ItemClickListener;
import com.valvotro.entertainment.mobile.model.content.ContentItem;
import com.valvotro.entertainment.mobile.model.content.Episode;
import com.valvotro.entertainment.mobile.model.content.SearchResponse;
import com.valvotro.entertainment.mobile.model.content.SearchResponse.EpisodeSearchResponse;
import com.valvotro.entertainment.mobile.model.content.SearchResponse.ShowSearchResponse;
import com.valvotro.entertainment.mobile.model.content.Show;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.ApiRequest;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.google.android.material.tabs.TabLayout;

import d.a.b.n;
import d.a.b.u;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EvdaNoSearch extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used both as the log tag and as the request tag, so a single cancelPendingRequests call
     * drops every in-flight search from this screen.
     */
    private static final String LOADER_TAG = "ent_EvdaNoSA";

	/**
	 * Query whose results each tab's adapter currently holds; the tab listener compares it with
	 * the field text to decide whether a new search is needed.
	 */
	private String[] queries;
	/**
	 * Last page loaded for each tab; Integer.MAX_VALUE means no further page may be requested. For
	 * example, after show page 2 arrives this holds 2, so the next request is page 3.
	 */
	private int[] lastPages;
	/**
	 * Shared by both tabs: it blocks scroll-triggered paging while any request is queued and
	 * unanswered.
	 */
	private boolean loading;

	private TabLayout tabs;
	private EditText searchField;
    private View goButton;
    private View clearButton;
	private View noResults;
	private RecyclerView recycler;
	private ResultsAdapter[] adapters;
	private SearchLoader[] searchLoaders;

	private com.google.android.gms.analytics.g_2 tracker;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evdano_search);

		setupTitle();
		// setupSearch assigns tabs, and setupRecycler and the array sizing below call
		// tabs.getTabCount(), so this order must hold.
		setupSearch();
		setupRecycler();

		queries = new String[tabs.getTabCount()];
		Arrays.fill(queries, "");

		lastPages = new int[tabs.getTabCount()];
		// No tab can page until a response with items records a real page number.
		Arrays.fill(lastPages, Integer.MAX_VALUE);

		searchLoaders = new SearchLoader[tabs.getTabCount()];
		// The loader indexes must match the adapter indexes and the mapping in handleResponse,
		// where show responses go to 0 and all others go to 1.
		searchLoaders[0] = this::createShowRequest;
		searchLoaders[1] = this::createEpisodeRequest;

		tracker = com.google.android.gms.analytics.b_2.i(this)
		    .m("UA-00000000-0");
		tracker.I0("Full Episodes");
	}

	@Override
	protected void onPause() {
		super.onPause();

		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		// With no focused view there is no window token to pass, so the keyboard is left as it is.
		if ( v == null || inputManager == null){
			return;
		} else {
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	private void setupRecycler() {

		recycler = findViewById(R.id.recycler);
		noResults = findViewById(R.id.no_results);

		// The same pixel size sets the gaps between grid items and the height of the episode
		// spacer.
		int dimen = getResources().getDimensionPixelSize(R.dimen.vertical_margin_small);

		adapters = new ResultsAdapter[tabs.getTabCount()];
		adapters[0] = new ShowResultsAdapter(R.layout.item_evdano_search_show);
		// createSpacer reads the recycler's layout manager, so one must already be attached when
		// this runs.
		adapters[1] = new EpisodeResultsAdapter(createSpacer(recycler, dimen), R.layout.item_evdano_search_episode);

		recycler.setAdapter((RecyclerView.Adapter) adapters[0]);
		recycler.h(new SpacingDecoration(dimen));
		// Requests the next page when lastVisible equals total, which is one less than
		// adapter.e(). For example, with e() at 20, paging starts when lastVisible reaches 19.
		recycler.k(new RecyclerView.t() {
			@Override
			public void b(RecyclerView recycler, int dx, int dy) {

				RecyclerView.Adapter adapter = recycler.getAdapter();
				GridLayoutManager layout = (GridLayoutManager) recycler.getLayoutManager();

				// Without the loading check, every scroll event at the end would queue the same
				// next page again.
				if (!loading && adapter != null && layout != null) {
					int total = adapter.e() - 1;
					int lastVisible = layout.c2();
					if (total == lastVisible) {
						loadNextPage();
					}
				}
			}
		});
	}

	private void setupSearch() {
		searchField = findViewById(R.id.search_src_text);
		searchField.addTextChangedListener(searchWatcher);

		clearButton = findViewById(R.id.search_close_btn);
		clearButton.setOnClickListener(this::clearSearch);

		goButton = findViewById(R.id.search_go_btn);
		goButton.setOnClickListener(this::submitSearch);

		tabs = findViewById(R.id.tabs);
		tabs.c(tabListener);
	}

	private void setupTitle() {
		findViewById(R.id.back_btn).setOnClickListener(this::goBack);

		TitleTextView title = new TitleTextView(this);
		FontUtils.applyFont(this, title, FontUtils.TITLE_FONT);
		title.setTextSize(12f);
		title.setTextColor(0xFFFFFFFF);
		title.setLetterSpacing(10f);
		title.setText("FULL EPISODES");

		ViewGroup container = findViewById(R.id.container_title);
		container.addView(title);
	}

	private void showNoResults(int position) {
		// Only acts when the answering tab is selected, so a late response for a hidden tab cannot
		// blank the visible one.
		if (position == tabs.getSelectedTabPosition()) {
			recycler.setVisibility(View.INVISIBLE);
			noResults.setVisibility(View.VISIBLE);
		}
	}

	private void startSearch(int position, String query, int page) {
    	// Set before queuing. It is cleared in handleResponse, in logError or in the short-query
    	// branch of performSearch.
    	loading = true;
		n<?> request = searchLoaders[position].load(query, page);
		request.o0(LOADER_TAG);
		VolleyManager.getInstance(this).addToRequestQueue(request);
	}

	private void performSearch() {

		int position = tabs.getSelectedTabPosition();
		// Cancellation does not reset loading; the branch taken below sets it again.
		VolleyManager.getInstance(this).cancelPendingRequests(LOADER_TAG);

		String query = searchField.getText().toString();

		// Counts characters after trimming the ends. For example, " ab " has length 2, so the tab
		// is reset locally with no request, while "abc" starts a page-1 search.
		if (TextUtils.getTrimmedLength(query) < 3) {

			// loading stays true while the adapter is cleared, so the scroll listener cannot page
			// during the reset; lastPages is also reset to stop paging afterwards.
			loading = true;

			adapters[position].clear();

			queries[position] = query;
			lastPages[position] = Integer.MAX_VALUE;

			// Shows the emptied list rather than the no-results view, since no search was made.
			showResults(position);
			loading = false;

		} else {
			startSearch(position, query, 1);
		}
	}

	private void loadNextPage() {
		int position = tabs.getSelectedTabPosition();
		String query = queries[position];

		// Integer.MAX_VALUE marks "no more pages"; incrementing it overflows to a negative value
		int nextPage = lastPages[position] + 1;
		if (nextPage > 0) {
			startSearch(position, query, nextPage);
		}
	}

	private void showResults(int position) {
		if (position == tabs.getSelectedTabPosition()) {
			recycler.setVisibility(View.VISIBLE);
			noResults.setVisibility(View.INVISIBLE);
		}
	}

	private EpisodeSearchRequest createEpisodeRequest(String query, int page) {

		return new EpisodeSearchRequest(query, page,
			this::handleResponse,
			this::logError
		);
	}

	private ShowSearchRequest createShowRequest(String query, int page) {

		return new ShowSearchRequest(query, page,
			this::handleResponse,
			this::logError
		);
	}

	/**
	 * Clears loading so that scrolling can retry; lastPages is left unchanged, so the same next
	 * page is requested again.
	 */
	private void logError(u error) {
		Log.e(LOADER_TAG, error.getMessage(), error);
		loading = false;
	}

	private void openItem(ContentItem<?> item, View anchor) {
		Intent intent;
		if (item instanceof Show) {
			intent = new Intent(this, EvdaNoList.class);
			intent.putExtra("ent.extra.SHOW", item);
		} else {
			intent = new Intent(this, EpisodeContent.class);
			intent.putExtra("ent.extra.EPISODE", item);
		}

		// Scales up from the anchor's centre, starting from zero size; a 300×200 anchor gives a
		// centre of 150,100.
		int centerX = anchor.getWidth() >> 1;
		int centerY = anchor.getHeight() >> 1;
		androidx.core.app.ActivityOptionsCompat transitionCompat = androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(anchor, centerX, centerY, 0, 0);

		startActivity(intent, transitionCompat.toBundle());
	}

	private void handleResponse(SearchResponse<?> response) {

		// The tab is chosen from the response type, not from the selected tab, because the user
		// may have switched tabs since the request was sent.
		int position = 1;
		if (response instanceof ShowSearchResponse) {
			position = 0;
		}

		// Page 1 replaces the list; later pages append to it.
		if (response.getPage() == 1) {
			adapters[position].clear();
		}

		queries[position] = response.getQuery();
		// Reset first, so an empty page stops paging. Example: show page 3 with items sets 3, so
		// page 4 is next; if page 4 comes back empty, this becomes MAX_VALUE and paging stops.
		// Episode responses always leave MAX_VALUE, so episodes never page.
		lastPages[position] = Integer.MAX_VALUE;

		List<?> items = response.getItems();
		if (items.isEmpty()) {
			// An empty later page keeps the items already shown; only an empty first page shows
			// the no-results view.
			if (response.getPage() == 1) {
				showNoResults(position);
			}
		} else {
			for (Object item : items) {
				((ContentItem) item).setOnItemClickListener((ItemClickListener<ContentItem>) this::openItem);
			}

			//episodes don't have pagination for this
			if (position != 1) {
				lastPages[position] = response.getPage();
			}
			adapters[position].addItems(items);

			showResults(position);
		}

		loading = false;
	}

	private static View createSpacer(RecyclerView recycler, int dimension) {
		// Uses the D() params of the recycler's layout manager, then forces full width and the
		// given height.
		ViewGroup.LayoutParams params = recycler.getLayoutManager().D();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = dimension;

		Space space = new Space(recycler.getContext());
		space.setLayoutParams(params);

		return space;
	}

	private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The clear button appears for any text, even whitespace, but the go button uses the
            // same trimmed threshold of 3 as performSearch.
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            goButton.setEnabled(TextUtils.getTrimmedLength(s) >= 3);
            // Each keystroke searches, and each new search cancels the previous one's pending
            // request.
            performSearch();
        }
    };

    private void clearSearch(View v) {
        // Setting empty text fires searchWatcher, which resets the current tab through the
        // short-query branch.
        searchField.setText("");
    }

    private void submitSearch(View v) {
        performSearch();

        AppUtils.trackEvent(tracker, "FULL_EPISODES_SEARCH",
		    "android_fulleps_submit_search", this);
    }

    private void goBack(View v) {
    	onBackPressed();
    }

	private final TabLayout.d_2 tabListener = new TabLayout.d_2() {
		@Override
		public void b(TabLayout.g_2 tab) {

			((GridLayoutManager) recycler.getLayoutManager()).f3(2 - tab.g());
			recycler.setAdapter((RecyclerView.Adapter) adapters[tab.g()]);

			// If the tab already holds results for the current text, only pending requests are
			// cancelled; otherwise the current text is searched on this tab.
			if (TextUtils.equals(queries[tab.g()], searchField.getText().toString())) {
				VolleyManager.getInstance(EvdaNoSearch.this).cancelPendingRequests(LOADER_TAG);
			} else {
				performSearch();
			}

			// Locale.US lowercasing keeps event labels the same on every device locale.
			String name = String.valueOf(tab.i()).toLowerCase(Locale.US);
			AppUtils.trackEvent(tracker, "FULL_EPISODES_SEARCH",
				"android_fulleps_" + name + "_tab", EvdaNoSearch.this);
		}

		@Override
		public void a(TabLayout.g_2 tab) {
			//do nothing
		}

		@Override
		public void c(TabLayout.g_2 tab) {
			//do nothing
		}
	};

	@FunctionalInterface
	private interface SearchLoader {
		n<?> load(String query, int page);
	}

	/**
	 * Shared request logic: it fills the page into the URL, sends q and criteria parameters, turns
	 * a 404 into an empty result, and stamps query and page onto every response.
	 */
	private abstract static class SearchRequest<I extends ContentItem<I>, L extends SearchResponse<I>> extends ApiRequest<L> {

    	protected final String query;
    	protected final int page;

		protected SearchRequest(String base, String query, int page, d.a.b.p.b_2<L> listener, d.a.b.p.a errorListener) {
			super(1, formatUrl(base, page), listener, errorListener);
			this.query = query;
			this.page = page;
		}

    	protected abstract L newModel();

		private static String formatUrl(String base, int page) {
			// Substitutes the page into base's format specifier; Locale.US keeps the digits ASCII
			// whatever the device locale.
			return String.format(Locale.US, base, page);
		}

		@Override
		public void E(u error) {

			d.a.b.k_2 response = error.a;
			if (response == null || response.a != 404) {
				super.E(error);
			} else {
				//a 404 is delivered as an empty result
				F(newModel());
			}
		}

		@Override
		protected Map<String, String> P() {
			// Both show and episode searches send the fixed criteria value show_title.
			Map<String, String> params = new c.e.a<>(2);
			params.put("q", query);
			params.put("criteria", "show_title");
			return params;
		}

		@Override
		protected void F(L response) {
			response.setQuery(query);
			response.setPage(page);
			super.F(response);
		}
	}

	private static class EpisodeSearchRequest extends SearchRequest<Episode, EpisodeSearchResponse> {

		public EpisodeSearchRequest(String query, int page,
									d.a.b.p.b_2<EpisodeSearchResponse> listener,
									d.a.b.p.a errorListener) {
			super(ApiConfig.EPISODE_SEARCH_URL, query, page,
				listener, errorListener);
		}

		@Override
		protected EpisodeSearchResponse newModel() {
			return new EpisodeSearchResponse();
		}
	}

	private static class ShowSearchRequest extends SearchRequest<Show, ShowSearchResponse> {

		public ShowSearchRequest(String query, int page,
								 d.a.b.p.b_2<ShowSearchResponse> listener,
								 d.a.b.p.a errorListener) {
			super(ApiConfig.SHOW_SEARCH_URL, query, page,
				listener, errorListener);
		}

		@Override
		protected ShowSearchResponse newModel() {
			return new ShowSearchResponse();
		}
	}

	/**
	 * Adds spacing between grid cells, with no outer left or right edge and top spacing only on
	 * the first row.
	 */
	private static class SpacingDecoration extends RecyclerView.n {

		private final int spacing;

		public SpacingDecoration(int spacing) {
			this.spacing = spacing;
		}

		@Override
		public void e(Rect outRect, View view,
					  RecyclerView parent, RecyclerView.a0 state) {

			GridLayoutManager layout = (GridLayoutManager) parent.getLayoutManager();
			// Falls back to the default offsets when no grid layout is attached or the view is not
			// visible.
			if (layout == null || view.getVisibility() != View.VISIBLE) {
				super.e(outRect, view, parent, state);
				return;
			}

			int columns = layout.Y2();
			int position = parent.d0(view);

			// Example with columns 2 and spacing 16: position 0 gets top 16, left 0, right 8;
			// position 1 gets top 16, left 8, right 0; position 2 gets top 0.
			outRect.top = position >= columns ? 0 : spacing;
			outRect.bottom = spacing;

			int spanIndex = (position % columns);
			outRect.left = (spanIndex == 0 ? 0 : spacing >> 1);
			// --columns gives the last span index; with one column both left and right are 0.
			outRect.right = ( spanIndex == --columns ? 0 : spacing >> 1);
		}
	}
}
