package com.valvotro.entertainment.mobile.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.Toolbar;

import app.account2.User;
import app.account2.UserAccounts;
import app.analytics.IntentUtils;
import app.ui.result.Result;
import app.layout.binding.AboutBinding;
import app.dialog.ErrorDialogFragment;
import timber.log.Timber;
import app.resources.StringResources;
import app.resources.ViewIds;
import kotlin.Pair;

import ent.core.legal.api.LegalApi;

public class AboutActivity extends AboutActivityBase<Pair<String, String>, LegalViewModel> {

	public UserAccounts accountManager;

	public AboutBinding binding;

	public AboutActivity() {
		listenForResult("ent.key.ERROR_DIALOG", (key, bundle) -> onErrorDialogResult(key, bundle));
	}

	private void onFirstItemClicked(final View view) {
		expandSection(binding.aboutHeader, binding.aboutText);
	}

	private void onSecondItemClicked(final View view) {
		expandSection(binding.firstLegalHeader, binding.firstLegalText);
	}

	private void onThirdItemClicked(final View view) {
		expandSection(binding.secondLegalHeader, binding.secondLegalText);
	}

	private void onFourthItemClicked(final View view) {
		expandSection(binding.extraHeader, binding.extraSection);
	}

	public static CharSequence linkifyText(final CharSequence text) {
		SpannableString spannable = new SpannableString(text);

		Linkify.addLinks(spannable, Patterns.EMAIL_ADDRESS, "mailto:");
		Linkify.addLinks(spannable, Patterns.WEB_URL, "https://");
		Linkify.addLinks(spannable, LegalApi.PHONE_PATTERN, "tel:");
		return spannable;
	}

	public static CharSequence getAppVersion() {
		StringBuilder builder = new StringBuilder();
		builder.append("7.9.1").append('-').append("gms");
		return builder;
	}

	public void sendFeedbackEmail(final View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.fromParts("mailto", "", null));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@app.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, "Example App Feedback");

		StringBuilder builder = new StringBuilder();

		// leading empty lines
		for (int line = 1; line <= 5; line++) {
			builder.append('\n');
		}

		// separator
		for (int dash = 1; dash <= 15; dash++) {
			builder.append('\u2501');
		}

		// app, OS and device information
		builder.append("\nIMPORTANT: To serve you better, we require the info below. Please do not edit or delete.");
		builder.append('\n');
		builder.append("\nApplication Version: ").append(getAppVersion());
		builder.append("\nOperating System: Android ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(')');
		builder.append("\nDevice Manufacturer: ").append(Build.MANUFACTURER);
		builder.append("\nDevice Brand: ").append(Build.BRAND);
		builder.append("\nDevice Model: ").append(Build.MODEL);
		builder.append('\n').append(Build.DISPLAY);

		User user = accountManager.getCurrentUser();
		if (!user.isDefault()) {
			builder.append('\n');
			builder.append("\nRegistered Email Address: ").append(user.getAccountName());
			builder.append("\nUsername: ").append(user.getUsername());
		}

		intent.putExtra(Intent.EXTRA_TEXT, builder.toString());

		try {
			startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
		} catch (ActivityNotFoundException e) {
			ErrorDialogFragment.createCancelableWithTag(getText(StringResources.error_no_email_client), 15)
					.show(getSupportFragmentManager(), null);
		}
	}

	/** Called to display data. */
	@Override
	public void showData(Pair<String, String> data) {
		binding.aboutText.setText(StringResources.msg_about);

		binding.firstLegalText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
		binding.firstLegalText.setText(linkifyText(data.getFirst()));

		binding.secondLegalText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
		binding.secondLegalText.setText(linkifyText(data.getSecond()));
	}

	public final void onErrorDialogResult(final String key, final Bundle result) {
		int tag = result.getInt("ent.key.TAG");

		if (tag == TAG_ERROR_FINISH) {
			finish();
		}
	}

	public final void openOssList(final View view) {
		startActivity(new Intent(this, OssListActivity.class), IntentUtils.createScaleUpOptions(view).toBundle());
	}

	/** Sets up the toolbar. */
	public final void setupToolbar() {
		Toolbar toolbar = findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null && toolbar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle("About");
		}
	}

	/**
	 * Expands the specified view and collapses the others.
	 *
	 * @param v the view to be expanded
	 * @param detail the view containing details
	 */
	public <V extends View & Checkable> void expandSection(final V v, final View detail) {
		// uncheck the other sections
		if (v != binding.aboutHeader) {
			binding.aboutHeader.setChecked(false);

			binding.aboutText.setVisibility(View.GONE);
		}

		if (v != binding.firstLegalHeader) {
			binding.firstLegalHeader.setChecked(false);

			binding.firstLegalText.setVisibility(View.GONE);
		}

		if (v != binding.secondLegalHeader) {
			binding.secondLegalHeader.setChecked(false);

			binding.secondLegalText.setVisibility(View.GONE);
		}

		if (v != binding.extraHeader) {
			binding.extraHeader.setChecked(false);

			binding.extraSection.setVisibility(View.GONE);
		}

		v.toggle();
		detail.setVisibility(v.isChecked() ? View.VISIBLE : View.GONE);
	}

	private static final int TAG_ERROR_FINISH = 12;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView((binding = AboutBinding.inflate(getLayoutInflater())).getRoot());

		binding.aboutHeader.setOnClickListener(this::onFirstItemClicked);
		binding.firstLegalHeader.setOnClickListener(this::onSecondItemClicked);
		binding.secondLegalHeader.setOnClickListener(this::onThirdItemClicked);
		binding.extraHeader.setOnClickListener(this::onFourthItemClicked);

		binding.feedbackButton.setOnClickListener(this::sendFeedbackEmail);

		binding.ossButton.setOnClickListener(this::openOssList);

		binding.versionText.setText(getAppVersion());
		binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		binding = null;
		accountManager = null;
	}

	/** Starts the FaqActivity. */
	public void onFaqItemClicked(final View view) {
		Intent intent = new Intent(this, FaqActivity.class);
		intent.setDataAndType(Uri.parse((String) view.getTag()), "application/vnd.faq");
		intent.setPackage(getPackageName());
		startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
	}

	@Override
	public void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		if (savedInstanceState != null) {
			if (binding.aboutHeader.isChecked()) {
				binding.aboutText.setVisibility(View.VISIBLE);
			}

			if (binding.firstLegalHeader.isChecked()) {
				binding.firstLegalText.setVisibility(View.VISIBLE);
			}

			if (binding.secondLegalHeader.isChecked()) {
				binding.secondLegalText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		setupToolbar();
	}

	@Override
	public void showError(Result<?> result) {
		Timber.d(result.getError(), "Unable to load legal text");

		ErrorDialogFragment.createWithMessageAndTag(result.getErrorMessage(getResources()), TAG_ERROR_FINISH)
				.show(getSupportFragmentManager(), "ent_ResultDialog");
	}

	@Override
	public void onResultChanged(Result<Pair<String, String>> result) {
		super.onResultChanged(result);

		binding.loadingLayout.getRoot().setVisibility(View.INVISIBLE);
	}
}
