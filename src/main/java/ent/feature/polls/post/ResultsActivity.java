/*
 * Shows poll results one question at a time, with previous and next buttons stepping through the
 * list the view model delivers. An intent extra equal to "1" selects a highest-vote adapter, and
 * any other value selects a default results adapter. showQuestion repeats the same check, so it
 * writes to whichever adapter onCreate built. The current index survives recreation through the
 * saved state, and showData reapplies it when data arrives. Errors appear in a dialog, and a
 * result posted under the error-dialog key finishes the screen.
 */
package ent.feature.polls.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.ShareCompat;

import ent.feature.polls.api.QuestionData;

import java.util.List;

import app.ui.result.AnalyticsActivity;
import app.ui.result.Result;
import app.poll.databinding.ResultsBinding;
import app.dialog.ErrorDialogFragment;
import com.valvotro.entertainment.mobile.R;
import app.polls.ui.PollQuestionAdapter;
import app.polls.ui.PollResultsAdapter;
import app.polls.ui.PollResultsViewModel;
import app.polls.ui.PollsBaseActivity;
import app.analytics.ChartbeatTracker;

/**
 * The results screen.
 */
public class ResultsActivity extends PollsBaseActivity<List<QuestionData>, PollResultsViewModel> {

    public ResultsBinding binding;
    public List<QuestionData> questions;
    /**
     * Position in questions of the question on screen. It is 0 by default, restored in onCreate
     * and written back by showQuestion.
     */
    public int questionIndex;
    /**
     * Only one of these two adapters is created, chosen by the DISPLAY_HIGHEST_VOTE extra; the
     * other stays null.
     */
    public PollResultsAdapter defaultResultsAdapter;
    public PollQuestionAdapter highestVoteResultsAdapter;


    // Main
    // ------------------------------------------------------------------------


    public ResultsActivity() {
        // Registered in the constructor, so the listener exists before the activity is created.
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiryAlt);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        binding = ResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.highestVoteText.setText(getIntent().getCharSequenceExtra(
                "content_title"
        ));
        // Init.
        if (getIntent().getCharSequenceExtra("ent.extra.DISPLAY_HIGHEST_VOTE")
                .equals("1")) {
            // Reached only when the extra is exactly "1"; any other value takes the default
            // adapter below.
            highestVoteResultsAdapter = new PollQuestionAdapter();
            binding.resultList.setAdapter(highestVoteResultsAdapter);
        } else {
            defaultResultsAdapter = new PollResultsAdapter();
            binding.resultList.setAdapter(defaultResultsAdapter);
        }
        binding.resultList.setHasFixedSize(true);
        binding.prevButton.setOnClickListener(this::onPreviousClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);
        // The loading indicator stays visible until onResultChanged hides it.
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        if (state != null) {
            // Only the index is restored. The questions come back through showData, which then
            // shows this index.
            questionIndex = state.getInt("ent.state.QUESTION_INDEX");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        defaultResultsAdapter = null;
        highestVoteResultsAdapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("ent.state.QUESTION_INDEX", questionIndex);
    }


    // Activity
    // ------------------------------------------------------------------------


    @Override
    public ChartbeatTracker createChartbeatHelper() {
        String path = getIntent().getStringExtra("ent.extra.POLL_URL");
        CharSequence charSequence = getIntent().getCharSequenceExtra("content_title");
        String sanitizedTitle = AnalyticsActivity.sanitizeTitle(charSequence);
        return new ChartbeatTracker(path, sanitizedTitle);
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Pass extras along to parent activity.
            intent.putExtras(getIntent());
        }
        return intent;
    }

    @Override
    public void addScreenParams(ArrayMap<String, String> params) {
        super.addScreenParams(params);
        CharSequence title = getIntent().getCharSequenceExtra("content_title");
        params.put("screen_name", AnalyticsActivity.sanitizeTitle("Polls - Results - " + title));
    }


    // Results
    // ----------------------------------------------------------------------


    @Override
    public void onResultChanged(Result<List<QuestionData>> result) {
        super.onResultChanged(result);
        // INVISIBLE rather than GONE, so the layout keeps the indicator's space.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(List<QuestionData> data) {
        // Shows the saved index rather than 0, so recreation keeps the same question. With one
        // question there is nowhere to step, so both buttons are removed.
        questions = data;
        // Show questions.
        showQuestion(questionIndex);
        // Buttons.
        if (questions.size() <= 1) {
            binding.prevButton.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Result<?> result) {
        CharSequence message = result.getErrorMessage(getResources());
        ErrorDialogFragment.createWithMessage(message)
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    public final void showQuestion(int index) {
        // Repeats onCreate's check, so the question goes to whichever adapter was created there.
        if (getIntent().getCharSequenceExtra("ent.extra.DISPLAY_HIGHEST_VOTE")
                .equals("1")) {
            highestVoteResultsAdapter.setQuestion(questions.get(index));
        } else {
            defaultResultsAdapter.setQuestion(questions.get(index));
        }
        // Each new question starts at the top of its list.
        binding.resultList.scrollToPosition(0);
        // These bounds keep navigation in range. With 3 questions, index 0 enables only next,
        // index 1 enables both and index 2 enables only previous, so the click handlers stay
        // between 0 and size - 1.
        binding.prevButton.setEnabled(index > 0);
        binding.nextButton.setEnabled(index < questions.size() - 1);
        // Stored after the adapter is updated, so questionIndex names the question on screen.
        questionIndex = index;
    }


    // Items
    // ----------------------------------------------------------------------


    private void shareResults() {
        // Create content.
        String path = getIntent().getStringExtra("ent.extra.POLL_URL");
        CharSequence title = getIntent().getCharSequenceExtra("content_title");
        String thumbnail = getIntent().getStringExtra("ent.extra.POLL_THUMBNAIL");
        String format = getString(R.string.format_share_poll_text, title, thumbnail, path).trim();
        // Create intent.
        ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(this);
        shareBuilder.setType("text/plain").setText(format);
        Intent share = Intent.createChooser(shareBuilder.getIntent(), null);
        Bundle facebookExtra = new Bundle(1);
        // The replacement extras keyed by package name give that one share target only the bare
        // poll URL instead of the formatted text.
        facebookExtra.putCharSequence(Intent.EXTRA_TEXT, path);
        Bundle extra = new Bundle(1);
        extra.putBundle("com.facebook.katana", facebookExtra);
        share.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extra);
        startActivity(share);
    }


    // Menu
    // ----------------------------------------------------------------------


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            shareResults();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // Events
    // ----------------------------------------------------------------------


    private void onPreviousClicked(View v) {
        showQuestion(questionIndex - 1);
    }

    private void onNextClicked(View v) {
        showQuestion(questionIndex + 1);
    }


    // Error dialog
    // ----------------------------------------------------------------------


    private void onSessionExpiryAlt(String key, Bundle data) {
        // The key and data are ignored; any result under the registered key closes the screen.
        finish();
    }
}
