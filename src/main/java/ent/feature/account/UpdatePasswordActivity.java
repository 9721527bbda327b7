/*
 * Screen for changing the account password: it checks the old password, the new one and its
 * repeat, then submits them to the view model together with a reCAPTCHA token. Validation runs
 * from the last field to the first, so that keyboard focus lands on the topmost invalid field.
 * When a result arrives the spinner is hidden. A success message appears in a dialog, and the
 * dialog's result finishes the activity.
 */
package ent.feature.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import app.account.StringResourceIds;
import app.account.UpdatePasswordActivityBase;
import app.account.UpdatePasswordUseCase;
import app.auth.binding.UpdatePasswordBinding;
import app.dialog.SuccessDialogFragment;
import app.account2.User;
import app.account2.UserAccounts;
import app.ui.result.Result;
import app.analytics.IntentUtils;
import app.analytics.KeyboardUtils;

import ent.core.api.MessageResponse;

public class UpdatePasswordActivity extends UpdatePasswordActivityBase<MessageResponse, UpdatePasswordUseCase> {

    public User currentUser;
    public UserAccounts sessionProvider;

    public UpdatePasswordBinding binding;
    public boolean focusPending = true;

    public UpdatePasswordActivity() {
        // Registered in the constructor so the listener exists before any dialog result can be
        // delivered.
        listenForResult("ent.key.SUCCESS_DIALOG", this::onSessionExpiry);
    }

    private void submitPassword(@NonNull final String recaptchaToken) {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) currentFocus);
        }

        getViewModel().updatePassword(IntentUtils.buildSsoUrl(this, "password"), currentUser, AccountFormActivity.textOf(binding.oldInput), AccountFormActivity.textOf(binding.newInput), recaptchaToken);
    }

    private void onSubmitError(@NonNull final Exception e) {
        onResultChanged(Result.failure(e));
    }

    private void onSessionExpiry(final String requestKey, final Bundle result) {
        finish();
    }

    @Override
    public boolean validateField(final EditText field) {
        boolean valid = super.validateField(field);
        // For the confirmation field, a mismatch also counts as a true result. As a side effect,
        // passwordsMismatch sets the mismatch error on the field.
        if (field == binding.newInput2 && !valid && passwordsMismatch()) {
            valid = true;
        }
        return valid;
    }

    public final boolean passwordsMismatch() {
        if (AccountFormActivity.haveSameText(binding.newInput, binding.newInput2)) {
            return false;
        }

        setFieldError(binding.newInput2, getText(StringResourceIds.error_password_mismatch));
        return true;
    }

    @Override
    public void showData(final MessageResponse data) {
        SuccessDialogFragment dialog = SuccessDialogFragment.createWithMessage(data.getMessage());
        dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);

        // sessionProvider must already be non-null here, because this class never assigns it.
        currentUser = sessionProvider.getCurrentUser();
        binding = UpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupPasswordField(binding.oldInput);
        setupPasswordField(binding.newInput);
        setupPasswordField(binding.newInput2);

        binding.submitButton.setOnClickListener(this::submit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        currentUser = null;

        sessionProvider = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Shows the keyboard on the first window focus only, once the window can take input.
        if (hasFocus && focusPending) {
            KeyboardUtils.showKeyboardOnFocus(binding.oldInput);
            focusPending = false;
        }
    }

    @Override
    public void onResultChanged(final Result<MessageResponse> result) {
        super.onResultChanged(result);
        // Hidden for both success and failure results.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit(final View view) {
        TextInputEditText invalidField = null;
        // submit treats a true result as a flagged field. Checking from the last field to the
        // first means the topmost flagged field is the one assigned last and receives focus.
        // passwordsMismatch runs here only when validateField returned false.
        if (validateField(binding.newInput2) || passwordsMismatch()) {
            invalidField = binding.newInput2;
        }

        if (validateField(binding.newInput)) {
            invalidField = binding.newInput;
        }

        if (validateField(binding.oldInput)) {
            invalidField = binding.oldInput;
        }

        if (invalidField == null) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            // A token is fetched first, and submitPassword sends the request only once it is
            // available.
            loadRecaptcha(binding.recaptchaWebview, this::submitPassword, this::onSubmitError);
        } else {
            KeyboardUtils.showKeyboardOnFocus(invalidField);
        }
    }
}
