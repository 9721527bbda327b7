/*
 * Walks the user through a poll's questions one screen at a time and sends all chosen answers as a
 * single form POST. The poll arrives as raw JSON in the questions extra and is parsed once in
 * onCreate. Each question gets a slot in selectedAnswers, which the radio group's change listener
 * fills for currentIndex. showQuestion rebuilds the answer buttons and restores or clears the
 * saved choice, and Next on the last question calls submitVote. onVoteSubmitted either moves on to
 * PollSuccess and closes this screen, or shows the server's message and stays.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.PollModel;
import com.valvotro.entertainment.mobile.model.PollQuestion;
import com.valvotro.entertainment.mobile.model.PollVoteResponse;
import com.valvotro.entertainment.mobile.network.FormPostRequest;
import com.valvotro.entertainment.mobile.network.listeners.PollAnswerListener;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PollQuestions extends androidx.appcompat.app.AppCompatActivity 
{
    //region View Binding
    @BindView(R.id.btn_prev) Button btn_prev;
    @BindView(R.id.btn_next) Button btn_next;
    @BindView(R.id.rdg_answers) RadioGroup rdg_answers;
    @BindView(R.id.txt_title) TextView txt_title;
    @BindView(R.id.txt_question) TextView txt_question;
    @BindView(R.id.layout_loading) public View layout_loading;
    //endregion


    private Tracker tracker;
    /**
     * Parsed poll, set in onPollLoaded before any handler can run; every navigation and submit
     * step reads it.
     */
    private PollModel poll;
    /**
     * One entry per question, indexed like poll.getQuestions(); null means not answered yet,
     * otherwise the entry holds the option id that was checked.
     */
    private List<Integer> selectedAnswers;
    /**
     * Set to 0 on load and otherwise changed only at the end of showQuestion.
     */
    private int currentIndex;

    /**
     * Inflates one radio button from item_poll without attaching it, then adds it to the group.
     * The option id must be a decimal integer, because it becomes the button's view id and later
     * the submitted answer: {"id": "12", "text": "Yes"} becomes a button with id 12.
     */
    private void addAnswerOption(String option_id, String option_name) {
        RadioButton answer = (RadioButton) LayoutInflater.from(rdg_answers.getContext())
                .inflate(R.layout.item_poll, rdg_answers, false);
        answer.setId(Integer.parseInt(option_id));
        answer.setText(option_name);
        rdg_answers.addView(answer);
    }

    private void onPollLoaded(String json) {

        poll = new Gson().fromJson(json, PollModel.class);

        txt_title.setText(AppUtils.fromHtml(poll.getTitle()));

        int question_count = poll.getQuestions().size();
        // Filled with nulls so that set(index, ...) works for any question; a capacity alone would
        // leave the list empty.
        selectedAnswers = new ArrayList<>(question_count);
        // One empty answer slot per question
        for (int i = 0; i < question_count; i++) {
            selectedAnswers.add(null);
        }

        currentIndex = 0;
        showQuestion(0);

        // If one question, don't show prev button
        if (question_count < 2)
            btn_prev.setVisibility(View.GONE);
    }

    //region View Callbacks
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Also runs for clearCheck, which reports View.NO_ID and so disables Next until an answer is
     * picked.
     */
    private void onAnswerChecked(RadioGroup radioGroup, @IdRes int checkedId) {
        if(checkedId == View.NO_ID)
            btn_next.setEnabled(false);
        else {
            selectedAnswers.set(currentIndex, checkedId); // Remember the answer for the current question
            btn_next.setEnabled(true); // Enable next button if answer was selected
        }
    }

    private void onPrevClick(View v) {
        showQuestion(currentIndex - 1);
    }

    /**
     * With three questions, Next at index 0 or 1 shows the following question; at index 2, 2 + 1
     * == 3, so the vote is submitted.
     */
    private void onNextClick(View v) {
        // Last question, submit vote. Else, show next question.
        if (currentIndex + 1 == poll.getQuestions().size())
            submitVote();
        else
            showQuestion(currentIndex + 1);
    }

    private void clearAnswerSelection() {
        rdg_answers.clearCheck();
    }

    private void restoreAnswerSelection(Integer answer) {
        rdg_answers.check(answer);
    }
    //endregion

    private void showQuestion(int index) {
        // index must lie within the question list; onPrevClick relies on btn_prev being disabled
        // at index 0.
        PollQuestion question = poll.getQuestions().get(index);

        txt_question.setText(question.getQuestion());

        // The old buttons go before the new options are added, so the group only holds the current
        // question's options.
        rdg_answers.removeAllViews(); // Remove previous answers
        
        for (Map<String, String> answerData : question.getOptions()) {
            String option_id = answerData.get("id");
            String option_name = answerData.get("text");
            addAnswerOption(option_id, option_name);
        }

        // The clear or restore is posted, so it runs on a later pass of the UI thread, after
        // onCreate has attached the change listener for the first question; onAnswerChecked then
        // sets btn_next's state.
        Integer answer = selectedAnswers.get(index);

        if (answer == null) // No answer selected yet, clear currently selected answer (if any)
            rdg_answers.post(this::clearAnswerSelection);
        else // Restore selected answer
            rdg_answers.post(() -> restoreAnswerSelection(answer));

        // Disable prev button on first question
        btn_prev.setEnabled(index > 0);
        // Set button text to "Submit" when on last question, "Next" otherwise
        btn_next.setText((index + 1) == poll.getQuestions().size() ? "Submit" : "Next");

        // Updated last; the posted check runs afterwards, so onAnswerChecked stores the answer
        // under the new index.
        currentIndex = index;
    }

    /**
     * Shows the loading overlay and posts the vote; PollAnswerListener gets this activity, and
     * onVoteSubmitted hides the overlay again.
     */
    private void submitVote() {
        layout_loading.setVisibility(View.VISIBLE);
        AppUtils.trackEvent(tracker, "UI_POLL_SUBMIT", "android_pollsubmit_" + poll.getTitle(), this);
        Request<String> request = new FormPostRequest(Request.Method.POST, "https://www.broadcaster.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2?search_it", new PollAnswerListener(this)) {

            // Turns a region code into an English country name; for example "PH" becomes
            // "Philippines".
            private String countryNameFromCode(String code) {
                return new Locale("", code).getDisplayCountry(new Locale("EN", "PH"));
            }

            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("User-Agent", "exampleclient");
            }

            @Override
            protected Map<String, String> P() {
                // new HashMap copies the base params, so adding poll fields leaves the map that
                // getBaseParams returned unchanged.
                Map<String, String> params = new HashMap<>(AppUtils.getBaseParams());

                params.put("poll_id", Integer.toString(poll.getId()));

                // One field per question, keyed by the question's own id rather than its position:
                // if question 5 got option 12, the form carries option[5]=12.
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    params.put(
                            "option[" + poll.getQuestions().get(i).getId() + "]",
                            Integer.toString(selectedAnswers.get(i))
                    );
                }

                params.put("source", "1");
                params.put("is_promo", !poll.isPromo() ? "0" : "1");

                if (poll.isPromo()) {
                    SharedPreferences preferences = getSharedPreferences("user_informations", Context.MODE_PRIVATE);

                    params.put("firstname", preferences.getString("firstname", ""));
                    params.put("lastname", preferences.getString("lastname", ""));

                    // The stored birthday is cut at fixed positions, so it must be at least ten
                    // characters long with a two-digit month first. "07/15/1990" gives month 07,
                    // day 15 and year 1990, whatever the separators are.
                    String bday = preferences.getString("bday", "");
                    params.put("birthday_month", bday.substring(0, 2));
                    params.put("birthday_day", bday.substring(3, 5));
                    params.put("birthday_year", bday.substring(6, 10));

                    // Address, city, region and the country's display name are joined with ", "
                    // into one field.
                    params.put(
                            "address",
                            preferences.getString("address", "") + ", " +
                            preferences.getString("city", "") + ", " +
                            preferences.getString("region", "") + ", " +
                            countryNameFromCode(preferences.getString("country", ""))
                    );

                    params.put("email", preferences.getString("email_add", ""));
                    params.put("mobile", preferences.getString("mobile", ""));
                }

                return params;
            }
        };
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int c() {
                return 100000;
            }

            @Override
            public int b() {
                return 100000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                Log.e("Volley error", volleyError.toString());
                throw volleyError;
            }
        });
        request.o0("getPollAnswers");
        VolleyManager.getInstance(getApplicationContext()).cancelAll("getPollAnswers".toString());
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * On success, PollSuccess gets the poll fields and this activity finishes, so back from
     * PollSuccess does not return to the answered questions. On failure the overlay is hidden and
     * the user stays on the last question to submit again.
     */
    public void onVoteSubmitted(String json) {
        layout_loading.setVisibility(View.GONE);

        PollVoteResponse response = new Gson().fromJson(json, PollVoteResponse.class);

        if (response.isSuccess()) { // Vote submitted successfully
            Intent pollSuccess = new Intent(this, PollSuccess.class);
            pollSuccess.putExtra("id", poll.getId());
            pollSuccess.putExtra("title", AppUtils.fromHtml(poll.getTitle()));
            pollSuccess.putExtra("url", poll.getUrl());
            pollSuccess.putExtra("image", poll.getImage());
            pollSuccess.putExtra("display_poll_result", poll.isDisplayPollResult());
            startActivity(pollSuccess);

            finish();
        } else // Error on submitting vote
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_questions);
        ButterKnife.bind(this);

        LinearLayout container = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView titleTextView = new TitleTextView(this);

        FontUtils.applyFont(this, titleTextView, FontUtils.TITLE_FONT);
        titleTextView.setTextSize(12);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setLetterSpacing(10);

        titleTextView.setText("POLLS");

        container.addView(titleTextView);

        ImageView back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this::onBackClick);

        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");

        // The questions extra set by PollContent is required here; the screen is built from it
        // before any listener below is attached.
        onPollLoaded(getIntent().getStringExtra("questions"));

        // Add listeners
        rdg_answers.setOnCheckedChangeListener(this::onAnswerChecked);
        btn_prev.setOnClickListener(this::onPrevClick);
        btn_next.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppConfig.isInBackground = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppUtils.onAppRestart(this);
    }

}
