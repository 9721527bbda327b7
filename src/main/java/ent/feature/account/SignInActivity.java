package ent.feature.account;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import javax.inject.Inject;

import ent.core.settings.SettingsFragment;

import app.account.LoginTask;
import app.account.LoginViewModel;
import app.account.ResendVerificationDialog;
import app.account.SecurityCheck;
import app.account.SignInActivityBase;
import app.account.StringResourceIds;

import app.account2.User;
import app.account2.UserAccounts;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.analytics.IntentUtils;
import app.analytics.KeyboardUtils;

import app.auth.binding.SignInBinding;

import timber.log.Timber;

import app.login.GoogleLoginHelper;
import app.login.SecureStorageKt;
import app.login.SharedStringHolder;
import app.login.UserProfile;

import app.ui.result.Result;

import retrofit2.HttpException;

/**
 * Handles user authentication flows including email/password login, social login
 * (Facebook, Google), and biometric login.
 *
 * @see SignInActivityBase
 */
public class SignInActivity extends SignInActivityBase<User, LoginTask> {


    /////// Instance fields ////////

    private boolean autoFocusPending = true; // Track if auto focus is pending
    private boolean canGoBack; // Track if back navigation is allowed
    private boolean finishRequested; // Set once finish() has been asked for

    private AnalyticsTracker loginTracker;
    private AccountAuthenticatorResponse authenticatorResponse;
    private LoginViewModel loginViewModel;
    private SignInBinding binding;

    private SecurityCheck biometricHelper;
    /**
     * This label goes to analytics on success. Each button handler overwrites it before starting
     * its flow, and the biometric callback sets "Biometrics".
     */
    private String loginMethod = "Email";

    @Inject
    public UserAccounts session;

    /**
     * Submits social login details to the server for processing.
     *
     * @param type      The type of social login (Facebook, Google).
     * @param details   The user details received from the social login.
     * @param captcha   The reCAPTCHA token.
     */
    private void submitSnsLogin(String type, UserProfile details, String captcha) {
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
     */
    private void handleSnsError(Exception e) {
        onResultChanged(Result.failure(e));
    }

    @Override
    public void finish() {
        // Set before the result is reported below, so the flag already holds while the caller is
        // notified and super.finish() runs.
        finishRequested = true;
        User user = session.getCurrentUser();

        // Only callers that came through AccountManager get a callback here. A default user counts
        // as no sign-in and gets ERROR_CODE_CANCELED; any other user gets the account name and
        // type.
        if (authenticatorResponse != null) {
            if (user.isDefault()) {
                authenticatorResponse.onError(
                        AccountManager.ERROR_CODE_CANCELED, "canceled");

            } else {
                // The capacity of 2 matches the two keys put below.
                Bundle result = new Bundle(2);

                result.putString(AccountManager.KEY_ACCOUNT_NAME, user.getAccountName());
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, getString(StringResourceIds.account_type));

                authenticatorResponse.onResult(result);
            }
        }
        // This is set for every caller, not only AccountManager ones, using the same rule: a
        // default user gives RESULT_CANCELED, and anyone else gives RESULT_OK.
        setResult(user.isDefault() ? RESULT_CANCELED : RESULT_OK);

        super.finish();
    }

    /**
     * Handles biometric authentication when the biometric button is clicked.
     *
     * @param view The biometric button view.
     */
    private void onBiometricClicked(View view) {
        // A new callback is made on each click, and it holds the activity.
        BiometricPrompt.AuthenticationCallback callback = new BiometricCallback(this);
        biometricHelper.showPrompt(this, callback);
    }

    /**
     * Submits standard email/password login details to the server.
     *
     * @param email The user's email address.
     * @param password The user's password.
     * @param captcha The reCAPTCHA token for security.
     */
    private void loginWithEmail(String email, String password, String captcha) {
        // Hide the keyboard if it's open
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            KeyboardUtils.hideKeyboardOnFocusLoss((EditText) currentFocus);
        }

        getViewModel().login(IntentUtils.buildSsoUrl(this, "login"), email, password, captcha);
    }

    /**
     * Launches a new activity with transition options built from the given view.
     *
     * @param activityClass The Activity class to open
     * @param view The View to be used for the transition animation.
     */
    protected void openActivity(Class<? extends Activity> activityClass, View view) {
        Intent intent = new Intent(this, activityClass);
        // The scale-up animation starts from the clicked view's bounds.
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    @Override
    public void onBackPressed() {
        // While back is not allowed, the press is ignored and the user has to sign in.
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through finish() so the result is reported to the caller the same way as on any
        // other exit.
        finish();
        return true;
    }

    /**
     * Called when the activity is first created.
     * Sets up the UI and initializes components for the sign-in process.
     *
     * @param savedInstanceState If the activity is being re-initialized, this contains the data it most recently supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the view binding
        binding = SignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize analytics tracker
        loginTracker = new AnalyticsTracker(this);

        SettingsFragment.setFromSignIn(this, true);

        // Set up email, password, and button click listeners
        setupOmniboxInput(binding.emailInput);
        setupPasswordField(binding.passwordInput);

        binding.forgotPasswordButton.setOnClickListener(this::openForgotPassword);
        binding.thirdPartySection.submitButton.setOnClickListener(this::onEmailClicked);
        binding.thirdPartySection.facebookButton.setOnClickListener(this::onFacebookClicked);
        binding.thirdPartySection.googleButton.setOnClickListener(this::onGoogleClicked);

// Hide the Google button if Google login can't be used
        if (!GoogleLoginHelper.isSignatureMismatch(this)) {
            binding.thirdPartySection.googleButton.setVisibility(View.GONE);
        }
        binding.signUpButton.setOnClickListener(this::openSignUp);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The extra takes priority. The force-registration setting is used only when the extra is
        // absent, and true means back is blocked.
        canGoBack = !getIntent().getBooleanExtra("ent.extra.FORCE_SIGN_IN",
                SettingsFragment.isForceRegistration(this));

        // Handle the authenticatorResponse extra
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        // If coming from the Android Account Manager
        if (authenticatorResponse != null) {
            // Callers from AccountManager can always back out. onRequestContinued tells the
            // authenticator the request is still in progress.
            canGoBack = true;
            authenticatorResponse.onRequestContinued();
        }

        // Set up the biometric login button
        biometricHelper = new SecurityCheck(this);
        // The button is shown and wired only here. onResume may hide it again.
        if (biometricHelper.isAvailable(this)) {
            binding.thirdPartySection.touchidButton.setVisibility(View.VISIBLE);
            binding.thirdPartySection.touchidButton.setOnClickListener(this::onBiometricClicked);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clear references
        authenticatorResponse = null;
        // After this point, any handler that uses binding, session or loginViewModel must not run.
        loginViewModel = null;
        binding = null;
        session = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // View model data is cleared on every pause, not only when the activity finishes.
        loginViewModel.clear(); // Clear the view model data
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set canGoBack, so the Up arrow appears only when back is
        // allowed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(canGoBack);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh biometric settings if SDK version is suitable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            biometricHelper.refresh();
        }

        // Check if biometrics key check is available
        if (!SettingsFragment.isBiometricsKeyCheck(getApplicationContext()))
        {
            binding.thirdPartySection.touchidButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Finish the activity if the user is logged in
        if (session.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The keyboard is raised only on the first window focus. Later focus changes leave it
        // alone.
        if (hasFocus && autoFocusPending) {
            KeyboardUtils.showKeyboardOnFocus(binding.emailInput);
            autoFocusPending = false; // Set autoFocusPending to false
        }
    }

    @Override
    public void showError(Result<?> result) {
        Throwable e = result.getError();
        // Check if the error is an HTTP exception
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();

            // Handle errors related to unverified accounts
            if (code == 402) {
                // Uses the email as currently typed in the field, which may differ from the one
                // submitted.
                ResendVerificationDialog.newInstance(
                                AccountFormActivity.textOf(binding.emailInput))
                        .show(getSupportFragmentManager(), /* tag = */ null);

                return;
            }

            // Show an error message for invalid credentials
            if (code == 401) {
                // This dialog cannot be dismissed by tapping outside it. Other HTTP codes and
                // non-HTTP errors fall through to super.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage(StringResourceIds.msg_io_invalid)
                        .setPositiveButton("OK", null)
                        .setCancelable(false)
                        .show();

                return;
            }
        }
        super.showError(result);
    }

    /**
     * Starts sign in with the given email and password.
     *
     * @param email The user's email address.
     * @param password The user's password.
     */
    private void signInWithEmail(String email, String password) {
        // Show progress indicator while submitting sign-in
        binding.throbber.getRoot().setVisibility(View.VISIBLE);

        SharedStringHolder.setValue(email + ":" + password);
        // Bind the result and initiate the login process
        loadRecaptcha(binding.recaptchaWebview, captchaToken -> {
            loginWithEmail(email, password, captchaToken);
        }, this::handleSignInError);
    }

    /**
     * Handles errors encountered during sign in.
     * @param e The exception encountered during the sign-in process.
     */
    private void handleSignInError(Exception e) {
        onResultChanged(Result.failure(e));
    }

    @Override
    public void onSubmitSuccess(User result) {
        // Add the user account to the session
        session.addAccount(result);

        // Read the biometric login settings
        String savedBiometricUser = SettingsFragment.getBiometricsAccount(getApplicationContext());
        String storedAccountId = result.getAccountName();
        boolean isBiometricOnboarding = SettingsFragment.isBiometricsOnboarding(getApplicationContext());
        boolean isThirdPartyLogin = SettingsFragment.isThirdPartyLogin(getApplicationContext());

        // Log the login action
        if(loginTracker != null) {
            loginTracker.logLogin(result.getPid(), loginMethod);
        }

        // Hash the storedAccountId
        try {
            // The name is hashed so it can be compared with the saved biometric account. If
            // hashing throws, the raw account name is compared instead.
            storedAccountId = IntentUtils.md5(storedAccountId);
        } catch (Exception e) {

        }

        // This is non-empty only after a sign-in through signInWithEmail, whether typed or
        // biometric. Saving it also turns on the key check that onResume uses to keep the
        // biometric button.
        if (!SharedStringHolder.getValue().isEmpty()) {
            // Save the pending biometric credentials
            SecureStorageKt.saveData(getApplicationContext(), SharedStringHolder.getValue());
            SharedStringHolder.setValue("");
            SettingsFragment.setBiometricsKeyCheck(getApplicationContext(), true);

            // When a different account signs in than the one enrolled, the old biometric
            // credentials are dropped. Onboarding is offered at most once, and never after a
            // third-party login.
            if (!storedAccountId.equals(savedBiometricUser)) {
                // Clear stored Biometrics login credentials
                biometricHelper.clearStoredCredentials(getApplicationContext());
                if (isBiometricOnboarding && !isThirdPartyLogin) {
                    // Set biometric onboarding to false
                    SettingsFragment.setBiometricsOnboarding(getApplicationContext(), false);
                    // Started before finish() below, so this screen opens after sign-in closes.
                    startActivity(new Intent(getApplicationContext(),EnableBiometricLoginActivity.class));
                    // Launch the EnableBiometricLoginActivity
                }
            }
        }
        finish();
    }

    @Override
    public void onResultChanged(Result<User> result) {
        super.onResultChanged(result);

        // Hide the throbber when the result changes
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit(View view) {
        // Validate fields and show/focus on the first field with an error. Otherwise, submit
        //
        EditText field = null;

        // Both fields are validated so each shows its own error. Email is checked last so it wins
        // focus when both are invalid.
        if (validateField(binding.passwordInput)) {
            field = binding.passwordInput;
        }
        if (validateField(binding.emailInput)) {
            field = binding.emailInput;
        }
        if (field != null) {
            KeyboardUtils.showKeyboardOnFocus(field);

        } else {
            signInWithEmail(
                    AccountFormActivity.textOf(binding.emailInput),
                    AccountFormActivity.textOf(binding.passwordInput));
        }
    }

    private void openForgotPassword(View view) {
        openActivity(ForgotPasswordActivity.class, view);
    }

    private void onEmailClicked(View view) {
        loginMethod = "Email";
        submit(view);
    }

    private void onFacebookClicked(View view) {
        loginMethod = "Facebook";
        onFacebookButtonClick(view);
    }

    private void onGoogleClicked(View view) {
        loginMethod = "Google";
        onGoogleButtonClick(view);
    }

    private void openSignUp(View view) {
        openActivity(SignUpActivity.class, view);
    }

    @Override
    public void onSuccess(String type, UserProfile details) {
        Timber.d(details.toString());
        // Show progress indicator while performing SNS login
        binding.throbber.getRoot().setVisibility(View.VISIBLE);

        // Bind result to handle the SNS login
        loadRecaptcha(binding.recaptchaWebview, captchaToken -> {
            submitSnsLogin(type, details, captchaToken);
        }, this::handleSnsError);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Social sign-in results from loginViewModel take the same path as form results, which also
        // hides the throbber.
        loginViewModel.observeResult(this::onResultChanged);
    }

    static class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
        private final SignInActivity signInActivity;

        // Constructor initializes the callback with the SignInActivity reference
        BiometricCallback(SignInActivity activity) {
            signInActivity = activity;
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);

            // Only lockout shows a message. Other errors, including cancel, end silently.
            if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                Toast.makeText(signInActivity.getApplicationContext(),
                        StringResourceIds.lockout_biometrics_message, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onAuthenticationSucceeded(
                @NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            signInActivity.loginMethod = "Biometrics";

            // Retrieve the stored credentials and sign in with them
            signInActivity.biometricHelper.decryptCredentials(result, (email, password) -> {
                signInActivity.signInWithEmail(email, password);
                return null;
            });
        }
    }
}
