/*
 * Walks the user through the poll's questions one at a time and records the chosen answer index
 * for each question in an array. After the last question it submits the whole array with the
 * profile argument. Details come from the activity-scoped PollViewModel on each resume. The first
 * emission sizes the selections array, and both that array and the current index survive
 * recreation through the saved state. Next is enabled only once the current question has an answer
 * and turns into Submit on the last question.
 */
package ent.feature.polls.inside;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ChartbeatTracker;
import app.dialog.ErrorDialogFragment;
import app.poll.databinding.ChoicesBinding;
import app.resources4.LayoutIds;
import app.resources4.StringResources;
import app.ui.result.Result;

import timber.log.Timber;

import ent.core.arch.BaseFragment;
import ent.feature.account.api.ProfileData;
import ent.feature.polls.api.PollDetailsData;
import ent.feature.polls.api.QuestionData;
import ent.feature.polls.api.ResultResponse;
import ent.feature.polls.post.PollCompletedActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;

import androidx.collection.ArrayMap;

import pollui.AnswerAdapter;
import pollui.PollViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Presents poll questions as a collection of single choice options and allows the user to submit
 * a vote.
 */
public class QuestionnaireFragment extends BaseFragment {

    /**
     * Shared with MechanicsFragment because both take it from the activity's ViewModelProvider.
     */
    public PollViewModel viewModel;
    public AnswerAdapter answerAdapter;
    /**
     * Exists only between onResume and onPause; submissions are added to it.
     */
    public CompositeDisposable disposables;
    public ChoicesBinding binding;

    public PollDetailsData details;
    public ChartbeatTracker pollTracker;

    /**
     * Index of the question on screen; showQuestion keeps it in step.
     */
    public int questionIndex;
    /**
     * One entry per question, holding the chosen list position or -1 when unanswered.
     */
    public int[] selections;

    public QuestionnaireFragment() {
        super(LayoutIds.poll_questionnaire);
    }

    /**
     * The profile may be null when the profile load completed without a value; it is read back
     * when submitting.
     */
    public static QuestionnaireFragment newInstance(ProfileData data) {
        Bundle args = new Bundle(1);
        args.putParcelable("ent.arg.PROFILE", data);
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(PollViewModel.class);

        getChildFragmentManager().setFragmentResultListener("ent.key.ERROR_DIALOG", this, this::onErrorDialogResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = ChoicesBinding.bind(view);
        answerAdapter = new AnswerAdapter(binding.choicesList.getContext());
        binding.choicesList.setAdapter(answerAdapter);
        binding.choicesList.setOnItemClickListener(this::onAnswerClicked);
        binding.prevButton.setOnClickListener(this::onPreviousClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);

        // Restores progress so recreation returns to the same question with the same answers.
        if (savedInstanceState != null) {
            questionIndex = savedInstanceState.getInt("ent.state.QUESTION_INDEX");
            selections = savedInstanceState.getIntArray("ent.state.SELECTIONS");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        answerAdapter = null;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Null when no details arrived since the last resume.
        if (pollTracker != null) {
            pollTracker.onPause(this);
            pollTracker = null;
        }

        disposables.dispose();
        disposables = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both buttons stay disabled until details arrive and showQuestion sets their state.
        binding.prevButton.setEnabled(false);
        binding.nextButton.setEnabled(false);

        disposables = new CompositeDisposable();
        disposables.add(viewModel.getPollDetails()
                .subscribe(this::onDetailsLoaded, this::onDetailsLoadError));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ent.state.QUESTION_INDEX", questionIndex);
        outState.putIntArray("ent.state.SELECTIONS", selections);
    }

    public void onDetailsLoaded(PollDetailsData details) {
        this.details = details;

        if (selections == null) {
            // Allocated only once, so re-emitted details keep the answers made so far. For
            // example, three questions give [-1, -1, -1].
            selections = new int[details.getContent().length];
            Arrays.fill(selections, -1);
        }

        showQuestion(questionIndex);

        // A single-question poll never needs the Previous button.
        if (selections.length <= 1) {
            binding.prevButton.setVisibility(View.GONE);
        }

        String pageName = "Poll - Inside - " + details.getTitleSpanned();

        // Track to Analytics
        ArrayMap<String, String> eventParams = new ArrayMap<>(3);
        eventParams.put("screen_class", getClass().getSimpleName());
        eventParams.put("screen_name", cleanText(pageName));
        eventParams.put("content_id", Integer.toString(details.getPollId()));
        trackEvent("screen_view", eventParams);

        pollTracker = new ChartbeatTracker(details.getLink(), cleanText(details.getTitleSpanned()));
        pollTracker.onResume(this);
    }

    private void showQuestion(int index) {
        // Throws if index lies outside the content array; callers only step by one within the
        // selections length, and that length is set from the content length.
        QuestionData question = details.getContent()[index];
        int selection = selections[index];
        answerAdapter.setQuestion(question);

        // -1 leaves every item unchecked.
        if (selection != -1) {
            binding.choicesList.setItemChecked(selection, true);
        }

        // Scroll to the saved selection once the list is laid out
        binding.choicesList.post(() -> restoreSelection(selection));

        // Set enabled state and text for prev and next buttons
        boolean isFirst = index > 0;
        // For example, with three questions, index 2 is last, so Next shows the submit text.
        boolean isLast = index == selections.length - 1;
        int nextStringId = isLast ? StringResources.action_submit : StringResources.action_next;
        // Previous is enabled for any question after the first.
        binding.prevButton.setEnabled(isFirst);
        // Next stays disabled until the current question has an answer; onAnswerClicked enables
        // it.
        binding.nextButton.setEnabled(selection != -1);
        binding.nextButton.setText(nextStringId);

        questionIndex = index;
    }

    /**
     * Shows at most one dialog at a time, using the shared tag as the guard. Tag 5 marks a submit
     * failure and gives a cancelable dialog that keeps the user here. Any other tag gives a dialog
     * tagged 1, whose result finishes the activity.
     */
    public void showError(Throwable err, int tag) {
        if (getChildFragmentManager().findFragmentByTag("ent_ErrorDialog") == null) {
            CharSequence message = Result.failure(err).getErrorMessage(getResources());
            if (tag == 5) {
                Timber.e(err, "Unable to submit poll");
                ErrorDialogFragment.createCancelableWithTag(message, 5)
                        .show(getChildFragmentManager(), "ent_ErrorDialog");
                return;
            }
            Timber.e(err, "Unable to load poll details");
            ErrorDialogFragment.createWithMessageAndTag(message, 1).show(getChildFragmentManager(), "ent_ErrorDialog");
        }
    }

    //region Observers

    public final void onDetailsLoadError(Throwable err) throws Throwable {
        showError(err, 1);
    }

    public final void onSubmitError(Throwable err) throws Throwable {
        showError(err, 5);
    }

    private void onErrorDialogResult(String requestKey, Bundle result) {
        int tag = result.getInt("ent.key.TAG");
        // If poll details failed to load
        if (tag == 1) requireActivity().finish();
    }

    public void onSubmitted(ResultResponse response) {
        String msg = response.getError();

        // The comparison ignores case and accepts a null message. A poll already at its submission
        // limit still goes to the completed screen, but with COMPLETED false.
        if (response.isSuccess() || StringUtils.equalsIgnoreCase(msg, "submission limit reached")) {
            Intent intent = new Intent(requireContext(), PollCompletedActivity.class);
            intent.putExtra("content_id", details.getPollId());
            intent.putExtra("content_title", details.getTitleSpanned());
            intent.putExtra("ent.extra.POLL_THUMBNAIL", details.getImageUrl());
            intent.putExtra("ent.extra.POLL_URL", details.getLink());
            intent.putExtra("ent.extra.DISPLAY_HIGHEST_VOTE", details.getDisplayHighestVote());
            intent.putExtra("ent.extra.COMPLETED", response.isSuccess());
            intent.putExtra("ent.extra.HAS_RESULTS", details.isDisplayPollResult());

            startActivity(intent);
            // The activity finishes, so the mechanics screen is not left on the back stack beneath
            // the completed screen.
            requireActivity().finish();
        } else {
            // Any other failure shows the server's message as a cancelable dialog tagged 5.
            ErrorDialogFragment
                    .createCancelableWithTag(msg, 5)
                    .show(getChildFragmentManager(), "ent_ErrorDialog");
        }
    }

    public void onAnswerClicked(AdapterView<?> parent, View v, int position, long id) {
        // Stores the clicked list position as the answer for the question on screen.
        selections[questionIndex] = position;
        binding.nextButton.setEnabled(true);
    }

    public void onPreviousClicked(View v) {
        // Clears the previous question's checked item so it does not carry over to the next one.
        binding.choicesList.clearChoices();
        showQuestion(questionIndex - 1);
    }

    public void onNextClicked(View v) {
        // Before the last question, Next moves forward; on the last question it submits all
        // selections.
        if (questionIndex < selections.length - 1) {
            binding.choicesList.clearChoices();
            showQuestion(questionIndex + 1);
        } else {
            // Submit on last question
            ProfileData profile = requireArguments().getParcelable("ent.arg.PROFILE");
            disposables.add(viewModel.submitAnswers(selections, profile)
                    .subscribe(this::onSubmitted, this::onSubmitError));
        }
    }

    //endregion

    //region Tasks

    /**
     * Scrolls the list to the given selection.
     */
    public final void restoreSelection(int selection) {
        // An unanswered question (-1) scrolls to the top.
        binding.choicesList.setSelection(Math.max(selection, 0));
    }

    //endregion
}
