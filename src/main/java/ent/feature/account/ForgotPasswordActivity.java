/*
 * Password-reset request form that takes an email address. Submit checks the address, runs an
 * invisible reCAPTCHA and, with the token, requests a password reset through the view model. A
 * success message is shown in a dialog, and a result for the key registered in the constructor
 * finishes the screen. The screen also closes if a session is logged in at start, and opens the
 * keyboard on the email field the first time the window gains focus.
 */
package ent.feature.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.account.ForgotPasswordViewModel;

import app.account.ViewModelFormActivity;

import app.account2.UserAccounts;

import app.analytics.IntentUtils;

import app.analytics.KeyboardUtils;

import app.auth.binding.ForgotPasswordBinding;

import app.dialog.SuccessDialogFragment;

import app.ui.result.Result;

import ent.core.api.MessageResponse;

public class ForgotPasswordActivity extends ViewModelFormActivity<MessageResponse, ForgotPasswordViewModel> {
    public boolean focusPending = true;

    public ForgotPasswordBinding binding;

    public UserAccounts sessionManager;

    public ForgotPasswordActivity() {
        super();
        listenForResult("ent.key.SUCCESS_DIALOG", this::onSuccessDialogResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupOmniboxInput(binding.emailInput);
        binding.submitButton.setOnClickListener(this::submit);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen closes if the session is logged in by the time it starts.
        if (sessionManager.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        sessionManager = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // focusPending makes the keyboard open only the first time focus is gained, not each time
        // the window gets it back.
        if (hasFocus && focusPending) {
            KeyboardUtils.showKeyboardOnFocus(binding.emailInput);
            focusPending = false;
        }
    }

    @Override
    public void onResultChanged(Result<MessageResponse> result) {
        super.onResultChanged(result);
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(MessageResponse data) {
        try {
            SuccessDialogFragment dialog = SuccessDialogFragment
                .createWithMessage(data.getMessage());
            dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
        } catch (Exception e) {
        }
    }

    @Override
    public void submit(View view) {
        // As in the delete form, a true result from validateField marks the email as failing, and
        // the field gets focus instead of the form being submitted.
        if (validateField(binding.emailInput)) {
            KeyboardUtils.showKeyboardOnFocus(binding.emailInput);
        } else {
            // Stays shown until onResultChanged hides it, whichever way the request ends.
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            loadRecaptcha(binding.recaptchaWebview,
                token -> requestReset(token),
                e -> showError(e));
        }
    }

    public final void requestReset(String reCaptchaToken) {
        View focus = getCurrentFocus();
        if (focus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) focus);
        }
        String url = IntentUtils.buildSsoUrl(this, "forgot");
        String email = AccountFormActivity.textOf(binding.emailInput);
        getViewModel().requestPasswordReset(url, email, reCaptchaToken);
    }

    public final void showError(Exception error) {
        // reCAPTCHA errors take the same failure path as request errors, so the throbber is hidden
        // for them too.
        onResultChanged(Result.failure(error));
    }

    public final void onSuccessDialogResult(String key, Bundle result) {
        finish();
    }
}
