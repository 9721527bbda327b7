/*
 * Shows the vote percentages for each answer of a poll, one question at a time, from a JSON string
 * passed in the launching Intent under "result". onCreate binds the views and parses that JSON
 * through loadPollQuestions into pollQuestions. showQuestion then redraws the question text, the
 * navigation buttons and the result rows for currentIndex. Previous and next clicks move
 * currentIndex; on the last question, next returns to MainActivity with action "10", and the back
 * key does the same from any question. The share actions use pollTitle and pollUrl, which onCreate
 * reads after loading the questions.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.PollQuestion2;
import com.valvotro.entertainment.mobile.model.PollQuestionsResponse;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PollResult extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_question)
    TextView txt_question;

    @BindView(R.id.ll_share)
    View shareContainer;

    @BindView(R.id.ll_results)
    LinearLayout ll_results;

    @BindView(R.id.btn_prev)
    Button btn_prev;

    @BindView(R.id.btn_next)
    MaterialButton btn_next;

    /**
     * Filled once by loadPollQuestions; every index used below reads from it, so it must be set
     * before showQuestion runs.
     */
    private List<PollQuestion2> pollQuestions;

    /**
     * Zero-based position of the question on screen; showQuestion is the only place that changes
     * it.
     */
    private int currentIndex = 0;

    private String pollTitle = "";

    /**
     * Share link; onCreate prefixes it with AppConfig.BASE_URL and "/entertainment/" unless it
     * already starts with the base.
     */
    private String pollUrl = "";

    /**
     * Inflates one result row into ll_results and fills in the answer text, a percentage label
     * with one decimal and a bar. For 37.46 the label reads "37.5%" but the bar gets 37, because
     * the cast truncates; the decimal separator follows the device locale.
     */
    private void addResultRow(String answer, float percent) {
        String text = String.format(Locale.getDefault(), "%.1f%%",
                percent);

        // Passing the parent with attachToRoot false gives the row layout params from ll_results
        // without adding it yet; addView below adds it once it is filled.
        View view = LayoutInflater.from(ll_results.getContext())
                .inflate(R.layout.item_poll_result, ll_results, false);

        TextView textView = view.findViewById(R.id.txt_text);
        textView.setText(answer);

        TextView votesView = view.findViewById(R.id.txt_votes);
        votesView.setText(text);

        ProgressBar progressBar = view.findViewById(R.id.bar);
        progressBar.setProgress((int) percent);

        ll_results.addView(view);
    }

    /**
     * Parses the whole response with Gson and shows the first question. With fewer than two
     * questions, showQuestion skips its button setup, so this method hides the previous button and
     * relabels next itself.
     */
    private void loadPollQuestions(String json) {
        Gson gson = new Gson();
        PollQuestionsResponse response = gson.fromJson(json, PollQuestionsResponse.class);

        pollQuestions = response.getQuestions();

        // currentIndex is still 0 at this point, so this shows the first question.
        showQuestion(currentIndex);

        if (pollQuestions.size() < 2) {
            btn_prev.setVisibility(View.GONE);
            btn_next.setText("Back to Polls");
        }
    }

    private void onBackClick(View source) {
        onBackPressed();
    }

    private void onPreviousClick(View source) {
        showQuestion(currentIndex - 1);
    }

    /**
     * On the last question this leaves for MainActivity; otherwise it moves forward one question.
     * For three questions, currentIndex 2 gives 2 + 1 == 3 and leaves.
     */
    private void onNextClick(View source) {
        if ((currentIndex + 1) == pollQuestions.size()) {
            Intent intent = new Intent(PollResult.this, MainActivity.class);
            intent.putExtra("action", "10");
            // CLEAR_TOP closes any activities stacked above an existing MainActivity in the task
            // instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The transition scales up from the centre of the clicked button; shifting right by
            // one halves its width and height.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeScaleUpAnimation(source,
                            source.getWidth() >> 1,
                            source.getHeight() >> 1,
                            0, 0);
            startActivity(intent, options.toBundle());
        }
        else {
            showQuestion(currentIndex + 1);
        }
    }

    /**
     * Redraws everything for one question: it sets currentIndex and the question text, updates the
     * share row and buttons when there are two or more questions, and rebuilds the result rows.
     * The index must lie inside pollQuestions. The previous button is disabled at index 0 and next
     * leaves the screen at the end, so clicks keep the index in range.
     */
    private void showQuestion(int index) {
        currentIndex = index;

        PollQuestion2 currentQuestion = pollQuestions.get(currentIndex);
        txt_question.setText(currentQuestion.getQuestion());

        if (pollQuestions.size() >= 2) {
            int questionNumber = currentIndex + 1;
            // INVISIBLE keeps the share row's space in the layout, unlike GONE; the row shows only
            // on the last question.
            shareContainer.setVisibility(questionNumber == pollQuestions.size() ? View.VISIBLE :
                    View.INVISIBLE);

            btn_prev.setEnabled(currentIndex > 0);

            if (questionNumber == pollQuestions.size()) {
                btn_next.setIconResource(R.drawable.ic_home);
                btn_next.setText("Polls");
            }
            else {
                btn_next.setIcon(null);
                btn_next.setText("Next");
            }
        }

        // Clears the rows of the previously shown question; without this, each navigation would
        // add another set below the old one.
        ll_results.removeAllViews();

        // A first pass sums all the votes so the second pass can turn each answer's count into a
        // share of the total. Each answer map must hold a numeric "votes" string, or parseInt
        // throws NumberFormatException.
        int totalVotes = 0;

        for (Map<String, String> answer : pollQuestions.get(currentIndex).getAnswers()) {
            totalVotes = totalVotes + Integer.parseInt(answer.get("votes"));
        }

        float percent;
        int choiceVotes;

        for (Map<String, String> answer : pollQuestions.get(currentIndex).getAnswers()) {
            choiceVotes = Integer.parseInt(answer.get("votes"));
            // Multiplying by 1F forces float division: 3 of 8 votes gives 3 / 8 * 100 = 37.5,
            // where integer division would give 0.
            percent = choiceVotes * 1F / totalVotes * 100F;
            addResultRow(answer.get("text"), percent);
        }
    }

    /**
     * Opens the share dialog for pollUrl when the network is up and the dialog can show link
     * content.
     */
    @OnClick
    void facebookShare() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(pollUrl))
                        .build();
                ShareDialog.show(this, content);
            } else {
                Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offers a chooser of mail apps through a mailto: SENDTO intent, with the poll title as
     * subject and the link as body.
     */
    @OnClick
    void mailShare() {
        if (AppUtils.isNetworkAvailable(this)) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, pollTitle);
            emailIntent.putExtra(Intent.EXTRA_TEXT, pollUrl);
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the link to TwitterShare under the "ent.extra.URL" extra.
     */
    @OnClick
    void twitterShare() {
        if (AppUtils.isNetworkAvailable(this)) {
            Intent twrrIntent = new Intent(this, TwitterShare.class);
            twrrIntent.putExtra("ent.extra.URL", pollUrl);
            startActivity(twrrIntent);
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Does not call super, so back never just finishes this activity; it always starts
     * MainActivity with action "10", the same target as the final next click but without the
     * animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PollResult.this, MainActivity.class);
        intent.putExtra("action", "10");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_result);
        ButterKnife.bind(this);

        final LinearLayout container_title = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView title = new TitleTextView(this);
        FontUtils.applyFont(this, title, FontUtils.defaultFont);
        title.setTextSize(12);
        title.setTextColor(Color.WHITE);
        title.setLetterSpacing(10);
        title.setText("POLLS");
        container_title.addView(title);

        final ImageView btn_back = (ImageView) findViewById(R.id.back_btn);
        btn_back.setOnClickListener(source -> onBackClick(source));

        Intent callerIntent = getIntent();
        // The questions are parsed before title and url are read; the "result" extra must hold
        // JSON that Gson can map onto PollQuestionsResponse.
        loadPollQuestions(callerIntent.getStringExtra("result"));
        pollTitle = callerIntent.getStringExtra("title");
        pollUrl = callerIntent.getStringExtra("url");

        // Relative links become absolute, so "abc" turns into BASE_URL + "/entertainment/abc"; a
        // missing url stays null.
        if (pollUrl != null) {
            if(!pollUrl.startsWith(AppConfig.BASE_URL)) {
                pollUrl = AppConfig.BASE_URL + "/entertainment/" + pollUrl; }
        }

        txt_title.setText(pollTitle);

        btn_prev.setOnClickListener(source -> onPreviousClick(source));
        btn_next.setOnClickListener(source -> onNextClick(source));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs AppUtils.checkSession each time the activity comes back after being stopped.
        AppUtils.checkSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared AppConfig.needsReload flag every time this screen starts.
        AppConfig.needsReload = false;
    }

}
