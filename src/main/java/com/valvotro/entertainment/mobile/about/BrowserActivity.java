/*
 * Shows the web page named by the intent's data URL in a WebView, titling the screen and tagging
 * analytics by the intent's MIME type. onCreate picks the title from the type, inflates the
 * binding, enables JavaScript and DOM storage, adds the "Theme" JavaScript interface and a chrome
 * client that drives the progress bar, then loads the URL with http upgraded to https. Pause and
 * resume are forwarded to the WebView, and onDestroy destroys it before dropping the binding. The
 * same two MIME types choose the Chartbeat tracker and the screen_name parameter, with other types
 * left to the superclass.
 */
package com.valvotro.entertainment.mobile.about;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.analytics.ChartbeatTracker;
import app.ui.result.AnalyticsActivity;
import app.layout.binding.BrowserBinding;
import app.resources.StringResources;

import ent.feature.web.utils.ThemeJs;

import androidx.collection.ArrayMap;

/**
 * An Activity that displays web content. <br>
 * All incoming intents must contain a {@link #getIntent() MIME type} to properly set its elements.
 */
public class BrowserActivity extends AnalyticsActivity {

	/** A {@link WebChromeClient} that updates a {@link ProgressBar} with current loading progress. */
	public static class ProgressChromeClient extends WebChromeClient {
		/**
		 * The bar from this activity's layout, passed in from the binding in onCreate.
		 */
		public final ProgressBar progressBar;

		public ProgressChromeClient(final ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onProgressChanged(final WebView view, final int newProgress) {
			super.onProgressChanged(view, newProgress);

			progressBar.setProgress(newProgress);
			// Progress runs from 0 to 100, so a report of 40 shows the bar at 40% and a report of
			// 100 hides it.
			progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
		}
	}

	public BrowserBinding binding;

	// region Events

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the license and FAQ types set a title here; any other type keeps the default title.
		switch (getIntent().getType()) {
			case "application/vnd.license":
				setTitle(StringResources.label_license);
				break;

			case "application/vnd.faq":
				setTitle(StringResources.label_faq);
				break;
		}

		setContentView((binding = BrowserBinding.inflate(getLayoutInflater())).getRoot());

		WebSettings settings = binding.webView.getSettings();
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setDomStorageEnabled(true);
		// JavaScript must be on for pages to reach the "Theme" interface added below.
		settings.setJavaScriptEnabled(true);

		// enable the ThemeJs interface
		binding.webView.addJavascriptInterface(new ThemeJs(this), "Theme");
		binding.webView.setWebChromeClient(new ProgressChromeClient(binding.progressBar));
		// Setting any WebViewClient makes links load inside this WebView rather than being handed
		// to another app.
		binding.webView.setWebViewClient(new WebViewClient());
		CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

		String urlString = getIntent().getDataString();
		if (urlString.startsWith("http://")) {
			urlString = urlString.replace("http://", "https://");
		}

		binding.webView.loadUrl(urlString);
		binding.webView.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The WebView is destroyed before the binding is cleared, because the binding holds the
		// only reference to it here.
		binding.webView.destroy();
		binding = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		binding.webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		binding.webView.onResume();
	}

	// endregion

	@Override
	public void onBackPressed() {
		// go back in the history if we can
		if (binding.webView.canGoBack()) {
			// Back steps through pages the user opened in the WebView before it leaves the
			// activity.
			binding.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	// region Analytics

	@Override
	public ChartbeatTracker createChartbeatHelper() {
		// These match the type strings used in onCreate; other types get the superclass tracker.
		switch (getIntent().getType()) {
			case "application/vnd.faq":
				return new ChartbeatTracker("https://www.media.example/faq-viewer/", "FAQ Viewer");

			case "application/vnd.license":
				return new ChartbeatTracker("https://www.media.example/license-viewer/", "License Viewer");
		}

		return super.createChartbeatHelper();
	}

	@Override
	public void addScreenParams(final ArrayMap<String, String> params) {
		super.addScreenParams(params);

		// Other types add no screen_name beyond what the superclass put in.
		switch (getIntent().getType()) {
			case "application/vnd.faq":
				params.put("screen_name", "FAQ Viewer");
				break;

			case "application/vnd.license":
				params.put("screen_name", "License Viewer");
				break;
		}
	}

	// endregion
}
