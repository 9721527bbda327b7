/*
 * Drives a search screen built on a Material SearchView. The editor action or a pull on the
 * refresher sends the text to the view model, and results arrive in handleResult and are shown by
 * onData or onError. onData spreads one SearchResponse over a ConcatAdapter holding a status
 * message, an optional header, a show shelf, a shorts row and the web-item sections. A real
 * response locks the edit text and enables the refresher, and emptying the text unlocks it and
 * calls retry. Item clicks start activities by intent, and events and screen tracking are sent
 * only while the overlay shows.
 */
package com.valvotro.entertainment.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.HeaderAdapter;
import adapters.StatusAdapter;

import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;

import com.valvotro.entertainment.mobile.search.api.SearchResponse;
import com.valvotro.entertainment.mobile.search.api.WebItem;
import com.valvotro.entertainment.mobile.shorts.ShortsSectionAdapter;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.google.android.material.search.SearchView;
import com.google.gson.Gson;

import app.layout.binding.SearchResultsBinding;

import ent.feature.dallavio.api.DallavioSectionPaths;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.music.api.MusicSectionPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import androidx.collection.ArrayMap;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import app.ui.result.Result;

import search.ArticleSectionAdapter;
import search.PhotoSectionAdapter;
import search.SearchBaseFragment;
import search.SearchViewModel;
import search.VideoSectionAdapter;

import evdano.watchlist.ShelfAdapter;

/**
 * A search fragment that lists the shows, shorts and web items found for a query.
 */
public class SearchFragment extends SearchBaseFragment<SearchResponse, SearchViewModel> {
	public SearchResultsBinding binding;

	/**
	 * Section order comes from the addAdapter calls in onCreate; onData adds or removes
	 * headerHolder at index 0.
	 */
	public ConcatAdapter concatAdapter;
	public StatusAdapter messageAdapter;
	public ShelfAdapter shelfAdapter;
	public ArticleSectionAdapter articleAdapter;
	public PhotoSectionAdapter videoAdapter;
	public VideoSectionAdapter photoAdapter;
	public ShortsSectionAdapter shortsAdapter;
	public View clearButton;
	/**
	 * Holds the shorts of the last response that had any; onShortClicked searches it, and a
	 * response without shorts leaves it as it was.
	 */
	public List<KapusoShortsData> shortsList;
	/**
	 * Wraps a header view from the current layout, so it is rebuilt in each onViewCreated and
	 * taken out of concatAdapter in onDestroyView.
	 */
	public HeaderAdapter headerHolder;

	public SearchFragment()
	{
		super(null, "Search", LayoutIds.search);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		concatAdapter = new ConcatAdapter();
		messageAdapter = new StatusAdapter();
		shelfAdapter = new ShelfAdapter(this::onShowClicked, null, null);
		articleAdapter = new ArticleSectionAdapter(this::onWebItemClicked);
		videoAdapter = new PhotoSectionAdapter(this::onWebItemClicked);
		photoAdapter = new VideoSectionAdapter(this::onWebItemClicked);
		shortsAdapter = new ShortsSectionAdapter(this::onShortClicked);

		// Display order: status message, shows, shorts, then three web-item sections.
		concatAdapter.addAdapter(messageAdapter);
		concatAdapter.addAdapter(shelfAdapter);
		concatAdapter.addAdapter(shortsAdapter);
		concatAdapter.addAdapter(photoAdapter);
		concatAdapter.addAdapter(videoAdapter);
		concatAdapter.addAdapter(articleAdapter);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		concatAdapter = null;
		messageAdapter = null;
		shelfAdapter = null;
		articleAdapter = null;
		photoAdapter = null;
		videoAdapter = null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		clearButton = null;
		// concatAdapter outlives the view, so it is detached from the list and the old header is
		// removed before a new view reuses it.
		binding.searchResults.setAdapter(null);
		binding = null;
		concatAdapter.removeAdapter(headerHolder);
		headerHolder = null;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Acts only while the overlay shows; otherwise searchViewListener pauses and resumes
		// tracking as the overlay hides and shows.
		if (isSearchVisible()) {
			screenTracker.onPause(this);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isSearchVisible()) {
			screenTracker.onResume(this);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		binding = SearchResultsBinding.bind(view);
		// Blocked while a request runs and re-enabled in handleResult.
		clearButton = binding.searchView.findViewById(ViewIds.open_search_view_clear_button);

		binding.searchView.addTransitionListener(searchViewListener);

		binding.searchView.getToolbar().setNavigationOnClickListener(this::onNavigateUp);
		binding.searchView.getEditText().setOnEditorActionListener(editorActionListener);
		binding.searchView.getEditText().addTextChangedListener(textWatcher);

		binding.refresher.setOnRefreshListener(refreshListener);

		Context context = binding.searchResults.getContext();

		DividerItemDecoration dividerDecoration =
			new DividerItemDecoration(context, RecyclerView.VERTICAL);
		dividerDecoration.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.divider_shelves));
		binding.searchResults.addItemDecoration(dividerDecoration);
		binding.searchResults.setAdapter(concatAdapter);
		binding.searchResults.setHasFixedSize(true);

		// Not attached here; the header reaches the list only when onData adds headerHolder.
		View headerView = LayoutInflater.from(context)
			.inflate(LayoutIds.search_results_header, binding.searchResults, false);
		headerHolder = new HeaderAdapter(headerView);
	}

	@Override
	public void onError(Result<?> result)
	{
		Timber.d(result.getError(), "Unable to search");
		// onData(EMPTY) clears the sections but unlocks the text and disables the refresher, so
		// the next lines lock the text again, allow a pull to retry, and replace the cleared
		// message with the error.
		onData(SearchResponse.EMPTY);
		binding.searchView.getEditText().setEnabled(false);
		binding.refresher.setEnabled(true);
		messageAdapter.setMessage(result.getErrorMessage(getResources()));
	}

	@Override
	public void handleResult(Result<SearchResponse> result)
	{
		// Stops the spinner and allows clearing again before the base class handles the result,
		// whatever that result is.
		clearButton.setEnabled(true);
		binding.refresher.setRefreshing(false);
		super.handleResult(result);
	}

	/**
	 * Called when the search results have been loaded.
	 */
	@Override
	public void onData(SearchResponse items)
	{
		// EMPTY is compared by identity: it keeps the text editable with pull-to-refresh off,
		// while any other response locks the text until it is emptied and lets a pull repeat the
		// query.
		binding.searchView.getEditText().setEnabled(items == SearchResponse.EMPTY);
		binding.refresher.setEnabled(items != SearchResponse.EMPTY);

		// The picture message appears only for a real response with no items, never for EMPTY.
		if (items.isEmpty() && items != SearchResponse.EMPTY) {
			int sizeMultiplier = 10; // multiplies the size of the "no results" image
			Drawable noResultsPicture = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_no_results);
			// A drawable with a 24 by 24 intrinsic size is drawn at 240 by 240.
			noResultsPicture.setBounds(0, 0, noResultsPicture.getIntrinsicWidth() * sizeMultiplier,
				noResultsPicture.getIntrinsicHeight() * sizeMultiplier);

			CharSequence noResultsHeading = getText(StringResources.msg_no_results);
			SpannableString errorMessage = new SpannableString(noResultsHeading);
			// The picture takes the place of the heading's first character, so the heading must be
			// non-empty.
			errorMessage.setSpan(new ImageSpan(noResultsPicture), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

			messageAdapter.setMessage(errorMessage);
		}
		else {
			messageAdapter.setMessage(null);
		}

		if (items.isEmpty()) {
			concatAdapter.removeAdapter(headerHolder);
		}
		else {
			concatAdapter.addAdapter(0, headerHolder);
		}

		// The shorts adapter takes rows, so the whole list becomes one row; without shorts the
		// wrapper stays empty and setShorts clears the section.
		List<List<KapusoShortsData>> shortsWrapper = new ArrayList<>();
		if (items.getShorts() != null && !items.getShorts().isEmpty()) {
			shortsWrapper.add(items.getShorts());
			shortsList = items.getShorts();
		}
		setShows(items.getShows());
		setArticleItems(items.getArticles());
		setVideoItems(items.getVideos());
		setFeaturedItems(items.getFeatured());
		setShorts(shortsWrapper);
	}

	public final void setFeaturedItems(List<WebItem> items)
	{
		photoAdapter.setItems(items);
	}

	public final void setArticleItems(List<WebItem> items)
	{
		articleAdapter.setItems(items);
	}

	public final void setVideoItems(List<WebItem> items)
	{
		videoAdapter.setItems(items);
	}

	public final void setShorts(List<List<KapusoShortsData>> items)
	{
		// null changes nothing; an empty list submits null to clear the row.
		if (items == null) {
			return;
		}
		if (items.isEmpty()) {
			shortsAdapter.submitList(null);
		} else {
			shortsAdapter.submitList(items);
		}
	}

	public final void setShows(List<ShowData> shows)
	{
		// shows must be non-null; a non-empty list becomes one shelf with id 0, titled with the
		// shows string.
		if (shows.isEmpty()) {
			shelfAdapter.submitList(null);
		} else {
			ShelfDetailsData details = new ShelfDetailsData(0, getString(StringResources.result_shows));
			ShelfData shelf = new ShelfData(details, shows);
			shelfAdapter.submitList(Collections.singletonList(shelf));
		}
	}

	/** Shows the search overlay (MainActivity's search action). */
	public void open()
	{
		binding.searchView.show();
	}

	public boolean isOpen()
	{
		return isSearchVisible();
	}

	public void resetSearchView()
	{
		binding.searchView.hide();
	}

	public boolean isSearchVisible()
	{
		// Returns false once the view is destroyed, which also mutes trackEvent.
		return binding != null && binding.searchView.isShowing();
	}

	public static String getContentType(WebItem item)
	{
		// Gives the MIME suffix for onWebItemClicked. WebItem.initialize sets 11 for news content
		// and 5 for music content; any other type, including 0 when initialize stopped early,
		// falls to the default branch, which passes classification on.
		switch (item.getType()) {
			case 11:
				return "news";
			case 5:
				return MusicSectionPaths.forClassification(item.getClassification());
			default:
				return DallavioSectionPaths.thumbnailUrlFor(item.getClassification());
		}
	}

	public final SearchView.TransitionListener searchViewListener = (searchView, previousState, newState) -> {
		// Sends a screen_view event and resumes tracking once the overlay has shown, and pauses
		// tracking once it is hidden.
		if (newState == SearchView.TransitionState.SHOWN) {
			ArrayMap<String, String> params = new ArrayMap<>(2);
			addScreenParams(params);
			trackEvent("screen_view", params);
			this.screenTracker.onResume(this);
		}
		else if (newState == SearchView.TransitionState.HIDDEN) {
			this.screenTracker.onPause(this);
		}
	};

	public ChartbeatTracker screenTracker =
		new ChartbeatTracker("https://www.media-portal.example/search/", "Search");

	public final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
		String query = v.getText().toString();
		// A blank query is consumed without a search; otherwise false is returned so the editor
		// still runs its default action.
		if (query.isBlank()) {
			return true;
		}
		clearButton.setEnabled(false);
		binding.refresher.setEnabled(true);
		binding.refresher.setRefreshing(true);
		getViewModel().search(query);

		ArrayMap<String, String> params = new ArrayMap<>(1);
		params.put("search_keyword", query);
		trackEvent("search", params);
		return false;
	};

	public final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// do nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// do nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Acts only when the text becomes empty while locked, which is the state after a
			// response. It then unlocks the text, shows the keyboard, turns pull-to-refresh off
			// and asks the view model to retry.
			if (s.length() == 0 && !binding.searchView.getEditText().isEnabled()) {
				binding.searchView.getEditText().setEnabled(true);
				binding.searchView.requestFocusAndShowKeyboard();
				binding.refresher.setEnabled(false);
				getViewModel().retry();
			}
		}
	};

	public final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> submitSearch();

	public final void submitSearch()
	{
		// A pulled refresher shows its own spinner, so unlike the editor action this does not set
		// refreshing.
		clearButton.setEnabled(false);
		String query = binding.searchView.getText().toString();
		getViewModel().search(query);

		ArrayMap<String, String> params = new ArrayMap<>(1);
		params.put("search_keyword", query);
		trackEvent("search", params);
	}

	public final void onNavigateUp(View view)
	{
		requireActivity().onBackPressed();
	}

	public void onShortClicked(KapusoShortsData item, View v) {
		// The player gets, as JSON, the shorts from the clicked one to the end: of five shorts,
		// tapping the third (index 2) sends the last three. A short not in shortsList does
		// nothing.
		int index = shortsList.indexOf(item);
		if (index != -1) {
			List<KapusoShortsData> shortsList = this.shortsList.subList(index, this.shortsList.size());
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(requireContext().getPackageName());
			intent.putExtra("ent.extra.DEEP_LINK_ID", ViewIds.dl_kapuso_shorts_player);
			intent.putExtra("ent.extra.KAPUSO_SHORTS_LIST", new Gson().toJson(shortsList));
			startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
		}
	}

	public void onShowClicked(ShowData item, View v)
	{
		Intent intent = new Intent(requireContext(), EpisodeListActivity.class);
		intent.putExtra("ent.extra.CONTENT", item);
		startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
	}

	public void onWebItemClicked(WebItem item, View v)
	{
		// Uses a custom action limited to this package; getContentType sets the MIME type, so a
		// news item goes as application/vnd.news.
		Intent intent = new Intent("com.gmanetwork.action.VIEW");
		intent.setPackage(requireContext().getPackageName());
		intent.setType("application/vnd." + getContentType(item));
		intent.putExtra("ent.extra.ID", item.getId());
		intent.putExtra("ent.extra.TITLE", item.getHtmlTitle());
		intent.putExtra("ent.extra.THUMBNAIL", item.getThumbnail());
		intent.putExtra("ent.extra.URL", item.getLink());
		intent.putExtra("ent.extra.SITE", item.getType());
		startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
	}

	public void onClearClicked()
	{
		binding.searchView.clearFocusAndHideKeyboard();
		// Clearing the text can set off textWatcher's unlock and retry; with no text, focus
		// returns only if the text is editable.
		if (binding.searchView.getText().length() > 0) {
			binding.searchView.clearText();
		} else {
			if (binding.searchView.getEditText().isEnabled()) {
				binding.searchView.requestFocusAndShowKeyboard();
			}
		}
	}

	@Override
	public void trackEvent(String eventName, ArrayMap<String, String> params)
	{
		// Events are dropped while the overlay is hidden or the view is gone.
		if (isSearchVisible()) {
			super.trackEvent(eventName, params);
		}
	}
}
