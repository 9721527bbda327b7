package ent.feature.account;

import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import javax.inject.Inject;

import ent.core.api.MessageResponse;

import android.text.method.LinkMovementMethod;

import app.account.AccountFieldRules;
import app.account.LoginViewModel;
import app.account.RegisterViewModel;
import app.account.SignUpActivityBase;
import app.account.StringResourceIds;

import app.account2.User;
import app.account2.UserAccounts;

import app.analytics.IntentUtils;
import app.analytics.KeyboardUtils;

import app.auth.binding.SignUpBinding;

import app.dialog.SuccessDialogFragment;

import timber.log.Timber;

import app.login.GoogleLoginHelper;
import app.login.UserProfile;

import app.ui.result.Result;

import legal.ui.LegalTextDialogFragment;

/**
 * Handles the user sign-up process, including email/username validation,
 * password handling, birthdate selection, and social login integration.
 * Extends {@link SignUpActivityBase} to inherit common sign-up functionalities.
 */
public class SignUpActivity extends SignUpActivityBase<MessageResponse, RegisterViewModel> {


    /////// Instance fields ////////
    
    private boolean autoFocusPending = true;  // Flag to control auto focus behavior

    private LoginViewModel loginViewModel;  // ViewModel for managing sign-up-related data
    private SignUpBinding binding;  // Binding for sign-up UI elements

    @Inject
    public UserAccounts session;  // Information about the current session or user
    
    /**
     * Sets up the listener for the success dialog.
     * Finishes the activity once a result arrives for it.
     */
    {
        // Registered in an instance initializer, so every new instance, including one recreated
        // after a configuration change, listens before onCreate runs.
        listenForResult(
                /* requestKey = */ "ent.key.SUCCESS_DIALOG",
                /* resultListener = */ this::onSuccessDialogDismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind UI elements using ViewBinding
        binding = SignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize the input fields with appropriate setup methods
        setupOmniboxInput(binding.emailInput);  // For email input
        setupUsernameField(binding.usernameInput);  // For username input
        setupPasswordField(binding.passwordInput);  // For password input
        setupPasswordField(binding.passwordInput2);  // For password confirmation
        setupBirthdateField(binding.birthdateInput);  // For birthdate handling
        setupDropdown(binding.genderInput);  // For gender selection dropdown
        setupTermsLink(binding.legal);  // Setup the legal terms link

        // Configure listeners for email, social login buttons
        binding.thirdPartySection.submitButton.setOnClickListener(this::submit);
        binding.thirdPartySection.facebookButton.setOnClickListener(this::onFacebookButtonClick);
        binding.thirdPartySection.googleButton.setOnClickListener(this::onGoogleButtonClick);

// Hide the Google button if Google login can't be used
        if (!GoogleLoginHelper.isSignatureMismatch(this)) {
            binding.thirdPartySection.googleButton.setVisibility(View.GONE);
        }

        // Initialize the ViewModel for sign-up
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();  // Call superclass

        // Clear references
        loginViewModel = null;
        binding = null;
        session = null;
    }

    @Override
    public void onPause() {
        super.onPause();  // Call superclass

        // Clear any ongoing data or processes in the ViewModel when the activity is paused
        loginViewModel.clear();
    }

    @Override
    public void onStart() {
        super.onStart();  // Call superclass

        // Finish the activity if the user is logged in
        if (session.isLoggedIn()) {
            // A logged-in session closes sign-up at every start.
            finish();
        }
    }

    /**
     * Called when the window focus changes. Automatically focuses on the email input field
     * when the activity gains focus for the first time.
     * @param hasFocus Indicates whether the window has gained or lost focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The keyboard is raised only on the first window focus.
        if (hasFocus && autoFocusPending) {
            KeyboardUtils.showKeyboardOnFocus(binding.emailInput);
            autoFocusPending = false; // Set autoFocusPending to false
        }
    }

    /**
     * Observes the ViewModel for sign-up results and updates the UI based on
     * the success or failure of the sign-up attempt.
     */
    @Override
    public void observeViewModel() {
        super.observeViewModel();

        // Observe changes in the sign-up result
        loginViewModel.observeResult(this::onRegisterResult);

        // If a birthdate picker dialog is active, set the selection listener
        MaterialDatePicker birthdatePicker = (MaterialDatePicker) getSupportFragmentManager()
                .findFragmentByTag("ent_BirthdatePicker");
        if (birthdatePicker != null) {
            birthdatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) this::onBirthdateSelected);
        }
    }

    @Override
    public void onSubmitSuccess(MessageResponse result) {
        // If showing the dialog fails, nothing else happens. No dialog means no result reaches
        // onSuccessDialogDismissed, and the activity stays open.
        try {
            // Show a dialog with the success message
            SuccessDialogFragment dialog = SuccessDialogFragment.createWithMessage(result.getMessage());
            dialog.show(getSupportFragmentManager(), /* tag = */ "ent_ResultDialog");
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();  // Finish the activity
        return true;  // Indicate that the navigation has been handled
    }

    /**
     * Handles the result of the registration process.
     * If registration is successful, adds the account and finishes, otherwise shows an error.
     * @param result The result of the registration attempt.
     */
    public void onRegisterResult(Result<User> result) {
        // On error the form stays open with the throbber hidden. On success the account is added
        // and the activity closes.
        if (result.hasError()) {
            showError(result);  // Show error
            binding.throbber.getRoot().setVisibility(View.INVISIBLE);  // Hide loading indicator
            return;
        }
        User user = result.getValue();
        session.addAccount(user);  // Add the account to the session

        finish();  // Finish the activity
    }


    /**
     * Submits social login details to the server for processing.
     * This method initiates the SNS (Social Networking Service) login process.
     *
     * @param type The type of social login (Facebook, Google).
     * @param details The user details received from the social login.
     * @param captcha The reCAPTCHA token for security.
     */
    private void submitSnsRegister(String type, UserProfile details, String captcha) {
        // Perform SNS login with the provided details
        loginViewModel.submitSns(
                /* type = */ type,
                /* lastName = */ details.getLastName(),
                /* firstName = */ details.getFirstName(),
                /* photoUrl = */ details.getPhotoUrl(),
                /* email = */ details.getEmail(),
                /* accountId = */ details.getId(),
                /* captcha = */ captcha,
                /* url = */ IntentUtils.buildSsoUrl(this, "sns_login")
        );
    }

    /**
     * Handles errors encountered during SNS login.
     *
     * @param e The exception encountered during the SNS login process.
     */
    private void handleSnsError(Exception e) {
        onResultChanged(Result.failure(e)); // Notify the result change with an error
    }

    @Override
    public void onSuccess(String type, UserProfile details) {
        Timber.d(details.toString());
        // Show progress indicator while performing SNS login
        binding.throbber.getRoot().setVisibility(View.VISIBLE);

        // Bind result to handle the SNS login
        loadRecaptcha(binding.recaptchaWebview, captchaToken -> {
            submitSnsRegister(type, details, captchaToken);
        }, this::handleSnsError);
    }

    /**
     * Finishes the sign-up Activity when the success dialog reports a result.
     */
    private void onSuccessDialogDismissed(String requestKey, Bundle result) {
        // Any result on the key finishes the activity. The bundle contents are not read.
        finish();  // Finish the activity
    }

    /**
     * Validates the dropdown item selection by clearing any existing error.
     */
    private void onDropdownItemSelected(AutoCompleteTextView dropdownView, AdapterView<?> parent, View view, int position, long id) {
        // Picking an item only clears the error. The value is validated again on submit.
        setFieldError(dropdownView, null);  // Clear the error for the selected field
    }

    /**
     * Marks the password confirmation field with an error if it doesn't match the password.
     * @return true if the passwords don't match, false otherwise.
     */
    private boolean validatePasswords() {
        // Equal text means no error, and nothing is changed on the field.
        if (AccountFormActivity.haveSameText(binding.passwordInput, binding.passwordInput2)) {
            return false;
        }
        setFieldError(binding.passwordInput2,
                getText(StringResourceIds.error_password_mismatch));
        return true;
    }

    // Also reports the password confirmation field as invalid when it doesn't match the password.
    @Override
    public boolean validateField(EditText field) {
        boolean hasError = super.validateField(field);

        // The mismatch is checked only when the confirmation passes its own validator, so at most
        // one error shows on the field.
        if (field == binding.passwordInput2 && !hasError) {
            if (validatePasswords()) {
                return true;
            }
        }
        return hasError;
    }

    /**
     * Handles errors that occur during the registration process.
     * Updates the result state with the encountered error.
     *
     * @param e The exception that was thrown during registration.
     */
    private void handleRegisterError(Exception e) {
        onResultChanged(Result.failure(e));  // Notify that the result has failed due to the exception
    }

    /**
     * Submits the registration details to the server.
     *
     * @param captcha The reCAPTCHA token for added security.
     */
    private void submitRegister(String captcha) {
        // Get the currently focused view
        View currentFocus = getCurrentFocus();

        // Check if the current focus is within an EditText and hide the keyboard
        if (currentFocus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) currentFocus);
        }
        // Field values are read when the captcha arrives, not when validation ran.
        getViewModel().register(
                /* url = */ IntentUtils.buildSsoUrl(this, "register"),
                /* email = */ AccountFormActivity.textOf(binding.emailInput),
                /* username = */ AccountFormActivity.textOf(binding.usernameInput),
                /* password = */ AccountFormActivity.textOf(binding.passwordInput),
                /* birthdate = */ AccountFormActivity.textOf(binding.birthdateInput),
                /* gender = */ AccountFormActivity.textOf(binding.genderInput),
                /* captcha = */ captcha);
    }

    /**
     * Validates all fields of the registration form.
     * @return The first EditText in form order that contains invalid input, or null if all inputs are valid.
     */
    @Nullable
    private EditText findFirstInvalidField() {
        EditText field = null;  // Initialize the field to return

        // Validate every field; later checks override earlier ones so the topmost invalid field wins
        if (validateField(binding.genderInput)) {
            field = binding.genderInput;
        }
        if (validateField(binding.birthdateInput)) {
            field = binding.birthdateInput;
        }
        // validatePasswords runs here only when validateField returns false. In this class that
        // already includes the mismatch check.
        if (validateField(binding.passwordInput2) || validatePasswords()) {
            field = binding.passwordInput2;
        }
        if (validateField(binding.passwordInput)) {
            field = binding.passwordInput;
        }
        if (validateField(binding.usernameInput)) {
            field = binding.usernameInput;
        }
        if (validateField(binding.emailInput)) {
            // Email is checked last, so when several fields are invalid the topmost one is
            // returned.
            field = binding.emailInput;
        }
        return field;  // Return the first invalid field found
    }

    /**
     * Updates the birthdate input field when a birthdate is selected.
     * @param selection The selected date in milliseconds.
     */
    protected void onBirthdateSelected(Long selection) {
        setFieldError(binding.birthdateInput, null);  // Clear any existing errors
        // The selection is in milliseconds and is formatted before being shown.
        binding.birthdateInput.setText(AccountFieldRules.formatBirthdate(selection));  // Format and set the birthdate
    }

    /**
     * Shows the date picker dialog for selecting a birthdate.
     * @param view The view that triggered the date picker.
     */
    protected void showBirthdatePicker(View view) {
        // Create a birthdate picker dialog
        MaterialDatePicker birthdatePicker = AccountFieldRules.createBirthdatePicker(
                AccountFormActivity.textOf(binding.birthdateInput));
        birthdatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) this::onBirthdateSelected);
        // This tag is what observeViewModel looks up after recreation.
        birthdatePicker.show(getSupportFragmentManager(), "ent_BirthdatePicker");
    }

    /**
     * Sets up the dropdown (AutoCompleteTextView) for gender selection.
     * @param dropdownView The view that triggers the gender selection dropdown.
     */
    private void setupDropdown(AutoCompleteTextView dropdownView) {
        // Register a validator for the selected gender
        registerValidator(dropdownView, AccountFieldRules::isValidDate);

        // Set an item click listener to handle selections in the dropdown
        dropdownView.setOnItemClickListener((parent, view, position, id) ->
                onDropdownItemSelected(dropdownView, parent, view, position, id));
    }

    /**
     * Sets up the legal text links in the sign-up form.
     * Clicking on a link opens a dialog displaying the legal text.
     * @param view The TextView that displays the legal text.
     */
    private void setupTermsLink(TextView view) {
        // Prepare the SpannableString with the terms text
        SpannableString string = new SpannableString(getText(StringResourceIds.msg_sign_up));
        // The spans come from annotation tags in the string resource. Each annotation's value is
        // passed to LegalTextDialogFragment to choose the text.
        Annotation[] annotations = string.getSpans(0, string.length(), Annotation.class);

        // Set up clickable spans for the annotations
        for (Annotation annotation : annotations) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    View currentFocus = SignUpActivity.this.getCurrentFocus();
                    // Hide keyboard if necessary
                    if (currentFocus instanceof EditText) {
                        KeyboardUtils.hideKeyboardOnFocusLoss((EditText) currentFocus);
                    }

                    // Display the legal text dialog when clicked
                    LegalTextDialogFragment.newInstance(annotation.getValue())
                            .show(SignUpActivity.this.getSupportFragmentManager(), /* tag = */ null);
                }
            };

            int start = string.getSpanStart(annotation);
            int end = string.getSpanEnd(annotation);
            // The clickable span covers exactly the annotated range.
            string.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Clickable spans receive taps only when a movement method is set on the TextView.
        view.setMovementMethod(LinkMovementMethod.getInstance());  // Set link movement method
        view.setText(string);  // Apply the SpannableString to the view
    }

    /**
     * Sets up the username input field with validation and filters.
     * @param field The EditText field for username input.
     */
    private void setupUsernameField(EditText field) {
        // Register a validator to check for username validity
        registerValidator(field, AccountFieldRules::isValidUsername);
        AccountFieldRules.applyUsernameFilter(field);  // Apply the username input filter
    }

    /**
     * Handles field focus changes, especially for the birthdate input.
     * If the birthdate field gains focus, the date picker is shown.
     * @param view The view that gained or lost focus.
     * @param hasFocus True if the view gained focus, false otherwise.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus on the birthdate field opens the picker. Gaining focus on any field skips
        // super, so the superclass handles only focus loss.
        if (hasFocus) {
            if (view == binding.birthdateInput) {
                showBirthdatePicker(view);  // Show birthdate picker when focused
            }
            return;
        }
        super.onFocusChange(view, hasFocus);  // Call the superclass method
    }

    /**
     * Sets up the birthdate input field with validation and listeners.
     * @param field The EditText field for birthdate input.
     */
    private void setupBirthdateField(EditText field) {
        registerValidator(field, AccountFieldRules::isValidDate);  // Validate the birthdate
        // A click is handled too, because a field that already has focus gets no new focus event.
        field.setOnClickListener(this::showBirthdatePicker);  // Show date picker when clicked
    }

    @Override
    public void onResultChanged(Result<MessageResponse> result) {
        super.onResultChanged(result);
        // Hide the throbber when the result changes
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    /**
     * Called when submit is tapped/clicked.
     *
     * @param view In default handler, <tt>submit()</tt> is attached as click/tap listener.
     */
    @Override
    public void submit(View view) {
        // Validate fields and show/focus on the first field with an error. Otherwise, submit
        //
        EditText field = findFirstInvalidField();
        if (field != null) {
            // The keyboard is raised only for fields whose input type is not 0. Others still
            // report invalid but get no keyboard.
            if (field.getInputType() != 0) {
                KeyboardUtils.showKeyboardOnFocus(field);
            }
        } else {
            // The throbber is shown before the captcha is requested. On failure,
            // handleRegisterError's onResultChanged call hides it.
            binding.throbber.getRoot().setVisibility(View.VISIBLE);

            // Bind result to handle registration
            loadRecaptcha(binding.recaptchaWebview, captchaToken -> {
                // Registration is sent only after a captcha token is obtained.
                submitRegister(captchaToken);
            }, this::handleRegisterError);
        }
    }
}
