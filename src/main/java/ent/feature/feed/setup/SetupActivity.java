/*
 * Lets a signed-in user pick feed topics from a group of checkboxes and submit them after a
 * reCAPTCHA check. On start it takes the current user from the session and loads the saved topics
 * through the view model. showData ticks the saved topics, and updateSubmitButton keeps the submit
 * button in step with the selection. Submitting runs reCAPTCHA, then sends the chosen topic ids
 * with the token. Errors open retry or error dialogs, whose result keys have handlers registered
 * in the constructor. After a save the session user is marked as having feed topics and the screen
 * finishes.
 */
package ent.feature.feed.setup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.account2.User;
import app.account2.UserAccounts;
import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;
import databinding.ActivitySetupBinding;
import app.colors.StringResourceIds;
import app.dialog.ErrorDialogFragment;
import app.dialog.RetryDialogFragment;
import app.setup.BaseSetupActivity;
import app.setup.SetupViewModel;
import app.ui.result.Result;

import ent.core.api.MessageResponse;
import ent.core.utils.RecaptchaHelper;
import ent.feature.account.SignInActivity;

import timber.log.Timber;

import androidx.collection.ArrayMap;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class SetupActivity extends BaseSetupActivity<Object, SetupViewModel> {
    public ActivitySetupBinding binding;

    public UserAccounts session;

    public ChartbeatTracker analytics;

    public RecaptchaHelper recaptchaHelper;

    public User profile;
    /**
     * Topics loaded from the server. Null or empty switches the submit button to create mode.
     */
    public Collection<Byte> selectedTopicIds;

    public SetupActivity() {
        // Any result under the error dialog key cancels and closes the screen.
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiryAlt);
        listenForResult("ent.key.RETRY_DIALOG", this::onRetryDialogResult);
    }

    private void onRetryDialogResult(String s, Bundle bundle) {
        // Declining the profile retry cancels the screen. Declining the reCAPTCHA retry leaves it
        // open for another submit.
        switch(bundle.getInt("ent.key.TAG")) {
            // Profile load failed
            case 4269:
                if (bundle.getInt("ent.key.RESULT") == Activity.RESULT_OK) {
                    loadProfile();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

                break;

            // reCAPTCHA failed
            case 23230:
                if (bundle.getInt("ent.key.RESULT") ==  Activity.RESULT_OK){
                    startRecaptcha(null);
                }
        }
    }

    private void onSessionExpiryAlt(String s, Bundle bundle) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Topic ids are 1-based positions in the group's referenced view ids, so checking the first
     * and third boxes gives {1, 3}. The TreeSet keeps them sorted and free of duplicates.
     */
    public Collection<Byte> getSelectedTopicIds() {
        Set<Byte> ids = new TreeSet<>();

        int[] referencedIds = binding.topicGroup.getReferencedIds();
        int referencedIdLength = referencedIds.length;

        for (int i = 0; i < referencedIdLength; i++) {
            CheckBox cb = findViewById(referencedIds[i]);

            if (cb.isChecked()) {
                ids.add((byte) (i + 1));
            }
        }

        return ids;
    }

    /**
     * Called with the token from startRecaptcha's success callback; the checkbox selection is read
     * again at that moment.
     */
    public final void submitSetup(String recaptchaToken) {
        getViewModel().updateTopics(session.getCurrentUser(), getSelectedTopicIds(), recaptchaToken);
    }

    public final void handleRecaptchaError(Exception e) {
        // A resolvable error launches its resolution with request code 202, which onActivityResult
        // handles. If launching throws, execution falls through to the dialog path with code
        // 23230.
        if (e instanceof RecaptchaHelper.Error && ((RecaptchaHelper.Error) e).hasResolution()) {
            try {
                ((RecaptchaHelper.Error) e).startResolution(this, 202);
                return;
            } catch (IntentSender.SendIntentException ignored) {
            }
        }

        showError(Result.failure(e, 23230));
    }

    public void loadProfile() {
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);

        String currentUrl = IntentUtils.buildSsoUrl(this, "profile");

        // The loading overlay shown above is hidden again by showError or by the finally block in
        // showData.
        getViewModel().loadProfile(currentUrl, profile);
    }

    public void updateSubmitButton(View v) {
        Collection<Byte> selectedTopicIds = getSelectedTopicIds();

        // At least three topics must be picked
        if (selectedTopicIds.size() < 3) {
            binding.submitButton.setEnabled(false);
            binding.submitButton.setText(StringResourceIds.action_pick_topics);
        } else if ((this.selectedTopicIds == null) || this.selectedTopicIds.isEmpty()) {
            // With no saved topics, any selection of three or more can create a feed.
            binding.submitButton.setEnabled(true);
            binding.submitButton.setText(StringResourceIds.action_create_feed);
        } else {
            // Comparing sizes and then containsAll amounts to set equality. Loaded {1,2,3} with
            // selection {1,2,3} disables the button, while {1,2,4} enables it.
            binding.submitButton.setEnabled((selectedTopicIds.size() != this.selectedTopicIds.size()) || !selectedTopicIds.containsAll(this.selectedTopicIds));
            binding.submitButton.setText(StringResourceIds.action_update_feed);
        }
    }

    public void startRecaptcha(View v) {
        // The progress indicator stays visible until showError hides it or the screen finishes.
        binding.submitProgress.setVisibility(View.VISIBLE);

        recaptchaHelper.loadRecaptcha(
                binding.recaptchaView,
                token -> submitSetup(token),
                e -> handleRecaptchaError(e));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();

        return true;
    }

    @Override
    public void addScreenParams(ArrayMap<String, String> params) {
        super.addScreenParams(params);

        // Needs profile, which is only set between onStart and onStop.
        params.put("screen_name", profile.hasFeedTopics() ? "My Feed - Update" : "My Feed - Setup");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                startRecaptcha(null);
            } else {
                // The retry dialog is shown from the next onResume, where fragment transactions
                // are allowed. The observer removes itself first so it fires only once.
                getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(LifecycleOwner owner) {

                        owner.getLifecycle().removeObserver(this);

                        RetryDialogFragment
                                .createWithMessageAndTag(
                                        getText(StringResourceIds.msg_t_captcha_resolution),
                                        23230)
                                .show(getSupportFragmentManager(), "ent_ResultDialog");
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recaptchaHelper = new RecaptchaHelper(this);

        binding = ActivitySetupBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        int[] ids = binding.topicGroup.getReferencedIds();

        for (int i: ids) {
            findViewById(i)
                    .setOnClickListener(this::updateSubmitButton);
        }

        binding.submitButton.setOnClickListener(this::startRecaptcha);

        // Only on a fresh start, so a recreated activity does not open sign-in again; the original
        // extras are forwarded. Returning from sign-in triggers onRestart, which closes the screen
        // if the user is still logged out.
        if ((savedInstanceState == null) && !session.isLoggedIn()) {
            Intent signInActivity = new Intent(this, SignInActivity.class);
            signInActivity.putExtras(getIntent());

            startActivity(signInActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding = null;

        recaptchaHelper.clear();
        recaptchaHelper = null;

        session = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        analytics.onPause(this);

        // Forgets the loaded topics, so until showData stores them again the button treats the
        // user as having no feed.
        selectedTopicIds = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (!session.isLoggedIn()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        profile = session.getCurrentUser();

        // A default user gets no profile load, so no saved topics are shown.
        if (!profile.isDefault()) {
            loadProfile();
        }

        // The tracked page address and title depend on whether the user already has feed topics.
        analytics = new ChartbeatTracker(
                profile.hasFeedTopics() ? "https://www.channel.example/myfeed/update/" :
                        "https://www.channel.example/myfeed/setup/",
                profile.hasFeedTopics() ? "My Feed - Update" :
                        "My Feed - Setup");
    }

    @Override
    public void onStop() {
        super.onStop();

        analytics = null;

        profile = null;
    }

    @Override
    public void showError(Result<?> result) {
        Throwable error = result.getError();

        Timber.e(error);

        binding.loadingLayout.getRoot().setVisibility(View.INVISIBLE);
        binding.submitProgress.setVisibility(View.INVISIBLE);

        // reCAPTCHA errors count as retryable along with socket and host errors, so they get a
        // retry dialog. Everything else gets an error dialog, whose result closes the screen.
        boolean isNetworkError = (error instanceof RecaptchaHelper.Error) || (error instanceof SocketException) ||
                (error instanceof SocketTimeoutException) || (error instanceof UnknownHostException);

        if (isNetworkError) {
            RetryDialogFragment
                    .createWithMessageAndTag(
                            result.getErrorMessage(getResources()),
                            result.getCode())
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        } else {
            ErrorDialogFragment
                    .createWithMessageAndTag(
                            result.getErrorMessage(getResources()),
                            result.getCode())
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        }
    }

    @Override
    public void showData(Object result) {
        // A collection holds the saved topic ids. Any other result sets RESULT_OK only when it is
        // a MessageResponse, then still marks the user and finishes.
        if (result instanceof Collection) {
            selectedTopicIds = (Collection<Byte>) result;

            new ArrayMap<String, String>(2)
                    .put("screen_class", getClass().getSimpleName());

            try {
                // With no saved topics the screen stays open in create mode, and the finally block
                // still hides the loading overlay.
                if (selectedTopicIds.isEmpty()) {
                    return;
                }

                int[] ids = binding.topicGroup.getReferencedIds();

                for (int i = 0, idsLength = ids.length; i < idsLength; i++) {
                    ((CheckBox) findViewById(ids[i]))
                            .setChecked(selectedTopicIds.contains((byte) (i + 1)));
                }

                updateSubmitButton(null);

                // RESULT_FIRST_USER is set whenever saved topics were found. With ONLY_CREATE set,
                // the screen then falls through to mark the user and finish instead of staying
                // open for editing.
                setResult(Activity.RESULT_FIRST_USER);

                // Only finish here when the caller asked for creation only
                if (!getIntent().getBooleanExtra("ent.extra.ONLY_CREATE", false)) {
                    return;
                }
            } finally {
                binding.loadingLayout.getRoot().setVisibility(View.INVISIBLE);
            }
        } else if (result instanceof MessageResponse) {
            setResult(Activity.RESULT_OK);
        }

        // Rebuilds the current user with hasFeedTopics set to true, copying the other listed
        // fields, and stores it in the session before finishing.
        User updatedProfile =
                new User.UserBuilder()
                        .setAccountName(profile.getAccountName())
                        .setDisplayName(profile.getDisplayName())
                        .setUsername(profile.getUsername())
                        .setPhotoUrl(profile.getPhotoUrl())
                        .setSessionId(profile.getSessionId())
                        .setUuid(profile.getUuid())
                        .setHasFeedTopics(true)
                        .setEmailHash(profile.getEmailHash())
                        .setPid(profile.getPid())
                        .build();

        session.updateUser(updatedProfile);

        finish();
    }
}
