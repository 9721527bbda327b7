/*
 * Loads one poll by the id in the launching intent and shows its title, description and image. It
 * turns the single action button into Start Poll, Sign In, View Results or a disabled notice,
 * depending on the poll's dates, its login and promo flags and whether the user is signed in. The
 * poll JSON comes from a GET whose path is built from the id; onPollLoaded parses it and keeps it,
 * so that starting the poll can hand it unchanged to PollQuestions. View Results posts to a
 * results endpoint, and openPollResult forwards the answer to PollResult. Sign-in comes back
 * through onActivityResult, which rewires the button and clicks it again.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.dialogs.LoginDialog;
import com.valvotro.entertainment.mobile.model.PollModel;
import com.valvotro.entertainment.mobile.network.FormPostRequest;
import com.valvotro.entertainment.mobile.network.listeners.PollContentListener;
import com.valvotro.entertainment.mobile.network.listeners.PollResultListener;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.LoadingDialog;
import com.valvotro.entertainment.mobile.utils.NetworkUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import d.f.a.d_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PollContent extends androidx.appcompat.app.AppCompatActivity implements LoginDialog.LoginDialogListener 
{
    //region View Binding
    @BindView(R.id.layout_loading) public View loading;
    @BindView(R.id.txt_status) TextView txt_status;
    @BindView(R.id.ll_content) LinearLayout ll_content;
    @BindView(R.id.txt_title) TextView txt_title;
    @BindView(R.id.txt_description) TextView txt_description;
    @BindView(R.id.img_image) ImageView img_image;
    @BindView(R.id.btn_start) Button btn_start;
    //endregion

    private Tracker tracker;
    /**
     * Raw poll JSON as received; it stays empty until onPollLoaded stores it, and it is passed
     * untouched to PollQuestions, which parses it again.
     */
    private String pollJson = "";
    private String pollTitle = "";
    private String pollUrl = "";
    private String pollImageUrl = "";
    /**
     * Read from the intent extra "id" in onCreate, with 0 when the extra is missing; used both for
     * the content path and for the results URL.
     */
    private int pollId;
    /**
     * Copied from the parsed poll in onPollLoaded, after the button has been wired;
     * onStartPollClick reads it to decide whether the profile check applies.
     */
    private boolean isPromo;

    /**
     * Turns the button into a flat, non-clickable label: no background, no padding, no side
     * margins and white text. The parent container is painted poll_purple, so the message sits on
     * a coloured strip.
     */
    private void disableStartButton(CharSequence text) {
        btn_start.setText(text);
        btn_start.setEnabled(false);
        btn_start.setBackground(null);
        btn_start.setPadding(0, 0, 0, 0);
        btn_start.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        // Relies on the button's parent giving it margin-based layout params, since the cast is
        // unchecked.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) btn_start.getLayoutParams();
        lp.rightMargin = 0;
        lp.leftMargin = 0;
        btn_start.setLayoutParams(lp);

        ((View) btn_start.getParent()).setBackgroundColor(ContextCompat.getColor(this, R.color.poll_purple));
        ((View) btn_start.getParent()).setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the loading state, derives a three-character directory from the id and queues a GET
     * for the compressed poll file; a PollContentListener holding this activity receives the
     * response.
     */
    private void fetchPollContent(String id) {
        showLoading();

        int id_length = id.length();
        String id_path;

        // Path segment is the last three digits of the id, reversed
        if(id_length >= 3) {
            // Example: id "12345" gives "543", so the file is read from
            // .../entertainment/543/entertainment/polls/12345.gz.
            id_path = "" + id.charAt(id_length - 1) + id.charAt(id_length - 2) + id.charAt(id_length - 3);
        } else {
            // Shorter ids are reversed and then left-padded with zeros: "7" gives "00" + "7" =
            // "007", and "42" gives "0" + "24" = "024".
            String prefix = "00".substring(0, 3 - id_length);
            id_path = prefix + TextUtils.getReverse(id, 0, id_length);
        }

        LoadingDialog.dismiss();
        Request<String> request = new FormPostRequest(Request.Method.GET, "https://data.content.example/entertainment/" + id_path + "/entertainment/polls/" + id + ".gz", new PollContentListener(this)) {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("User-Agent", "exampleclient");
            }
        };
        // c() and b() both return 100000. retry logs the error and rethrows it, which makes Volley
        // stop, so a failed load is reported after a single attempt.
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
        // The same name is given to o0 and then to cancelAll before the add; the cancel therefore
        // runs before the new request is in the queue and cannot reach it.
        request.o0("getPollContent");
        VolleyManager.getInstance(getApplicationContext()).cancelAll("getPollContent".toString());
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Requests the results for pollId; for example, pollId 57 posts to .../poll/results/57/. The
     * PollResultListener receives this activity and true, and the retry policy below likewise
     * makes no second attempt.
     */
    private void fetchPollResults() {
        showLoading();
        LoadingDialog.dismiss();
        Request<String> request = new FormPostRequest(Request.Method.POST, "https://www.broadcaster.example/mobileapp_v2/v1.1.0/poll/results/" + pollId + "/", new PollResultListener(this, true)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("User-Agent", "exampleclient");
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
        request.o0("getPollResult");
        VolleyManager.getInstance(getApplicationContext()).cancelAll("getPollResult".toString());
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    //region View Callbacks
    private void onViewResultsClick(View v) {
        fetchPollResults();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Starts Login with request code 262, which onActivityResult matches. The scale-up grows from
     * the view's centre: a 200 by 80 view starts at 100, 40.
     */
    private void onSignInClick(View v) {
        AppUtils.trackEvent(tracker, "UI_POLL_SIGNIN", "android_poll_signin", this);
        startActivityForResult(new Intent(this, Login.class), 262,
                ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() >> 1, v.getHeight() >> 1, 0, 0).toBundle());
    }

    /**
     * This handler is only wired once onPollLoaded has stored pollJson and isPromo, or after a
     * successful sign-in, so both values are set whenever it runs.
     */
    private void onStartPollClick(View v) {
        AppUtils.trackEvent(tracker, "UI_POLL_START", "android_pollstart_".concat(pollTitle), this);

        // Show login dialog if promo and profile is incomplete
        if (isPromo && !NetworkUtils.isProfileComplete(this))
            new LoginDialog().show(getSupportFragmentManager(), null);
        else { // Proceed to poll questions
            Intent pollIntent = new Intent(this, PollQuestions.class);
            pollIntent.putExtra("questions", pollJson);
            startActivity(pollIntent,
                    ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() >> 1, v.getHeight() >> 1, 0, 0).toBundle());
        }
    }
    //endregion

    //region Loading UI
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        txt_status.setVisibility(View.GONE);
    }

    /**
     * Called before each network request; hideLoading or one of the two error views reverses it.
     */
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        txt_status.setText("Loading");
        txt_status.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the poll and picks the button state from its dates, compared as epoch seconds. With
     * start 1000, end 2000 and now 1500 the poll is open. At now 2500 it has ended and shows View
     * Results only if the display_poll_result flag is set.
     */
    public void onPollLoaded(String json) {
        hideLoading();

        PollModel model = new Gson().fromJson(json, PollModel.class);

        pollTitle = model.getTitle();
        pollUrl = model.getUrl();
        pollImageUrl = model.getImage();

        long pollStart = model.getStartDate();
        long pollEnd = model.getEndDate();
        long currentTime = System.currentTimeMillis() / 1000;

        if(pollStart <= currentTime) {
            if (model.hasEndDate() && pollEnd <= currentTime) { // If poll has started and ended
                if (model.isDisplayPollResult()) { // If display_poll_result flag is set
                    btn_start.setText("View Results");
                    btn_start.setOnClickListener(this::onViewResultsClick);
                } else {
                    disableStartButton("Sorry! This poll has already ended.");
                }
            } else if (!model.isRequireLogin() && !model.isPromo() || NetworkUtils.isSignedIn(this)) { // If no sign-in is required and not promo, or user is signed in
                // Because && binds tighter than ||, a signed-in user always gets Start Poll here,
                // and a signed-out user only gets it when the poll neither requires login nor is a
                // promo; a promo poll without required login still shows Sign In to a signed-out
                // user.
                btn_start.setText("Start Poll!");
                btn_start.setOnClickListener(this::onStartPollClick);
            } else { // Poll requires sign-in and user isn't signed in
                btn_start.setText("Sign In");
                btn_start.setOnClickListener(this::onSignInClick);
            }
        } else { // Poll hasn't started yet
            disableStartButton("This poll has not yet started");

        }

        // Stored after the button is wired but before any click can run, since a click listener
        // only fires on a later UI event.
        pollJson = json;

        // isPromo is assigned inside the log argument, so the field changes even though the line
        // reads as logging.
        Log.d("promo", Boolean.toString(isPromo = model.isPromo()));

        ll_content.setVisibility(View.VISIBLE);

        // Set Image if URL is available. If not available, use placeholder image
        if (TextUtils.isEmpty(model.getImage()))
            img_image.setImageResource(R.drawable.img_placeholder_wide);
        else {
            // A non-empty URL is loaded through Picasso into img_image; TextUtils.isEmpty also
            // treats null as empty, so a null URL gets the wide placeholder.
            RequestCreator creator = Picasso.get().load(model.getImage());
            creator.n(R.drawable.img_placeholder);
            d_2 transform = new d_2();
            transform.h(4);
            creator.transform(transform.f());
            creator.into(img_image);
        }

        // Set title and description
        txt_title.setText(AppUtils.fromHtml(model.getTitle()));
        txt_description.setText(AppUtils.fromHtml(model.getDescription()));
    }

    /**
     * Both error views stop the spinner but keep the status line visible with a message, unlike
     * hideLoading, and leave ll_content as it was.
     */
    public void showNoConnection() {
        loading.setVisibility(View.GONE);
        txt_status.setText(R.string.no_connection);
        txt_status.setVisibility(View.VISIBLE);
    }

    public void showConnectionProblem() {
        loading.setVisibility(View.GONE);
        txt_status.setText(R.string.connection_problem);
        txt_status.setVisibility(View.VISIBLE);
    }

    /**
     * Opens PollResult with the raw result string and the poll fields saved by onPollLoaded; if
     * the poll is not loaded yet, those strings are still empty.
     */
    public void openPollResult(String result) {
        hideLoading();
        Intent pollResult = new Intent(this, PollResult.class);
        pollResult.putExtra("id", pollId);
        pollResult.putExtra("title", pollTitle);
        pollResult.putExtra("url", pollUrl);
        pollResult.putExtra("image", pollImageUrl);
        pollResult.putExtra("result", result);
        startActivity(pollResult);

    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 262 comes from onSignInClick and 2764 from onSignInRequested; any other code goes to the
        // superclass.
        switch(requestCode) {
            case 262: // Signed in: switch the button to start the poll and start it
                if(resultCode == RESULT_OK) {
                    btn_start.setText("Start Poll!");
                    btn_start.setOnClickListener(this::onStartPollClick);
                    // Posted, so the click runs after this callback returns; the click reaches
                    // onStartPollClick, which still applies the promo profile check.
                    btn_start.post(btn_start::callOnClick);
                }
                break;
            case 2764: // Account activity (from dialog)
                // The button's handler at this point is onStartPollClick, which showed the dialog,
                // so the click checks the profile again and either opens the questions or shows
                // the dialog again.
                if (resultCode == RESULT_OK)
                    btn_start.callOnClick();

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_content);
        // Must run before anything touches the @BindView fields, including the showLoading call
        // inside fetchPollContent below.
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

        // Analytics
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");

        // Fetch content
        pollId = getIntent().getIntExtra("id", 0);
        // The fetch starts on every creation, so a recreated activity loads the poll again.
        fetchPollContent(Integer.toString(pollId));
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

    //region LoginDialogListener
    @Override
    public void onSignInRequested() {
        // Called back from LoginDialog; the result returns to onActivityResult as request code
        // 2764.
        startActivityForResult(new Intent(this, AccountV2.class), 2764);
    }
    //endregion
}
