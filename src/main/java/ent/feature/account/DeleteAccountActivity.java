/*
 * Account-deletion form: the user picks a reason, types one if the others option is chosen, enters
 * the password and submits. Submit checks the fields, runs an invisible reCAPTCHA in the layout's
 * WebView, then sends the delete request with the token through the view model. A successful
 * response logs the user out and swaps the form for a success panel, after which back and up go
 * home. Failures, including reCAPTCHA errors passed to showError, go through onResultChanged,
 * which hides the throbber.
 */
package ent.feature.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.account.DeleteAccountRequest;

import app.account.AccountFieldRules;

import app.account.RequestFormActivity;

import app.account.StringResourceIds;

import app.account.ViewIds;

import app.account2.User;

import app.account2.UserAccounts;

import app.analytics.IntentUtils;

import app.analytics.KeyboardUtils;

import app.auth.binding.DeleteAccountBinding;

import app.dialog.ErrorDialogFragment;

import app.ui.result.Result;

import com.google.android.material.textfield.TextInputEditText;

import ent.core.api.MessageResponse;

public class DeleteAccountActivity extends RequestFormActivity<MessageResponse, DeleteAccountRequest> {
    public User user;
    public DeleteAccountBinding binding;

    public UserAccounts sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once, so the same user is sent with the request and logged out on success;
        // sessionManager must already be assigned.
        user = sessionManager.getCurrentUser();

        binding = DeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        registerValidator(binding.reasonInput, AccountFieldRules::isValid);
        setupPasswordField(binding.passwordInput);

        binding.reasonOptions.setOnCheckedChangeListener(this::onReasonChanged);
        binding.submitButton.setOnClickListener(this::submit);
        binding.doneButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        user = null;
        sessionManager = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // After success, both up and back open home instead of the usual navigation.
        if (binding.successContainer.getVisibility() == View.VISIBLE) {
            IntentUtils.openHome(this, true);
            return true;
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (binding.successContainer.getVisibility() == View.VISIBLE) {
            IntentUtils.openHome(this, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResultChanged(Result<MessageResponse> result) {
        super.onResultChanged(result);
        // Every result, success or failure, hides the throbber that submit showed.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(MessageResponse data) {
        sessionManager.logout(user, this);
        binding.title.setText(StringResourceIds.title_delete_success);
        binding.reasonOptions.setVisibility(View.GONE);
        binding.successContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void submit(View view) {
        int reasonId = binding.reasonOptions.getCheckedRadioButtonId();

        TextInputEditText toFocus = null;
        // A true result from validateField counts as a failed field. The password is checked
        // first, so a failing reason field, checked second, takes focus instead.
        if (validateField(binding.passwordInput)) {
            toFocus = binding.passwordInput;
        }

        // The free-text reason is checked only when the others option is chosen.
        if (reasonId == ViewIds.others_option && validateField(binding.reasonInput)) {
            toFocus = binding.reasonInput;
        }

        // -1 means no radio button is checked; the missing-reason dialog takes priority over
        // focusing a failed field.
        if (reasonId == -1) {
            ErrorDialogFragment.createWithMessage(getText(StringResourceIds.error_no_reason)).show(getSupportFragmentManager(), null);
        } else if (toFocus != null) {
            KeyboardUtils.showKeyboardOnFocus(toFocus);
        } else {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            // Both lambdas capture reasonId as chosen at submit time.
            loadRecaptcha(binding.recaptchaWebview,
                token -> submitDelete(reasonId, token),
                e -> showError(e));
        }
    }

    public final void submitDelete(int reasonId, String reCaptchaToken) {
        View focus = getCurrentFocus();
        if (focus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) focus);
        }

        // Each reason radio button must carry a numeric String tag; Integer.parseInt turns it into
        // the reason code passed to deleteAccount.
        View reason = findViewById(reasonId);
        String reasonTag = (String) reason.getTag();
        String url = IntentUtils.buildSsoUrl(this, "delete");

        getViewModel().deleteAccount(
            url,
            user,
            Integer.parseInt(reasonTag),
            AccountFormActivity.textOf(binding.reasonInput),
            AccountFormActivity.textOf(binding.passwordInput),
            reCaptchaToken);
    }

    public final void showError(Exception error) {
        onResultChanged(Result.failure(error));
    }

    private void onCloseClick(View v) {
        IntentUtils.openHome(this, true);
    }

    public void onReasonChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == ViewIds.others_option) {
            binding.reasonInputLayout.setEnabled(true);
            KeyboardUtils.showKeyboardOnFocus(binding.reasonInput);
        } else {
            binding.reasonInputLayout.setEnabled(false);
            // Leaving the others option clears its text and error, so stale input is neither
            // checked nor sent.
            binding.reasonInput.setText(null);
            setFieldError(binding.reasonInput, null);
        }
    }
}
