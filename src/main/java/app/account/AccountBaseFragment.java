/*
 * Base for account form screens. It sends each successful view-model result to onSubmitSuccess and
 * adds Facebook and Google sign-in on top of AccountFormActivity. Each sign-in helper is fetched
 * from its injected provider on the first button click and then receives every later activity
 * result. onDestroy logs both helpers out and clears the helpers and providers. The framework's
 * onPostResume calls observeViewModel, which runs the superclass onPostResume. Login failures
 * reported through onError are logged and shown in a cancelable error dialog.
 */
package app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import ent.core.settings.SettingsFragment;
import ent.feature.account.AccountFormActivity;

import app.dialog.ErrorDialogFragment;
import app.login.FacebookLoginHelper;
import app.login.GoogleLoginHelper;
import app.login.LoginListener;
import app.ui.result.ResultViewModel;

import timber.log.Timber;

import app.analytics.KeyboardUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * D is the type of the result that VM delivers; showData hands that result to the subclass's
 * onSubmitSuccess.
 */
public abstract class AccountBaseFragment<D, VM extends ResultViewModel<D>> 
        extends AccountFormActivity<D, VM> 
        implements LoginListener {

    /**
     * Each provider must be set before its button is clicked, since the click calls get() on it.
     * The helper field next to it stays null until that click, so null means that sign-in method
     * has not been started in this instance.
     */
    public javax.inject.Provider<FacebookLoginHelper> facebookLoginHelperProvider;
    public FacebookLoginHelper facebookLoginHelper;
    public javax.inject.Provider<GoogleLoginHelper> googleLoginHelperProvider;
    public GoogleLoginHelper googleLoginHelper;

    /** The view model's successful result (ResultActivity.showData). */
    public abstract void onSubmitSuccess(D result);

    /**
     * Result delivery point from the superclass; success handling for every subclass goes through
     * the one abstract method onSubmitSuccess.
     */
    @Override
    public void showData(D data) {
        onSubmitSuccess(data);
    }

    /** Subscribes to the view models on each resume; subclasses add their own view models. */
    public void observeViewModel() {
        // This runs the superclass post-resume work. A subclass that overrides observeViewModel
        // must call super.observeViewModel(), or that work is skipped on every resume.
        super.onPostResume();
    }

    /**
     * This only delegates to observeViewModel. Calling super here as well would run the superclass
     * onPostResume twice per resume.
     */
    @Override
    public void onPostResume() {
        observeViewModel();
    }

    /**
     * Hides the keyboard before sign-in starts. The helper is created once and reused on later
     * clicks, so onActivityResult and onDestroy act on the same instance.
     */
    public void onFacebookButtonClick(View button) {
        hideKeyboard();

        if (facebookLoginHelper == null) {
            facebookLoginHelper = facebookLoginHelperProvider.get();
        }

        facebookLoginHelper.startLogin();
    }

    /**
     * Same pattern as the Facebook button: one GoogleLoginHelper per instance, taken from its
     * provider on the first click.
     */
    public void onGoogleButtonClick(View button) {
        hideKeyboard();

        if (googleLoginHelper == null) {
            googleLoginHelper = googleLoginHelperProvider.get();
        }

        googleLoginHelper.signIn();
    }

    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        // Only a focused EditText is passed to KeyboardUtils; with no focused view, or a focused
        // view of another type, nothing happens.
        if (currentFocus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) currentFocus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settings are written on every activity result, whatever the request and result
        // codes, before either helper sees the result.
        SettingsFragment.setThirdPartyLogin(this, true);
        SettingsFragment.setBiometricsOnboarding(this, false);

        // A helper that was never created is skipped; each existing helper receives the same
        // request code, result code and data.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (googleLoginHelper != null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each helper is logged out or signed out before its reference is dropped, so a sign-in
        // made here does not outlive the instance; the provider fields are cleared afterwards.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.logOut();
            facebookLoginHelper = null;
        }

        if (googleLoginHelper != null) {
            googleLoginHelper.signOut();
            googleLoginHelper = null;
        }

        facebookLoginHelperProvider = null;
        googleLoginHelperProvider = null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);

        // After the normal start, looks for a Bundle extra under the Facebook login request key.
        // When it is present, its "request" parcelable is logged at debug level; intents without
        // it are only started.
        Bundle request = intent.getBundleExtra("com.facebook.LoginFragment:Request");
        if (request != null) {
            Parcelable parcel = request.getParcelable("request");
            Timber.d(String.valueOf(parcel));
        }
    }

    @Override
    public void onError(String displayName, Throwable error) {
        // Title-cases the first character of the provider name, e.g. "google" becomes "Google".
        // displayName must be non-empty, because charAt(0) is read unconditionally.
        String title = Character.toTitleCase(
                displayName.charAt(0)) + displayName.substring(1);

        Timber.e(error, "Unable to continue with %s", title);

        // A null or empty exception message falls back to the default error string formatted with
        // the title; otherwise the exception's own message is shown as is.
        String message = StringUtils.isEmpty(error.getMessage())
                ? getString(StringResourceIds.msg_login_error_default, title)
                : error.getMessage();

        // The title is also formatted with the provider name, and the dialog is added through the
        // support fragment manager with a null tag.
        ErrorDialogFragment.createCancelableWithTitle(
                getString(StringResourceIds.title_login_error, title),
                message)
            .show(getSupportFragmentManager(), null);
    }
}
