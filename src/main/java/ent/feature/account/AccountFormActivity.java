/*
 * Base activity for account forms that validates registered text fields, shows their errors, and
 * turns reCAPTCHA failures into a resolution flow or an error dialog. Each field's validator is
 * stored under its view id in validators by registerValidator. It runs when the user presses an
 * IME action and when the field loses focus. When a result error carries a captcha resolution,
 * showError launches it, and onActivityResult resubmits the form on success or shows a dialog on
 * failure. Both validators and recaptchaHelper are created in onCreate and released in onDestroy,
 * so fields must be registered after super.onCreate.
 */
package ent.feature.account;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

import ent.core.utils.RecaptchaHelper;

import app.account.AccountFieldRules;
import app.account.StringResourceIds;

import org.chromium.chrome.browser.omnibox.AutocompleteInput;
import org.chromium.chrome.browser.omnibox.EmailDomains;

import app.ui.result.Result;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import app.dialog.ErrorDialogFragment;

import zv.EditTextUtils;

public abstract class AccountFormActivity<D, VM extends ResultViewModel<D>>
        extends ResultActivity<D, VM>
        implements TextView.OnEditorActionListener, View.OnFocusChangeListener {
    /**
     * Request code that showError passes to startResolution and that onActivityResult matches to
     * handle the captcha outcome.
     */
    private static final int RC_CAPTCHA = 202;

    /**
     * Maps view id to validator; it is null before onCreate and after onDestroy, and onDestroy
     * walks its keys to detach listeners.
     */
    public SparseArray<TextValidator> validators;
    public RecaptchaHelper recaptchaHelper;

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Exact, case-sensitive comparison with no trimming.
     */
    public static boolean haveSameText(EditText a, EditText b) {
        return textOf(a).equals(textOf(b));
    }

    /**
     * Also called with the edited field from onEditorAction and with the content root view after a
     * solved captcha, so the argument is not always a button.
     */
    public abstract void submit(View button);

    /**
     * Runs the field's validator and shows or clears its error.
     *
     * @return true if the field has an error
     */
    public boolean validateField(EditText editText) {
        // The field must have been registered first, because get returns null for an unknown id.
        TextValidator validator = validators.get(editText.getId());
        // A null result means valid, and any other value is a string resource id that is resolved
        // by getText.
        Integer error = validator.validate(editText.getText());
        if (error == null) {
            setFieldError(editText, null);
            return false;
        } else {
            setFieldError(editText, getText(error));
            return true;
        }
    }

    public void loadRecaptcha(WebView webView,
                              RecaptchaHelper.TokenCallback tokenCallback,
                              RecaptchaHelper.ErrorCallback errorCallback) {
        recaptchaHelper.loadRecaptcha(webView, tokenCallback, errorCallback);
    }

    /**
     * Passing null clears the error; the cast assumes the TextInputLayout is the field's
     * grandparent.
     */
    public void setFieldError(EditText editText, CharSequence error) {
        // Material fields show their error on the enclosing TextInputLayout
        if (editText instanceof TextInputEditText || editText instanceof MaterialAutoCompleteTextView)
            ((TextInputLayout) editText.getParent().getParent()).setError(error);
        else
            editText.setError(error);
    }

    /** Returns a string resource id describing the error, or null if the text is valid. */
    @FunctionalInterface
    public interface TextValidator {
        Integer validate(CharSequence s);
    }

    /**
     * Besides validation, the omnibox receives the common email domain list from EmailDomains.
     */
    public void setupOmniboxInput(AutocompleteInput omnibox) {
        registerValidator(omnibox, AccountFieldRules::validateOmniboxText);
        omnibox.setDomains(EmailDomains.common());
    }

    /**
     * The password text is shown monospaced, while an enclosing TextInputLayout keeps the default
     * typeface for its own text such as the hint.
     */
    public void setupPasswordField(EditText editText) {
        registerValidator(editText, AccountFieldRules::validatePasswordText);
        AccountFieldRules.applyPasswordInput(editText);

        editText.setTypeface(Typeface.MONOSPACE);
        if (editText.getParent().getParent() instanceof TextInputLayout)
            ((TextInputLayout) editText.getParent().getParent()).setTypeface(Typeface.DEFAULT);
    }

    /**
     * Registering the same id again overwrites its validator, and this replaces any editor-action
     * or focus listener already on the field.
     */
    public void registerValidator(EditText editText, TextValidator validator) {
        validators.put(editText.getId(), validator);
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(this);
        EditTextUtils.setup(editText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the captcha request code is handled here; any other code gets just the super call.
        switch (requestCode) {
            case RC_CAPTCHA:
                // A solved captcha resubmits the form, using the content root as the view
                // argument.
                if (resultCode == RESULT_OK)
                    submit(findViewById(android.R.id.content));
                else
                    // the dialog can only be shown once the activity is resumed again
                    getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onResume(LifecycleOwner owner) {
                            // Removed before showing, so the dialog appears once and not on every
                            // later resume.
                            owner.getLifecycle().removeObserver(this);
                            ErrorDialogFragment.createCancelable(getText(StringResourceIds.msg_t_captcha_resolution))
                                    .show(getSupportFragmentManager(), "ent_ResultDialog");
                        }
                    });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so registerValidator before super.onCreate would find validators null.
        validators = new SparseArray<>();
        recaptchaHelper = new RecaptchaHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recaptchaHelper.clear();
        recaptchaHelper = null;
        // Listeners are detached from every registered field before the map is dropped; each key
        // is a view id.
        for (int sz = validators.size(), i = 0; i < sz; ++i) {
            TextView textView = findViewById(validators.keyAt(i));
            textView.setOnEditorActionListener(null);
            textView.setOnFocusChangeListener(null);
        }
        validators = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        EditText editText = (EditText) v;
        boolean hasError = validateField(editText);
        // Submits only on a valid field whose IME options hold all the Done bits; for example,
        // with NEXT (5) the test is 5 & 6 = 4, which is not 6, so nothing is submitted.
        if (!hasError && (editText.getImeOptions() & EditorInfo.IME_ACTION_DONE) == EditorInfo.IME_ACTION_DONE)
            submit(editText);
        // Returning true on an error consumes the action, so the keyboard's default handling, such
        // as moving focus, does not run.
        return hasError;
    }

    @Override
    public void onFocusChange(View view, boolean gainFocus) {
        // Runs only on focus loss, and an empty field has its error cleared instead of being
        // validated, so untouched fields stay unmarked.
        if (!gainFocus) {
            EditText editText = (EditText) view;
            if (editText.length() == 0)
                setFieldError(editText, null);
            else
                validateField(editText);
        }
    }

    @Override
    public void showError(Result<?> result) {
        Throwable e = result.getError();
        // Only reCAPTCHA errors with a resolution start it, and the early return skips the dialog;
        // if launching throws, control falls through to the dialog.
        if (e instanceof RecaptchaHelper.Error && ((RecaptchaHelper.Error) e).hasResolution()) {
            try {
                ((RecaptchaHelper.Error) e).startResolution(this, RC_CAPTCHA);
                return;
            } catch (IntentSender.SendIntentException ignored) {
                // fall back to the error dialog below
            }
        }
        // Logged at debug level before the generic error dialog is shown.
        Timber.d(e);
        ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources()))
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }
}
