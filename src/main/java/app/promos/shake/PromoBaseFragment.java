/*
 * Base activity for promo screens. It creates the view model reflectively from the subclass's
 * generic type, holds a RecaptchaHelper between onCreate and onDestroy, and turns failed results
 * into dialogs. showError first tries the reCAPTCHA resolution flow, whose outcome returns through
 * onActivityResult. Otherwise it shows a retry dialog for reCAPTCHA and network errors, or an
 * error dialog for anything else, each tagged with the result code. Dialog results arrive through
 * listeners registered in the constructor and lead, by tag and button, to the home screen,
 * retrySubmit or retryCaptcha.
 */
package app.promos.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.ErrorDialogFragment;
import app.dialog.RetryDialogFragment;

import ent.core.utils.RecaptchaHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

import app.analytics.IntentUtils;

import app.resources7.StringResourceIds;

import app.ui.result.Result;
import app.ui.result.ResultActivity;

public abstract class PromoBaseFragment<VM extends PromoViewModel> extends ResultActivity<Object, VM> {

    /**
     * Passed to startResolution in showError and matched in onActivityResult to recognise the
     * resolution's outcome.
     */
    private static final int RC_RECAPTCHA = 202;

    /**
     * Every dialog from this class is shown under this one tag.
     */
    private static final String DIALOG_TAG = "ent_ResultDialog";

    public RecaptchaHelper recaptchaHelper;

    public PromoBaseFragment() {
        // Any error dialog result leads home; retry dialog results go to onSessionExpiry for
        // routing by button and tag.
        listenForResult("ent.key.ERROR_DIALOG", this::onErrorDialogResult);
        listenForResult("ent.key.RETRY_DIALOG", this::onSessionExpiry);
    }

    private void onErrorDialogResult(String key, Bundle result) {
        // getInt returns 0 when the key is absent, and 0 matches neither tag, so such a result
        // does nothing.
        int tag = result.getInt("ent.key.TAG");
        switch (tag) {
            case PromoViewModel.FETCH_SERVER_TIME:
                IntentUtils.openHome(this, false);
                break;
            case PromoViewModel.SUBMIT_ENTRY:
                IntentUtils.openHome(this, false);
                break;
        }
    }

    private void onSessionExpiry(String key, Bundle result) {
        int tag = result.getInt("ent.key.TAG");
        int which = result.getInt("ent.key.RESULT");

        // A negative button (DialogInterface.BUTTON_NEGATIVE, -2) leads home whatever the tag is.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            IntentUtils.openHome(this, false);
            return;
        }

        // A server time failure (tag 29) reruns retrySubmit, while a submission failure (tag 94)
        // reruns retryCaptcha, including the reCAPTCHA dialog raised in onActivityResult.
        switch (tag) {
            case PromoViewModel.FETCH_SERVER_TIME:
                retrySubmit();
                break;
            case PromoViewModel.SUBMIT_ENTRY:
                retryCaptcha();
                break;
        }
    }

    public void loadRecaptcha(WebView webView, RecaptchaHelper.TokenCallback callback,
            RecaptchaHelper.ErrorCallback errorCallback) {
        // recaptchaHelper exists only between onCreate and onDestroy, so this must be called in
        // that window.
        recaptchaHelper.loadRecaptcha(webView, callback, errorCallback);
    }

    /**
     * Always allows exit in this base class; subclasses can override it.
     */
    public boolean confirmExit() {
        return true;
    }

    public abstract void retrySubmit();

    public abstract void retryCaptcha();

    @SuppressWarnings("unchecked")
    @Override
    public VM createViewModel() {
        // The direct superclass must have a concrete view model class as its first type argument,
        // otherwise the casts fail. Example: a subclass of AnswerToWinBaseActivity<AnswerToWinViewModel>.
        Type type = getClass().getGenericSuperclass();
        type = ((ParameterizedType) type).getActualTypeArguments()[0];
        Class<VM> viewModelClass = (Class<VM>) type;
        // ViewModelProvider(this) uses getDefaultViewModelProviderFactory, so the view model is
        // created through the factory that AnswerToWinBaseActivity wraps and is kept across
        // configuration changes.
        return new ViewModelProvider(this).get(viewModelClass);
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Hands the current promo back to the parent screen under the same key that
            // PromoViewModel reads from its saved state.
            intent.putExtra("ent.extra.CONTENT", getViewModel().getPromo());
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK reruns the captcha step; any other result defers a retry dialog tagged
        // SUBMIT_ENTRY.
        if (requestCode == RC_RECAPTCHA) {
            if (resultCode == RESULT_OK) {
                retryCaptcha();
            } else {
                // Shows the retry dialog once the screen is resumed again
                getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(@NonNull LifecycleOwner owner) {
                        // onActivityResult arrives before onResume, so the dialog waits until the
                        // activity is resumed. The observer removes itself so the dialog is shown
                        // only once.
                        owner.getLifecycle().removeObserver(this);

                        RetryDialogFragment
                                .createWithMessageAndTag(
                                        getText(StringResourceIds.msg_t_captcha_resolution),
                                        PromoViewModel.SUBMIT_ENTRY)
                                .show(getSupportFragmentManager(), DIALOG_TAG);
                    }
                });
            }
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate and kept until onDestroy, where it is cleared and nulled.
        recaptchaHelper = new RecaptchaHelper(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        recaptchaHelper.clear();
        recaptchaHelper = null;
    }

    @Override
    public void showError(Result<?> result) {
        Throwable error = result.getError();

        if (error instanceof RecaptchaHelper.Error) {
            // A resolvable reCAPTCHA error starts the resolution and returns without a dialog. If
            // starting it throws, the code falls through to the retry dialog below.
            if (((RecaptchaHelper.Error) error).hasResolution()) {
                try {
                    ((RecaptchaHelper.Error) error).startResolution(this, RC_RECAPTCHA);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // Ignore and show retry message below
                }
            }
        }

        Timber.e(error);

        // Retryable errors get a dialog tagged with the result code. For example, a
        // SocketTimeoutException on submission gives tag 94, and tapping the positive button leads
        // to retryCaptcha.
        if (error instanceof RecaptchaHelper.Error
                || error instanceof SocketException
                || error instanceof SocketTimeoutException
                || error instanceof UnknownHostException
        ) {
            CharSequence message = result.getErrorMessage(getResources());
            RetryDialogFragment
                    .createWithMessageAndTag(message, result.getCode())
                    .show(getSupportFragmentManager(), DIALOG_TAG);
        } else {
            // Anything else, including the synthetic 410 and 409 HTTP errors, gets an error dialog
            // whose result always leads home.
            ErrorDialogFragment
                    .createWithTitleAndMessage(
                            getText(StringResourceIds.content_not_found_title),
                            getText(StringResourceIds.content_not_found_message),
                            result.getCode()
                    )
                    .show(getSupportFragmentManager(), DIALOG_TAG);
        }
    }
}
