/*
 * Loads a promo from the id and type in the launch intent and, once it arrives in showData, closes
 * itself and opens the mechanics screen with it. Answer-to-win promos first get a reCAPTCHA token
 * through a WebView helper and are loaded with that token; other types load straight through the
 * view model. showError tries a reCAPTCHA resolution under request code 202, then shows a retry
 * dialog for reCAPTCHA and network errors or a not-found dialog otherwise, and the dialog results
 * reload or finish. Loading reruns on every restart, and on a fresh start it can give way to an
 * add-account flow when registration is forced.
 */
package ent.feature.promos.mechanics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.account2.UserAccounts;

import ui.binding.LoaderBinding;

import app.dialog.ConfirmDialogFragment;
import app.dialog.ErrorDialogFragment;
import app.dialog.RetryDialogFragment;

import ent.core.settings.SettingsFragment;
import ent.core.utils.RecaptchaHelper;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoType;

import timber.log.Timber;

import app.analytics.IntentUtils;

import app.resources7.StringResourceIds;

import app.ui.result.Result;

import app.promos.AbstractPromoActivity;
import app.promos.PromoViewModel;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Loads the promo contents and passes them to the mechanics screen.
 */
public class LoaderActivity extends AbstractPromoActivity<PromoData, PromoViewModel> {

    public LoaderBinding binding;
    /**
     * Created in onCreate and released in onDestroy; loadPromo uses it only for answer-to-win
     * promos.
     */
    public RecaptchaHelper recaptchaHelper;
    /**
     * onCreate reads it to decide whether to open the add-account flow, so it must be set before
     * then.
     */
    public UserAccounts loginState;

    public LoaderActivity() {
        // Registered in the constructor so the listeners exist before any dialog can deliver a
        // result; message results finish the activity, and retry results may reload.
        listenForResult("ent.key.MESSAGE_DIALOG", this::onSessionExpiryAlt);
        listenForResult("ent.key.ERROR_DIALOG", this::onErrorDialogResult);
        listenForResult("ent.key.RETRY_DIALOG", this::onRetryDialogResult);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ACTIVITY
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Finishes the activity once the error dialog is closed.
     *
     * @param key    the fragment result key
     * @param result result from the dialog
     */
    private void onErrorDialogResult(String key, Bundle result) {
       finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    // PROMO
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Lets the content be laid out behind the status bar.
     */
    private void hideSystemUi() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar while
        // keeping the insets steady; the bars stay visible.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Closes the activity once the message dialog is closed.
     *
     * @param key    the fragment result key
     * @param result result from the dialog
     */
    private void onSessionExpiryAlt(String key, Bundle result) {
        finish();
    }

    @Override
    @Deprecated
    public void trackEvent(String category, androidx.collection.ArrayMap<String, String> params) {
        // Nothing to do
    }


    ///////////////////////////////////////////////////////////////////////////
    // DATA LOADING & ERROR HANDLING
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Loads the content into the mechanics screen
     *
     * @param content the promo
     */
    @Override
    public void showData(PromoData content) {
        // Same hardware rule as the list: shake-to-win needs both sensors. When either is missing,
        // the dialog shows and this activity stays open.
        if (content.getType() == PromoType.SHAKE_TO_WIN) {
            PackageManager pm = getPackageManager();
            boolean accelerometer = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
            boolean gyroscope = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

            if (!accelerometer || !gyroscope) {
                // Show an error message if the device doesn't have the hardware
                ConfirmDialogFragment.createWithMessageResOnly(StringResourceIds.msg_promo_hardware)
                        .show(getSupportFragmentManager(), "ent_ResultDialog");
                return;
            }
        }

        // finish only schedules the close, so the mechanics screen still starts below, and the
        // loader is not left on the back stack.
        finish();

        Intent mechanics = new Intent(this, MechanicsActivity.class);
        mechanics.putExtra("ent.extra.CONTENT", content);
        startActivity(mechanics);
    }

    public final void onRecaptchaToken(int promoId, String token)  {
        PromoViewModel model = getViewModel();
        // The token goes with the id from the intent to the by-slug load.
        model.loadPromoBySlug(promoId, token);
    }

    public final void onRecaptchaError(Exception e) {
        // Wraps helper errors in a failure result so they take the same path as load errors,
        // including the resolution attempt in showError.
        showError(Result.failure(e));
    }

    /**
     * Loads the promo again if the user chose to retry, otherwise finishes the activity.
     *
     * @param key    the fragment result key
     * @param result result from the dialog
     */
    public final void onRetryDialogResult(String key, Bundle result) {
        int dialogResult = result.getInt("ent.key.RESULT");

        // The positive button reloads from the intent; any other button finishes.
        if (dialogResult == DialogInterface.BUTTON_POSITIVE) {
            loadPromo();
        } else {
            finish();
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    public final void loadPromo() {
        Intent intent = getIntent();
        // A missing id falls back to -1 and is passed on unchanged; a missing type reads as null,
        // which is not ANSWER_TO_WIN, so the plain load runs.
        int promoId = intent.getIntExtra("ent.extra.PROMO_ID", -1);
        PromoType type = (PromoType) intent.getSerializableExtra("ent.extra.PROMO_TYPE");

        if (type == PromoType.ANSWER_TO_WIN) {
            recaptchaHelper.loadRecaptcha(
                    binding.recaptchaWebview,
                    token -> onRecaptchaToken(promoId, token),
                    this::onRecaptchaError
            );
        } else {
            PromoViewModel model = getViewModel();
            model.loadPromo(promoId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 202 matches the request code given to startResolution in showError; RESULT_OK reloads,
        // any other result asks to retry.
        if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                loadPromo();
            } else {
                // onActivityResult runs before onResume, and showing a DialogFragment before state
                // is restored can throw, so the retry dialog waits for the next resume; the
                // observer removes itself so it fires once.
                getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(LifecycleOwner owner) {
                        owner.getLifecycle().removeObserver(this);

                        RetryDialogFragment.createWithMessage(getText(StringResourceIds.msg_t_captcha_resolution))
                                .show(getSupportFragmentManager(), "ent_ResultDialog");
                    }
                });

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideSystemUi();
        recaptchaHelper = new RecaptchaHelper(this);

        // The add-account flow opens only on a fresh start with a signed-out user and the setting
        // on; otherwise loading starts at once. After returning, onRestart loads.
        if (savedInstanceState == null && !loginState.isLoggedIn() && SettingsFragment.isForceRegistration(this)) {
            IntentUtils.openAddAccount(this);
        } else {
            loadPromo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is cleared before the reference is dropped.
        recaptchaHelper.clear();
        recaptchaHelper = null;
        loginState = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads each time the activity comes back from stopped, such as after the add-account
        // screen or a resolution flow.
        loadPromo();
    }

    @Override
    public void showError(Result<?> result) {
        Throwable error = result.getError();

        if (error instanceof RecaptchaHelper.Error) {
            RecaptchaHelper.Error recaptcha = (RecaptchaHelper.Error) error;

            // A resolvable reCAPTCHA error starts its flow and returns, with the outcome arriving
            // in onActivityResult; if sending the intent fails, the dialogs below are used
            // instead.
            if (recaptcha.hasResolution()) {
                try {
                    recaptcha.startResolution(this, 202);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // Fall through to the error dialogs below
                }
            }
        }

        Timber.e(error);
        // Retryable errors are reCAPTCHA errors and socket, timeout or unknown-host failures; an
        // UnknownHostException, for one, shows the retry dialog with the result's message, while
        // any other error shows the not-found dialog.
        boolean retry = error instanceof RecaptchaHelper.Error
                        || error instanceof SocketException
                        || error instanceof SocketTimeoutException
                        || error instanceof UnknownHostException;

        if (retry) {
            RetryDialogFragment.createWithMessageAndTag(result.getErrorMessage(getResources()), result.getCode())
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        } else {
            CharSequence title = getText(StringResourceIds.content_not_found_title);
            CharSequence message = getText(StringResourceIds.content_not_found_message);
            ErrorDialogFragment.createWithTitleAndMessage(title, message, result.getCode())
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        }
    }
}
