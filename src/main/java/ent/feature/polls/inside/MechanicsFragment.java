/*
 * Shows a poll's title, section and description, and drives one action button whose state depends
 * on the current time and the poll's schedule. Poll details and the time both come from the
 * activity-scoped PollViewModel. They are subscribed in onResume and disposed in onPause, so once
 * details have arrived each time emission refreshes the button. Depending on that state, the
 * button opens sign-in, opens the results screen, or loads the profile and swaps in
 * QuestionnaireFragment. Error, session-expiry and message dialogs are child fragments whose
 * results come back through the listeners registered in onCreate. The host activity receives the
 * thumbnail URL and the expired flag through the two listener interfaces.
 */
package ent.feature.polls.inside;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;
import app.dialog.ConfirmDialogFragment;
import app.dialog.ErrorDialogFragment;
import app.dialog.SessionExpiredDialogFragment;
import app.poll.databinding.ActionPanelBinding;
import app.games.base.AnimResources;
import app.resources4.LayoutIds;
import app.resources4.StringResources;
import app.ui.result.Result;

import ent.core.arch.BaseFragment;
import ent.feature.account.KapusoAccountActivity;
import ent.feature.account.SignInActivity;
import ent.feature.account.api.ProfileData;
import ent.feature.polls.api.PollDetailsData;
import ent.feature.polls.post.ResultsActivity;

import timber.log.Timber;

import androidx.appcompat.app.AlertDialog;

import java.util.Date;

import androidx.collection.ArrayMap;

import android.text.method.LinkMovementMethod;

import pollui.PollViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Displays poll details
 *
 * The listeners are taken from the host {@link PollActivity}.
 */
public class MechanicsFragment extends BaseFragment {

    /**
     * Receives the poll image URL from showPoll each time details are shown.
     */
    public interface ThumbnailListener {

        void onThumbnailReady(String imageUrl);
    }

    /**
     * Receives the poll's expired flag from showPoll; true means the poll has expired.
     */
    public interface ProgressListener {

        void setLoading(boolean show);
    }

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with
     * PollActivity and QuestionnaireFragment.
     */
    public PollViewModel viewModel;
    /**
     * Exists only between onResume and onPause, so subscriptions, including the profile load
     * started by onVoteClicked, can only be added while the fragment is resumed.
     */
    public CompositeDisposable disposables;
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    public ActionPanelBinding binding;
    public ThumbnailListener thumbnailListener;
    public ProgressListener progressListener;

    /**
     * Most recently emitted details; while this is null, updateActionButton does nothing.
     */
    public PollDetailsData details;
    /**
     * Read in onStart, so returning from SignInActivity refreshes it before onResume re-subscribes
     * to the time stream.
     */
    public boolean isSignedIn;
    /**
     * A new tracker is created by each showPoll call and released in onPause.
     */
    public ChartbeatTracker pollTracker;

    public MechanicsFragment() {
        super(LayoutIds.poll_mechanics);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When the host is not a PollActivity, both listeners stay null.
        if (context instanceof PollActivity) {
            PollActivity activity = (PollActivity) context;
            thumbnailListener = activity;
            progressListener = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(PollViewModel.class);

        // The dialogs are shown on the child fragment manager, so their results arrive here under
        // these keys.
        getChildFragmentManager().setFragmentResultListener("ent.key.ERROR_DIALOG", this, this::onErrorDialogResult);
        getChildFragmentManager().setFragmentResultListener("ent.key.MESSAGE_DIALOG", this, this::onMessageResult);
        getChildFragmentManager().setFragmentResultListener("ent.key.SESSION_EXPIRY_DIALOG", this, this::onSessionExpiredResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = ActionPanelBinding.bind(view);
        // Makes the links inside the spanned description clickable.
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // If no poll was shown since the last resume, pollTracker is null, and that exception is
        // swallowed here too, so the disposal below still runs.
        try {
            pollTracker.onPause(this);
        } catch (Exception err) {
            // Tracker failures are ignored
        }

        pollTracker = null;

        // Cancels the details, time and profile subscriptions, so none of their callbacks reach
        // the view after pausing.
        disposables.dispose();
        disposables = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays disabled until the time stream emits while details are present.
        binding.actionButton.setEnabled(false);

        // Get poll details
        disposables = new CompositeDisposable();
        disposables.add(viewModel.getPollDetails()
                .subscribe(this::showPoll, this::onDetailsError));

        // Each emitted time re-evaluates the button against the poll's start and end.
        disposables.add(viewModel.getTime().subscribe(this::updateActionButton));
    }

    @Override
    public void onStart() {
        super.onStart();
        isSignedIn = viewModel.isSignedIn();
    }

    public void showPoll(PollDetailsData details) {
        this.details = details;

        // A status of "0" means the content was not found: a non-cancelable alert whose button
        // finishes the activity, and the early return skips filling the view and tracking.
        if (details.getStatus().equals("0")) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(StringResources.content_not_found_title)
                    .setMessage(StringResources.content_not_found_message)
                    .setPositiveButton(StringResources.content_not_found_button, this::onNotFoundDismissed)
                    .setCancelable(false)
                    .show();
            return;
        }
        binding.titleText.setText(details.getTitleSpanned());
        thumbnailListener.onThumbnailReady(details.getImageUrl());

        // The host shows its restricted overlay when this is true and hides it otherwise.
        progressListener.setLoading(details.isExpired());
        // An expired poll hides the body, section and button and loads an ad into the restricted
        // layout; the texts below are still set, just hidden.
        if (details.isExpired()) {
            binding.restrictedLayout.getRoot().setVisibility(View.VISIBLE);
            binding.restrictedLayout.adView.loadAd(new AdManagerAdRequest.Builder().build());
            binding.body.setVisibility(View.GONE);
            binding.section.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }

        binding.section.setText(details.getSection());
        binding.body.setText(details.getDescriptionSpanned());

        String pageName = "Poll - Mechanics - " + details.getTitleSpanned();

        // Track to Analytics
        ArrayMap<String, String> eventParams = new ArrayMap<>(3);
        eventParams.put("screen_class", getClass().getSimpleName());
        eventParams.put("screen_name", cleanText(pageName));
        eventParams.put("content_id", Integer.toString(details.getPollId()));
        trackEvent("screen_view", eventParams);

        // Keyed by the poll link and the cleaned title; onPause reports the pause and drops it.
        pollTracker = new ChartbeatTracker(details.getLink(), cleanText(details.getTitleSpanned()));
        pollTracker.onResume(this);
    }

    /**
     * Shows at most one dialog at a time, using the shared tag as the guard. Session expiry is
     * checked first for any tag. Otherwise tag 12 gives a cancelable dialog and any other tag
     * gives the not-found dialog. For example, a details failure passes 1, and the resulting
     * dialog's result finishes the activity through onErrorDialogResult.
     */
    public void showError(Throwable err, int tag) {
        if (getChildFragmentManager().findFragmentByTag("ent_ErrorDialog") == null) {
            Result result = Result.failure(err);
            if (result.isSessionExpired()) {
                // The dialog carries the caller's tag, and its result is handled by
                // onSessionExpiredResult.
                SessionExpiredDialogFragment.createWithTag(tag).show(getChildFragmentManager(), "ent_ErrorDialog");
                return;
            }
            CharSequence message = result.getErrorMessage(getResources());
            // Tag 12 comes from a profile load failure; onErrorDialogResult ignores this tag, so
            // the user stays on this screen.
            if (tag == 12) {
                Timber.e(err, "Unable to check status");
                ErrorDialogFragment.createCancelableWithTag(message, 12)
                        .show(getChildFragmentManager(), "ent_ErrorDialog");
                return;
            }
            Timber.e(err, "Unable to load poll details");
            // Every other tag shows the fixed not-found title and message instead of the computed
            // message, and tags the dialog 1 so that dismissing it finishes the activity.
            ErrorDialogFragment.createWithTitleAndMessage(getText(StringResources.content_not_found_title),
                    getString(StringResources.content_not_found_message), 1)
                    .show(getChildFragmentManager(), "ent_ErrorDialog");
        }
    }

    /**
     * Checks are made in order: before start, after end, sign-in needed, then open. For example, a
     * time between start and end, with login required and the user signed out, gives an enabled
     * sign-in button. A time exactly equal to the start or end counts as open, because before and
     * after are strict.
     */
    public void updateActionButton(Date time) {
        if (details == null) return;

        if (time.before(details.getStartTimestamp())) {
            // Show status and disable button
            binding.actionButton.setEnabled(false);
            binding.actionButton.setOnClickListener(null);
            binding.actionButton.setText(details.getCustomStandbyText());
        } else if (time.after(details.getEndDate())) {
            // An ended poll offers results only when the details allow displaying them; otherwise
            // the button stays disabled with the ended text.
            if (details.isDisplayPollResult()) {
                binding.actionButton.setEnabled(true);
                binding.actionButton.setOnClickListener(this::openResults);
                binding.actionButton.setText(StringResources.action_poll_with_results);
            } else {
                binding.actionButton.setEnabled(false);
                binding.actionButton.setOnClickListener(null);
                binding.actionButton.setText(StringResources.action_poll_ended);
            }
        } else if (details.isLoginRequired() && !isSignedIn) {
            binding.actionButton.setEnabled(true);
            binding.actionButton.setOnClickListener(this::openSignIn);
            binding.actionButton.setText(StringResources.action_poll_sign_in);
        } else {
            binding.actionButton.setEnabled(true);
            binding.actionButton.setOnClickListener(this::onVoteClicked);
            binding.actionButton.setText(StringResources.action_poll_started);
        }
    }

    //region Observers

    private void onErrorDialogResult(String requestKey, Bundle result) {
        // Only tag 1, the not-found dialog, closes the activity; other tags just dismiss.
        int tag = result.getInt("ent.key.TAG");
        // If err code is content not found
        if (tag == 1) requireActivity().finish();
    }

    public final void onNotFoundDismissed(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    public final void onDetailsError(Throwable err) throws Throwable {
        showError(err, 1);
    }

    /**
     * When hasRequiredFields returns true, a non-cancelable confirm dialog is shown and the
     * questionnaire does not open. Otherwise the questionnaire opens with this profile, which
     * later becomes the submission's profile argument.
     */
    public final void onProfileLoaded(ProfileData profile) throws Throwable {
        // if profile is incomplete
        if (profile.hasRequiredFields()) {
            // Notify user & send to account activity
            ConfirmDialogFragment
                    .createNonCancelableWithRes(StringResources.msg_polls_profile)
                    .show(getChildFragmentManager(), null);
        } else {
            // Voting allowed
            showQuestionnaire(profile);
        }
    }

    /**
     * Called when the profile load completes without a value; the questionnaire then receives a
     * null profile.
     */
    public final void onProfileEmpty() throws Throwable {
        // No profile returned
        showQuestionnaire(null);
    }

    /**
     * Tag 12 gives a cancelable error dialog and keeps this screen open.
     */
    public final void onProfileError(Throwable err) throws Throwable {
        // Profile load failure
        showError(err, 12);
    }

    public final void onMessageResult(String requestKey, Bundle result) {
        int resultCode = result.getInt("ent.key.RESULT");
        // Only an OK result sends the user to the account screen; any other code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(requireContext(), KapusoAccountActivity.class));
        }
    }

    public final void onSessionExpiredResult(String requestKey, Bundle result) {
        // Any result from the session-expired dialog hands off to the view model, whatever button
        // was used.
        viewModel.handleSessionExpired(requireContext());
    }

    //endregion

    //region Tasks

    public void onVoteClicked(View v) {
        // The three callbacks cover a loaded profile, a failure, and completion without a value.
        // Adding the subscription to disposables cancels it if the fragment pauses first.
        disposables.add(viewModel.loadProfile(IntentUtils.buildSsoUrl(requireContext(), "profile"))
                .subscribe(this::onProfileLoaded, this::onProfileError, this::onProfileEmpty));
    }

    public void openSignIn(View v) {
        Intent intent = new Intent(requireContext(), SignInActivity.class);
        // The new screen scales up from the clicked button.
        startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
    }

    public void openResults(View v) {
        Intent intent = new Intent(requireContext(), ResultsActivity.class);
        intent.putExtra("content_id", details.getPollId());
        intent.putExtra("content_title", details.getTitleSpanned());
        intent.putExtra("ent.extra.POLL_THUMBNAIL", details.getImageUrl());
        intent.putExtra("ent.extra.POLL_URL", details.getLink());
        intent.putExtra("ent.extra.DISPLAY_HIGHEST_VOTE", details.getDisplayHighestVote());
        // This handler is attached only when isDisplayPollResult is true, so HAS_RESULTS is always
        // true here.
        intent.putExtra("ent.extra.HAS_RESULTS", true);

        startActivity(intent, IntentUtils.createScaleUpOptions(v).toBundle());
    }

    /**
     * Replaces this screen with the questionnaire in the same container, as a back-stack entry.
     */
    public void showQuestionnaire(ProfileData profile) {
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.setReorderingAllowed(true);
        // The enter and exit slides are used for the forward step; the platform slides are used
        // when popping back.
        ft.setCustomAnimations(AnimResources.slide_in_right,
                AnimResources.slide_out_left,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        // Hiding rather than removing keeps this fragment and its state for when the back stack is
        // popped.
        ft.hide(this);
        // The container id comes from this fragment view's parent, so the questionnaire lands in
        // the same container as this fragment.
        ft.add(((View) requireView().getParent()).getId(), QuestionnaireFragment.newInstance(profile));
        // Back or up navigation pops this entry and returns to the mechanics screen.
        ft.addToBackStack(null);
        ft.commit();
    }

    //endregion
}
