/*
 * Shows and edits the signed-in user's account profile, including personal fields, country, region
 * and mobile number, a profile photo, and linked Facebook and Google accounts. Each server call
 * goes through the view model, and its outcome returns to onResultData or onResultError, which
 * tell the outcomes apart by runtime type. A load delivers a Pair of the country list and
 * ProfileData, which fills the form. Saving runs in this order: validate the fields, get a
 * reCAPTCHA token, optionally upload a new photo, then send the profile update. After a successful
 * update the profile is reloaded, and the stored User is rebuilt from the fresh data.
 */
package ent.feature.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.squareup.picasso.Picasso;

import ent.core.api.MessageResponse;
import ent.feature.account.api.CountryData;
import ent.feature.account.api.ProfileData;
import ent.feature.account.api.UploadResponse;

import app.analytics.IntentUtils;
import app.analytics.KeyboardUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import accountui.AccountBaseActivity;
import app.account.AccountViewModel;
import app.account.DrawableRes;
import app.account.AccountFieldRules;
import app.account.StringResourceIds;
import app.account.ViewIds;
import app.account.MenuIds;

import app.account2.User;
import app.account2.UserAccounts;

import app.auth.binding.AccountBinding;

import app.dialog.ConfirmDialogFragment;
import app.dialog.RetryDialogFragment;

import app.login.GoogleLoginHelper;
import app.login.SecureStorageKt;
import app.login.UserProfile;

import app.ui.result.Result;

import timber.log.Timber;
import androidx.appcompat.app.AlertDialog;
import org.apache.commons.lang3.StringUtils;
import kotlin.Pair;
import com.squareup.picasso.Callback;
import transform.PhotoTransformation;
import widget.ListValidator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class KapusoAccountActivity extends AccountBaseActivity<Object, AccountViewModel>
{
	/**
	 * Static callback that receives "home" one second after a confirmed logout, just before this
	 * activity finishes.
	 */
	public static ResultCallback deepLinkHandler;

	/**
	 * Inflated in onCreate and set to null in onDestroy, so every callback that touches a view
	 * relies on it still being set.
	 */
	public AccountBinding binding;
	public UserAccounts profileStore;
	/**
	 * Current stored user; it is sent with every view model request and replaced after an update
	 * is confirmed.
	 */
	public User profileParams;
	public PhoneNumberUtil phoneUtil;
	/**
	 * Server profile from the last load; fillProfileFromForm writes form edits into it, and it
	 * stays null until the first load arrives.
	 */
	public ProfileData profile;
	/**
	 * Kept sorted so setupCountrySpinner can binary-search names by index into this same list.
	 */
	public List<CountryData> countries;
	/**
	 * When true, the next profile load rebuilds profileParams from the server data and saves it to
	 * profileStore; it is kept across recreation through the saved state.
	 */
	public boolean pendingUpdate;
	public final ActivityResultLauncher<Uri> photoPicker;
	/**
	 * Locally picked photo that has not been uploaded yet; it takes precedence over the server
	 * photo URL and is cleared once the upload succeeds.
	 */
	public Uri pendingPhotoUri;

	public final TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		// Any edit in a validated field disables both social-link layouts, and they stay disabled
		// until bindLinkedAccounts re-enables them after the next profile load.
		@Override
		public void afterTextChanged(Editable s) {
			binding.facebookLayout.setEnabled(false);
			binding.googleLayout.setEnabled(false);
		}
	};
	public boolean cameFromHome = false;
	public final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
		@Override
		public void onTransitionStart(Transition transition) {
		}

		@Override
		public void onTransitionPause(Transition transition) {
		}

		// Removes itself so the profile load starts only once, after the shared-element enter
		// animation that initProfilePhoto postponed has finished.
		@Override
		public void onTransitionEnd(Transition transition) {
			transition.removeListener(this);
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			getViewModel().startSession(IntentUtils.buildSsoUrl(KapusoAccountActivity.this, "profile"), profileParams);
		}

		@Override
		public void onTransitionCancel(Transition transition) {
		}

		@Override
		public void onTransitionResume(Transition transition) {
		}
	};

	/**
	 * Both registrations run in the constructor because the Activity Result API requires launchers
	 * to be registered before the activity reaches the started state.
	 */
	public KapusoAccountActivity()
	{
		// The retry dialog shown by onResultError reports back under this key.
		listenForResult("ent.key.RETRY_DIALOG", this::onRetryResult);
		photoPicker = registerForActivityResult(new TakePhotoActivity.UriResultContract(), this::onPhotoPicked);
	}

	/**
	 * Tells the three server outcomes apart by runtime type: a Pair is a completed profile load,
	 * an UploadResponse is a finished photo upload, and a MessageResponse is a confirmed profile
	 * update.
	 */
	@Override
	public void onResultData(Object result)
	{
		if (result instanceof Pair) {
			Pair data = (Pair)result;
			// The Pair is expected to hold the country list first and the profile second.
			List<CountryData> countries = (List<CountryData>)data.getFirst();
			Collections.sort(countries);
			// The country dropdown is rebuilt only when the sorted list differs element by element
			// from the one already shown.
			if (!countries.equals(this.countries)) {
				this.countries = countries;
				setupCountrySpinner();
			}
			profile = (ProfileData)data.getSecond();
			// Photo, fields and links are bound in this order, so the field text changes that trip
			// inputWatcher happen before bindLinkedAccounts re-enables the link layouts.
			loadProfilePhoto();
			bindProfileFields();
			bindLinkedAccounts();
			if (pendingUpdate) {
				pendingUpdate = false;
				// Uses the server first name when it is non-blank, and otherwise keeps the current
				// display name.
				String userName = StringUtils.firstNonBlank(new String[] {profile.getFirstName(), profileParams.getDisplayName()});
				profileParams = new User.UserBuilder().setAccountName(profileParams.getAccountName())
					.setDisplayName(userName)
					.setUsername(profileParams.getUsername())
					.setPhotoUrl(profile.getPhotoUrl())
					.setSessionId(profileParams.getSessionId())
					.setUuid(profileParams.getUuid())
					.setHasFeedTopics(profile.hasAppOnlyData())
					.setEmailHash(profileParams.getEmailHash())
					.setPid(profileParams.getPid())
					.build();
				profileStore.updateUser(profileParams);
			}
			binding.progress.getRoot().setVisibility(View.INVISIBLE);
		}
		else if (result instanceof UploadResponse) {
			UploadResponse response = (UploadResponse)result;
			// The photo is now on the server, so the profile records the returned filename. A
			// fresh reCAPTCHA token is then requested for the profile update itself, because the
			// previous token was spent on the upload.
			profile.setPhoto(response.getFilename());
			pendingPhotoUri = null;
			loadRecaptcha(binding.recaptchaView, this::updateProfile, this::showError);
		}
		else if (result instanceof MessageResponse) {
			// Reloads the profile with pendingUpdate set, so the stored user is refreshed from
			// what the server now holds, and shows the server's message.
			pendingUpdate = true;
			getViewModel().startSession(IntentUtils.buildSsoUrl(this, "profile"), profileParams);
			ConfirmDialogFragment.createWithMessageText(((MessageResponse)result).getMessage()).show(getSupportFragmentManager(), "ent_ResultDialog");
		}
		binding.progress.getRoot().setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResultError(Result<?> result)
	{
		// Only the 2577 code gets a retry dialog, whose answer goes to onRetryResult; every other
		// failure falls back to the base handling.
		if (result.getCode() == 2577) {
			Timber.d(result.getError(), "Unable to load profile");
			RetryDialogFragment.createWithMessage(result.getErrorMessage(getResources())).show(getSupportFragmentManager(), "ent_ResultDialog");
		}
		else {
			super.onResultError(result);
		}
		binding.progress.getRoot().setVisibility(View.INVISIBLE);
	}

	/**
	 * Each field that gets a validator also gets inputWatcher, which is how editing any of them
	 * disables the link layouts.
	 */
	@Override
	public void registerValidator(EditText editText, AccountFormActivity.TextValidator validator)
	{
		super.registerValidator(editText, validator);
		editText.addTextChangedListener(inputWatcher);
	}

	@Override
	public void onPostResume()
	{
		super.onPostResume();
		// The date picker fragment survives recreation, but the listener from the old activity
		// instance does not, so it is attached again here. The tag must match the one used in
		// showBirthdatePicker.
		MaterialDatePicker picker = (MaterialDatePicker)getSupportFragmentManager().findFragmentByTag("ent_BirthdatePicker");
		if (picker != null) {
			picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>)this::onBirthdateSelected);
		}
	}

	/**
	 * Registers validators for the form fields, once each, after the layout from onCreate exists;
	 * the mobile number uses this activity's own validatePhoneNumber.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		setupRequiredField(binding.firstNameInput);
		setupRequiredField(binding.lastNameInput);
		setupBirthdateField(binding.birthdayInput);
		registerValidator(binding.genderInput, AccountFieldRules::validateRequired);
		registerValidator(binding.countryInput, AccountFieldRules::validateRequired);
		registerValidator(binding.regionInput, AccountFieldRules::validateRequired);
		setupLettersField(binding.cityInput);
		setupDigitsField(binding.addressInput);
		setupFieldWithWatcher(binding.postalCodeInput);
		registerValidator(binding.mobileInput, this::validatePhoneNumber);
		setupEndIcons();

		setSupportActionBar((Toolbar)findViewById(app.resources.ViewIds.toolbar));
		getSupportActionBar();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Saves form edits into the in-memory profile when leaving temporarily. This is skipped
		// before the first load, when profile is still null, and while finishing.
		if (!isFinishing() && profile != null) {
			fillProfileFromForm();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// profileStore must already be set when this line runs.
		profileParams = profileStore.getCurrentUser();
		binding = AccountBinding.inflate(getLayoutInflater());
		phoneUtil = PhoneNumberUtil.createInstance(this);
		setContentView(binding.getRoot());
		// On a fresh start the profile load begins and the later load updates the stored user. On
		// recreation only the two saved values are restored.
		if (savedInstanceState == null) {
			pendingUpdate = true;
			initProfilePhoto();
		}
		else {
			pendingUpdate = savedInstanceState.getBoolean("ent.state.PENDING_UPDATE");
			pendingPhotoUri = (Uri)savedInstanceState.getParcelable("ent.state.PROFILE_PHOTO");
		}

		// These calls depend on binding, so they must come after inflation.
		configureForEntryMode();
		binding.saveButton.setOnClickListener(this::submit);
		binding.photoImage.setOnClickListener(this::launchPhotoPicker);
		binding.changePasswordButton.setOnClickListener(this::onChangePasswordClick);
		binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClick);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate.
		outState.putBoolean("ent.state.PENDING_UPDATE", pendingUpdate);
		outState.putParcelable("ent.state.PROFILE_PHOTO", pendingPhotoUri);

	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The pending Picasso load is cancelled while binding still exists, because the image view
		// is reached through it.
		Picasso.get().cancelRequest(binding.photoImage);
		profile = null;
		countries = null;
		phoneUtil = null;
		binding = null;
		profileParams = null;
		profileStore = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.account, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		// Logout asks for confirmation first; "No" only closes the dialog.
		if (itemId == ViewIds.action_logout) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(StringResourceIds.msg_sign_out);
			builder.setPositiveButton(StringResourceIds.action_yes, this::onLogoutConfirmed);
			builder.setNegativeButton(StringResourceIds.action_no, null);
			builder.show();
			return true;
		}
		else if (itemId == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * With the TAG_FROM_HOME extra the screen shows save, delete-account and change-password and
	 * hides continue. Without it, continue also submits the form. The save button submits in both
	 * cases.
	 */
	public final void configureForEntryMode()
	{
		cameFromHome = getIntent().getBooleanExtra("TAG_FROM_HOME", false);
		if (cameFromHome) {
			binding.continueButton.setVisibility(View.GONE);
			binding.saveButton.setVisibility(View.VISIBLE);
			binding.deleteAccountButton.setVisibility(View.VISIBLE);
			binding.changePasswordButton.setVisibility(View.VISIBLE);
		}
		else {
			binding.continueButton.setOnClickListener(this::submit);
		}
	}

	public final void setupEndIcons()
	{
		binding.facebookLayout.setEndIconOnClickListener(this::onFacebookLinkClick);
		binding.googleLayout.setEndIconOnClickListener(this::onGoogleLinkClick);

		// The Google row stays visible only when GoogleLoginHelper.isSignatureMismatch returns
		// true for this context.
		if (!GoogleLoginHelper.isSignatureMismatch(this)) {
			binding.googleLayout.setVisibility(View.GONE);
		}
	}

	public final void setupRequiredField(EditText textView)
	{
		registerValidator(textView, AccountFieldRules::validateName);
		AccountFieldRules.configureNameInput(textView);
	}

	public final void setupBirthdateField(EditText textView)
	{
		registerValidator(textView, AccountFieldRules::validateRequired);
		textView.setOnClickListener(this::showBirthdatePicker);
	}

	public final void setupLettersField(EditText textView)
	{
		registerValidator(textView, AccountFieldRules::validateRequired);
		AccountFieldRules.configureCityInput(textView);
	}

	public final void setupDigitsField(EditText textView)
	{
		registerValidator(textView, AccountFieldRules::validateRequired);
		AccountFieldRules.configureAddressInput(textView);
	}

	public final void setupFieldWithWatcher(EditText textView)
	{
		registerValidator(textView, AccountFieldRules::validatePostalCode);
		AccountFieldRules.configurePostalCodeInput(textView);
	}

	public final void loadProfilePhoto()
	{
		Picasso.get()
			.load(resolvePhotoUri())
			.noFade()
			.transform(new PhotoTransformation())
			.error(DrawableRes.fg_add_photo)
			.into(binding.photoImage);
	}

	/**
	 * Returns the pending local photo if there is one, otherwise the server photo URL, or null
	 * when neither exists.
	 */
	public final Uri resolvePhotoUri()
	{
		Uri photoUri = pendingPhotoUri;
		if (photoUri == null && profile != null) {
			photoUri = Uri.parse(profile.getPhotoUrl());
		}
		return photoUri;
	}

	public final void setupCountrySpinner()
	{
		// Names are copied in list order, so a search index in countryNames is also the index of
		// that country in countries.
		String[] countryNames = new String[countries.size()];
		for (int i = 0, size = countries.size(); i < size; i++) {
			countryNames[i] = countries.get(i).getName();
		}
		ListValidator countryValidator = new ListValidator(countryNames);
		binding.countryInput.setAdapter(new android.widget.ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countryNames));
		binding.countryInput.setValidator(countryValidator);
		binding.countryInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(final Editable s)
			{
				// Binary search only works if the names are in the order NAME_COMPARATOR expects,
				// which holds when the natural sort of the CountryData list orders them the same
				// way.
				int index = Arrays.binarySearch(countryNames, String.valueOf(s), CountryData.NAME_COMPARATOR);
				if (index >= 0) {
					CountryData country = countries.get(index);
					String[] regionNames = country.getRegions();
					binding.regionInput.setAdapter(new android.widget.ArrayAdapter<>(KapusoAccountActivity.this, android.R.layout.simple_list_item_1, regionNames));
					binding.regionInput.setValidator(new ListValidator(regionNames));
					binding.regionLayout.setEnabled(true);

					String countryCode = country.getCode().toUpperCase(Locale.ROOT);
					// libphonenumber returns 0 for a region it does not know, and then no prefix
					// is shown. For example, code "us" becomes "US", then 1, then the prefix "+1".
					int dialingCode = phoneUtil.getCountryCodeForRegion(countryCode);
					String prefix = dialingCode != 0 ? ("+" + dialingCode) : null;
					binding.mobileLayout.setPrefixText(prefix);
					binding.mobileLayout.setEnabled(true);
					return;
				}
				// Text that matches no country clears and disables region and mobile, so
				// validatePhoneNumber then reports error_country_invalid.
				binding.regionLayout.setEnabled(false);
				binding.regionInput.setText(null);
				binding.mobileLayout.setPrefixText(null);
				binding.mobileLayout.setEnabled(false);
			}
		});
	}

	public final void bindProfileFields()
	{
		binding.nicknameText.setText(profile.getNickname());
		binding.emailText.setText(profile.getEmail());
		binding.firstNameInput.setText(profile.getFirstName());
		binding.lastNameInput.setText(profile.getLastName());
		binding.birthdayInput.setText(profile.getBirthday());
		binding.genderInput.setText(profile.getGender(), false);

		// The profile stores a country code, which is mapped back to its display name here.
		// Setting that text runs the country watcher synchronously, so the region adapter and
		// mobile prefix are ready before the region text is set.
		String selectedCountry = profile.getCountry();
		if (StringUtils.isNotBlank(selectedCountry)) {
			for (CountryData c : countries) {
				if (c.getCode().equals(selectedCountry)) {
					binding.countryInput.setText(c.getName());
					binding.regionInput.setText(profile.getRegion());
					break;
				}
			}
		}

		binding.cityInput.setText(profile.getCity());
		binding.addressInput.setText(profile.getAddress());
		binding.postalCodeInput.setText(profile.getPostalCode());

		// The prefix read here is the one the country watcher just set. Stored numbers hold the
		// prefix, so it is stripped: "+15551234567" with prefix "+1" shows as "5551234567".
		// fillProfileFromForm adds it back.
		CharSequence countryCode = binding.mobileLayout.getPrefixText();
		if (countryCode == null) {
			binding.mobileInput.setText(profile.getMobileNumber());
		}
		else {
			String phoneNumber = StringUtils.removeStart(profile.getMobileNumber(), countryCode.toString());
			binding.mobileInput.setText(phoneNumber);
		}
	}

	/**
	 * Each end icon's activated state records whether that provider is linked, and the click
	 * handlers use it to choose between linking and unlinking. The layouts are re-enabled here,
	 * while the handle text fields stay read-only.
	 */
	public final void bindLinkedAccounts()
	{
		if (profile.isFacebookLinked()) {
			binding.facebookInput.setText(profile.getFacebookHandle());
			binding.facebookLayout.setEndIconActivated(true);
		}
		else {
			binding.facebookInput.setText(null);
			binding.facebookLayout.setEndIconActivated(false);
		}
		if (profile.isGoogleLinked()) {
			binding.googleInput.setText(profile.getGoogleHandle());
			binding.googleLayout.setEndIconActivated(true);
		}
		else {
			binding.googleInput.setText(null);
			binding.googleLayout.setEndIconActivated(false);
		}
		binding.facebookLayout.setEnabled(true);
		binding.facebookInput.setEnabled(false);
		binding.googleLayout.setEnabled(true);
		binding.googleInput.setEnabled(false);
	}

	private void onChangePasswordClick(View view)
	{
		openActivity(view, UpdatePasswordActivity.class);
	}

	private void onDeleteAccountClick(View view)
	{
		openActivity(view, DeleteAccountActivity.class);
	}

	private void launchPhotoPicker(View view)
	{
		// Nothing is launched when there is neither a pending nor a server photo. Otherwise the
		// current photo URI goes to the picker, which opens with a shared-element transition named
		// by a string resource.
		Uri uri = resolvePhotoUri();
		if (uri != null) {
			ActivityOptionsCompat opts = ActivityOptionsCompat.makeSceneTransitionAnimation(KapusoAccountActivity.this, view, getString(StringResourceIds.name_account_photo));
			photoPicker.launch(uri, opts);
		}
	}

	public final void onFacebookLinkClick(View view)
	{
		// The view is the end icon whose activated state bindLinkedAccounts set: activated means
		// Facebook is linked, so the click unlinks it; otherwise linking starts.
		if (view.isActivated()) {
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			getViewModel().unlinkAccount(IntentUtils.buildSsoUrl(this, "linking"), profileParams, "facebook");
		}
		else {
			linkFacebook(view);
		}
	}

	public final void onGoogleLinkClick(View view)
	{
		// Same rule as onFacebookLinkClick, for the Google link.
		if (view.isActivated()) {
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			getViewModel().unlinkAccount(IntentUtils.buildSsoUrl(this, "linking"), profileParams, "google");
		}
		else {
			linkGoogle(view);
		}
	}

	/**
	 * Called with a completed social sign-in. It forwards id along with the signed-in profile's
	 * id, names, photo and email to the view model's link request for profileParams.
	 */
	@Override
	public void onSocialSignIn(String id, UserProfile profile)
	{
		binding.progress.getRoot().setVisibility(View.VISIBLE);
		getViewModel().linkAccount(IntentUtils.buildSsoUrl(this, "linking"), profileParams, id, profile.getId(),
				profile.getFirstName(), profile.getLastName(), profile.getPhotoUrl(), profile.getEmail());
	}

	/**
	 * Logs out through profileStore and overwrites the secure stored data. It then waits 1000 ms
	 * on the main thread before notifying deepLinkHandler and finishing.
	 */
	public final void onLogoutConfirmed(DialogInterface dialog, int which)
	{
		binding.progress.getRoot().setVisibility(View.VISIBLE);

		profileStore.logout(profileParams, this);

		SecureStorageKt.saveData(getApplicationContext(), "");

		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				deepLinkHandler.onResult("home");
				finish();
			}
		}, 1000L);
	}

	public interface ResultCallback {
		void onResult(String variable);
	}

	@Override
	public void finishAfterTransition()
	{
		super.finishAfterTransition();
	}

	/**
	 * Returns null when the number is accepted, or a string resource id for the error. A blank
	 * input is required-field; a disabled mobile layout means there is no valid country. Without a
	 * prefix only non-blankness is checked.
	 */
	public Integer validatePhoneNumber(CharSequence input)
	{
		Integer result = StringUtils.isBlank(input) ? StringResourceIds.error_field_required : null;
		if (result == null) {
			if (!binding.mobileLayout.isEnabled()) {
				result = StringResourceIds.error_country_invalid;
			}
			else {
				CharSequence countryCode = binding.mobileLayout.getPrefixText();
				if (countryCode != null) {
					try {
						// Assumes the country code starts with "+"
						int codeEnd = countryCode.length();
						// Parses the digits after the first character. For prefix "+44" this gives
						// 44, which libphonenumber maps to region "GB"; input "7700900123" is then
						// parsed as "+447700900123" and must be valid for that region.
						int countryCodeNumber = Integer.parseInt(countryCode, 1, codeEnd, 10);
						String regionCode = phoneUtil.getRegionCodeForCountryCode(countryCodeNumber);
						Phonenumber.PhoneNumber num = phoneUtil.parse(String.valueOf(countryCode) + input, regionCode);
						if (!phoneUtil.isValidNumberForRegion(num, regionCode)) {
							result = StringResourceIds.error_mobile_invalid;
						}
					}
					catch (NumberParseException ex) {
						result = StringResourceIds.error_mobile_invalid;
					}
				}
			}
		}
		return result;
	}
	public final void initProfilePhoto()
	{
		Intent incomingIntent = getIntent();
		// Without a PHOTO_URL extra, a placeholder is shown and the profile loads at once. With
		// one, the passed photo is shown, and the load waits for the shared-element enter
		// transition when there is one.
		if (!incomingIntent.hasExtra("ent.extra.PHOTO_URL")) {
			Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, DrawableRes.fg_add_photo);
			binding.photoImage.setImageDrawable(drawable);
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			getViewModel().startSession(IntentUtils.buildSsoUrl(this, "profile"), profileParams);
		}
		else {
			Transition transition = getWindow().getSharedElementEnterTransition();
			boolean hasTransition = transition != null;
			if (hasTransition) {
				transition.addListener(transitionListener);
				postponeEnterTransition();
			}
			else {
				binding.progress.getRoot().setVisibility(View.VISIBLE);
				getViewModel().startSession(IntentUtils.buildSsoUrl(this, "profile"), profileParams);
			}
			Picasso.get()
				.load(incomingIntent.getStringExtra("ent.extra.PHOTO_URL"))
				.transform(new PhotoTransformation())
				.error(DrawableRes.fg_add_photo)
				.into(binding.photoImage, new Callback() {
					@Override
					public void onSuccess()
					{
						startPostponedEnterTransition();
					}

					@Override
					public void onError(Exception ex)
					{
						startPostponedEnterTransition();
					}
				});
		}
	}

	public void showBirthdatePicker(View view)
	{
		// The picker opens at the date currently in the field, and its tag lets onPostResume find
		// it again after recreation.
		MaterialDatePicker picker = AccountFieldRules.createBirthdatePicker(AccountFormActivity.textOf(binding.birthdayInput));
		picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>)this::onBirthdateSelected);
		picker.show(getSupportFragmentManager(), "ent_BirthdatePicker");
	}

	public void openActivity(View showTransitionView, Class<? extends Activity> activityClass)
	{
		Intent intent = new Intent(this, activityClass);
		// Passes scale-up animation options only when a source view is given.
		Bundle opts = showTransitionView == null ? null : IntentUtils.createScaleUpOptions(showTransitionView)
			.toBundle();
		startActivity(intent, opts);
	}

	/**
	 * Hides the keyboard, then branches on the pending photo. Without a photo the profile update
	 * is sent with this token. With a photo only the upload is sent, and onResultData later gets a
	 * new token and calls updateProfile.
	 */
	public final void saveProfileChanges(String captchaToken)
	{
		View current = getCurrentFocus();
		if (current instanceof EditText) {
			KeyboardUtils.hideKeyboardOnFocusLoss((EditText)current);
		}
		if (pendingPhotoUri == null) {
			fillProfileFromForm();
			getViewModel().updateProfile(IntentUtils.buildSsoUrl(this, "update"), profileParams, profile, captchaToken);
		}
		else {
			getViewModel().uploadAvatar(profileParams, pendingPhotoUri, captchaToken);
		}
	}

	public final void updateProfile(String captchaToken)
	{
		fillProfileFromForm();
		getViewModel().updateProfile(IntentUtils.buildSsoUrl(this, "update"), profileParams, profile, captchaToken);
	}

	/**
	 * showError and onSubmitError both pass the exception to deliverResult as a failure Result.
	 */
	public final void showError(Exception ex)
	{
		deliverResult(Result.failure(ex));
	}

	public final void onSubmitError(Exception ex)
	{
		deliverResult(Result.failure(ex));
	}

	public void onBirthdateSelected(Long timestamp)
	{
		// Clears any earlier birthday error before filling in the picked date; the timestamp is
		// the picker's selection in milliseconds.
		setFieldError(binding.birthdayInput, null);
		binding.birthdayInput.setText(AccountFieldRules.formatDate(timestamp));
	}

	public final void onRetryResult(String requestCode, Bundle result)
	{
		// The retry dialog's answer comes in this bundle: OK reloads the profile, and any other
		// answer closes the screen.
		if (result.getInt("ent.key.RESULT") == RESULT_OK) {
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			getViewModel().startSession(IntentUtils.buildSsoUrl(this, "profile"), profileParams);
		}
		else {
			finish();
		}
	}

	public void onPhotoPicked(Uri uri)
	{
		// A null URI leaves the current photo unchanged. A picked one is shown at once and
		// uploaded on the next save.
		if (uri != null) {
			pendingPhotoUri = uri;
			loadProfilePhoto();
		}
	}

	/**
	 * Copies the form into profile. The country name is mapped back to its code, and "" is stored
	 * when no country matches. The mobile number is saved with its dialing prefix.
	 */
	public void fillProfileFromForm()
	{
		String countryName = AccountFormActivity.textOf(binding.countryInput);
		CountryData country = null;
		for (CountryData c : countries) {
			if (countryName.equals(c.getName())) {
				country = c;
				break;
			}
		}
		CharSequence countryCode;
		String mobileNumber = (countryCode = binding.mobileLayout.getPrefixText()) == null ? AccountFormActivity.textOf(binding
			.mobileInput) : countryCode + AccountFormActivity.textOf(binding.mobileInput);

		profile.setFirstName(AccountFormActivity.textOf(binding.firstNameInput));
		profile.setLastName(AccountFormActivity.textOf(binding.lastNameInput));
		profile.setBirthday(AccountFormActivity.textOf(binding.birthdayInput));
		profile.setGender(AccountFormActivity.textOf(binding.genderInput));
		profile.setCountry(country == null ? "" : country.getCode());
		profile.setRegion(AccountFormActivity.textOf(binding.regionInput));
		profile.setCity(AccountFormActivity.textOf(binding.cityInput));
		profile.setAddress(AccountFormActivity.textOf(binding.addressInput));
		profile.setPostalCode(AccountFormActivity.textOf(binding.postalCodeInput));
		profile.setMobileNumber(mobileNumber);
	}

	/**
	 * Checks the fields from bottom to top without stopping, so every field is validated and the
	 * last match, the topmost field for which validateField returned true, is returned. It returns
	 * null when none matched.
	 */
	public final EditText findFirstInvalidField()
	{
		EditText firstField = null;
		if (this.validateField(binding.mobileInput)) {
			firstField = binding.mobileInput;
		}
		if (this.validateField(binding.postalCodeInput)) {
			firstField = binding.postalCodeInput;
		}
		if (this.validateField(binding.addressInput)) {
			firstField = binding.addressInput;
		}
		if (this.validateField(binding.cityInput)) {
			firstField = binding.cityInput;
		}
		if (this.validateField(binding.regionInput)) {
			firstField = binding.regionInput;
		}
		if (this.validateField(binding.countryInput)) {
			firstField = binding.countryInput;
		}
		if (this.validateField(binding.genderInput)) {
			firstField = binding.genderInput;
		}
		if (this.validateField(binding.birthdayInput)) {
			firstField = binding.birthdayInput;
		}
		if (this.validateField(binding.lastNameInput)) {
			firstField = binding.lastNameInput;
		}
		if (this.validateField(binding.firstNameInput)) {
			firstField = binding.firstNameInput;
		}
		return firstField;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Gaining focus opens the picker only for the birthday field. Other gains do nothing, and
		// every loss of focus goes to the base handler.
		if (hasFocus) {
			if (v == binding.birthdayInput) {
				this.showBirthdatePicker(v);
			}
		}
		else {
			super.onFocusChange(v, false);
		}
	}

	@Override
	public void submit(View v)
	{
		// Only when no field is flagged does it show progress and request a reCAPTCHA token, which
		// leads to saveProfileChanges, or to onSubmitError on failure. A flagged field with a
		// TYPE_NULL input type gets no keyboard.
		EditText firstField = this.findFirstInvalidField();
		if (firstField == null) {
			binding.progress.getRoot().setVisibility(View.VISIBLE);
			loadRecaptcha(binding.recaptchaView, this::saveProfileChanges, this::onSubmitError);
		}
		else if (firstField.getInputType() != InputType.TYPE_NULL) {
			KeyboardUtils.showKeyboardOnFocus(firstField);
		}
	}
}
