/*
 * Shows FAQ content through the content view in its layout, using the intent's MIME type to set
 * the title and analytics. AboutActivity starts this screen with the "application/vnd.faq" type.
 * onCreate sets the FAQ title for that type only, inflates the binding and asks the content view
 * to load. The same type selects the FAQ Chartbeat tracker and screen_name, and other types fall
 * back to the superclass.
 */
package com.valvotro.entertainment.mobile.about;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.analytics.ChartbeatTracker;
import app.ui.result.AnalyticsActivity;
import app.layout.binding.FaqBinding;
import app.resources.StringResources;

import androidx.collection.ArrayMap;

public class FaqActivity extends AnalyticsActivity {

	public FaqBinding binding;

	// region Events

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		switch (getIntent().getType()) {
			case "application/vnd.faq":
				setTitle(StringResources.label_faq);
				break;
		}

		setContentView((binding = FaqBinding.inflate(getLayoutInflater())).getRoot());

		// Loading starts only after setContentView, once the binding has been inflated.
		binding.contentView.load();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		binding = null;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	// endregion

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	// region Analytics

	@Override
	public ChartbeatTracker createChartbeatHelper() {
		// Any type other than FAQ gets the superclass tracker.
		switch (getIntent().getType()) {
			case "application/vnd.faq":
				return new ChartbeatTracker("https://www.media.example/faq-viewer/", "FAQ Viewer");
		}

		return super.createChartbeatHelper();
	}

	@Override
	public void addScreenParams(final ArrayMap<String, String> params) {
		super.addScreenParams(params);

		switch (getIntent().getType()) {
			case "application/vnd.faq":
				params.put("screen_name", "FAQ Viewer");
				break;

		}
	}

	// endregion
}
