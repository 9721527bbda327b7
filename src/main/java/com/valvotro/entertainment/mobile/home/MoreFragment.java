/*
 * Fragment that loads home data through the view model, shows a refresh spinner, then shows either
 * the content or an error text. It keeps the scroll offset across pauses and process recreation:
 * onPause and onViewCreated store the offset, onSaveInstanceState writes it out, and the next
 * onData applies it once. On each resume it checks whether the settings button should be hidden.
 */
package com.valvotro.entertainment.mobile.home;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.account2.UserAccounts;
import app.home.HiltFragmentBase;
import app.home.HomeViewModel;
import app.layout.binding.SettingsBinding;
import app.lifecycle.Refreshable;
import app.resources5.FontRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.result.Result;

import timber.log.Timber;

import ent.core.settings.SettingsFragment;

import state.HomeState;

public class MoreFragment extends HiltFragmentBase<HomeState, HomeViewModel> implements Refreshable

{
	private static final String STATE_SCROLL_POSITION = "ent.state.SCROLL_POSITION";

	/**
	 * Read from the "data" argument in onCreate; it stays 0 when the fragment has no arguments.
	 */
	public int contentType;
	public UserAccounts userAccounts;
	public SettingsBinding binding;
	public ViewGroup loadingContainer;
	public TextView errorView;
	/**
	 * Pending scroll offset to restore; null means there is nothing to apply.
	 */
	public Integer scrollPosition;

	public MoreFragment()
	{
		super("", "Explore", LayoutIds.more);
	}

	@Override
	public void onData(HomeState data) {
		loadingContainer.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		// Scrolls after layout by posting to the view, then clears the value so later loads keep
		// the user's own position.
		if (scrollPosition != null) {
			final NestedScrollView scroller = binding.scroller;
			final int position = scrollPosition;
			scroller.post(() -> scroller.scrollTo(0, position));
			scrollPosition = null;
		}
	}

	@Override
	public void refresh()
	{
		// Called through Refreshable; it animates back to the top and starts no reload.
		binding.scroller.smoothScrollTo(0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			contentType = getArguments().getInt("data");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		userAccounts = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		loadingContainer = null;
		errorView = null;
		binding = null;
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Stores the current offset so the next onData returns to it.
		scrollPosition = binding.scroller.getScrollY();
	}

	@Override
	public void onResume() {
		super.onResume();

		final boolean hasKeyCheck = SettingsFragment.isBiometricsKeyCheck(requireContext());

		// Hides the settings button when biometrics are unavailable, the login is third-party, or
		// the key check returns false.
		if (!SettingsFragment.isBiometricsAvailable(requireContext()) || SettingsFragment.isThirdPartyLogin(requireContext()) || !hasKeyCheck) {
			binding.settingsButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (scrollPosition != null)
			outState.putInt(STATE_SCROLL_POSITION, scrollPosition);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		binding = SettingsBinding.bind(view);
		loadingContainer = binding.successContainer;
		errorView = binding.getRoot().findViewById(ViewIds.error_container);

		final var presenter = getViewModel();
		// Pull-to-refresh reloads through the view model; the spinner starts on and both panes
		// stay hidden until a result arrives.
		binding.getRoot().setOnRefreshListener(presenter::loadHome);
		binding.getRoot().setRefreshing(true);
		loadingContainer.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);

		// Resources.getFont needs API 26, so older devices fall back to the default bold face.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final var typeface = getResources().getFont(FontRes.inter_semi_bold);

			binding.bookmarkButton.setTypeface(typeface);
			binding.myFeedButton.setTypeface(typeface);
			binding.pollsButton.setTypeface(typeface);
			binding.aboutButton.setTypeface(typeface);
			binding.settingsButton.setTypeface(typeface);
		} else {
			binding.bookmarkButton.setTypeface(Typeface.DEFAULT_BOLD);
			binding.myFeedButton.setTypeface(Typeface.DEFAULT_BOLD);
			binding.pollsButton.setTypeface(Typeface.DEFAULT_BOLD);
			binding.aboutButton.setTypeface(Typeface.DEFAULT_BOLD);
			binding.settingsButton.setTypeface(Typeface.DEFAULT_BOLD);
		}

		// Bundle.getInt returns 0 when the key is missing, so a state saved without an offset
		// restores to the top.
		if (savedInstanceState != null)
			scrollPosition = savedInstanceState.getInt(STATE_SCROLL_POSITION);

	}

	@Override
	public void onError(final Result<?> result)
	{
		// Logs the failure and replaces the content with the message text taken from the result.
		Timber.e(result.getError(), "Unable to load data");

		loadingContainer.setVisibility(View.GONE);
		errorView.setText(result.getErrorMessage(getResources()));
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void handleResult(final Result<HomeState> result)
	{
		super.handleResult(result);
		// Stops the spinner for success and error alike, after the base class has handled the
		// result.
		binding.getRoot().setRefreshing(false);
	}

}
