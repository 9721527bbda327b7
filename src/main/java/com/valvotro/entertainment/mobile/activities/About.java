/*
 * Shows the About screen: three headed sections whose bodies expand and collapse on tap, a
 * feedback link, and a privacy policy and terms fetched from the server. onCreate binds the views,
 * shows both legal texts from the "terms_and_privacy" cache if both are stored, then starts two
 * concurrent GET requests. The public methods onPrivacyPolicyLoaded and onTermsLoaded take the
 * returned HTML, cache it and display it. onPrivacyPolicyFinished and onTermsFinished set one flag
 * each, and the loading layout is hidden once both flags are true. onStart and onRestart update
 * the shared AppConfig flag and AppUtils restart handling.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.android.volley.DefaultRetryPolicy;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.requests.FormPostRequest;
import com.valvotro.entertainment.mobile.requests.listeners.PrivacyPolicyListener;
import com.valvotro.entertainment.mobile.requests.listeners.TermsListener;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.LoadingDialog;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class About extends AppCompatActivity implements View.OnClickListener{

    /**
     * Header n toggles body n in onClick; feedText starts the feedback flow.
     */
    private TextView head1Text,head2Text,head3Text,body1Text,body2Text,body3Text,feedText;
    GoogleAnalytics googleAnalytics;
    /**
     * Created in onCreate with a fixed property id; used here only for the feedback click event.
     */
    Tracker tracker;
    /**
     * May be null if the layout has no layout_loading view, so every use checks for null first.
     */
    private View loadingLayout;

    /**
     * Caches the cleaned HTML under "privacy_policy" and "terms_and_conditions"; it must be
     * assigned before any load callback writes to it.
     */
    private SharedPreferences prefs;

    /**
     * The two requests finish in either order, so each finish handler sets its own flag and hides
     * the loading layout only if the other flag is already true.
     */
    private boolean termsLoaded = false;
    private boolean privacyLoaded = false;

    private void loadLegalPages() {
        LoadingDialog.init();
        String uri = "https://www.acme.example/mobileapp_v2/v1.1.0/privacypolicy";

        // Sends a GET through FormPostRequest; the override replaces the headers with just the
        // User-Agent.
        FormPostRequest policyRequest = new FormPostRequest(com.android.volley.Request.Method.GET, uri, new PrivacyPolicyListener(About.this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "acmeclient");
                return headers;
            }
        };
        policyRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0, //number of retries when timeout happens, 0 means no retry when timeout happens
                1f)); // backoff multiplier i.e. multiplying this to the timeout if retries are allowed
        policyRequest.setTag("getPrivacyPolicy");
        // Cancelling by tag before adding means that reopening the screen drops an earlier privacy
        // request still queued, so at most one per tag is pending.
        VolleyManager.getInstance(getApplicationContext()).cancelPendingRequests("getPrivacyPolicy");
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(policyRequest);

        // uri is reused for the second request, which is queued straight away without waiting for
        // the first.
        uri = "https://www.acme.example/mobileapp_v2/v1.1.0/terms";

        FormPostRequest termsRequest = new FormPostRequest(com.android.volley.Request.Method.GET, uri, new TermsListener(About.this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "acmeclient");
                return headers;
            }
        };
        termsRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0, //number of retries when timeout happens, 0 means no retry when timeout happens
                1f)); // backoff multiplier i.e. multiplying this to the timeout if retries are allowed
        termsRequest.setTag("getTermsAndConditions");
        VolleyManager.getInstance(getApplicationContext()).cancelPendingRequests("getTermsAndConditions");
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(termsRequest);
    }

    /**
     * Has the View parameter so it can serve as a click listener via method reference.
     */
    private void goBack(View v){
        onBackPressed();
    }

    /**
     * Starts the feedback flow first, then records an analytics event for the click.
     */
    private void sendFeedback(View v){
        AppUtils.sendFeedback(About.this);
        AppUtils.trackEvent(tracker, "UI_ABOUT_CLICKS", "android_send_feedback", About.this);
    }

    /**
     * Header taps go through onClick; the feedback link uses its own method reference, so onClick
     * never sees it.
     */
    private void setClickListeners(){
        head1Text.setOnClickListener(this);
        head2Text.setOnClickListener(this);
        head3Text.setOnClickListener(this);
        feedText.setOnClickListener(this::sendFeedback);
    }

    /**
     * Looks the views up again by id instead of using the fields, and reuses txtTitle for all
     * three headers.
     */
    private void applyFonts() {
        TextView txtTitle = (TextView) findViewById(R.id.txt_head1);
        FontUtils.applyFont(About.this,
                txtTitle, FontUtils.PRIMARY_FONT);

        TextView txtBody1 = (TextView) findViewById(R.id.txt_body1);
        FontUtils.applyFont(About.this,
                txtBody1, FontUtils.PRIMARY_FONT);

        txtTitle = (TextView) findViewById(R.id.txt_head2);
        FontUtils.applyFont(About.this,
                txtTitle, FontUtils.PRIMARY_FONT);

        TextView txtBody2 = (TextView) findViewById(R.id.txt_body2);
        FontUtils.applyFont(About.this,
                txtBody2, FontUtils.PRIMARY_FONT);

        txtTitle = (TextView) findViewById(R.id.txt_head3);
        FontUtils.applyFont(About.this,
                txtTitle, FontUtils.PRIMARY_FONT);

        TextView txtBody3 = (TextView) findViewById(R.id.txt_body3);
        FontUtils.applyFont(About.this,
                txtBody3, FontUtils.PRIMARY_FONT);

        TextView txtFeed = (TextView) findViewById(R.id.txt_feed);
        FontUtils.applyFont(About.this,
                txtFeed, FontUtils.PRIMARY_FONT);

    }

    /**
     * Only VISIBLE counts as shown: a GONE or INVISIBLE view becomes VISIBLE, and a VISIBLE one
     * becomes GONE.
     */
    private static void toggleVisibility(TextView view){
        boolean isShown = view.getVisibility() == View.VISIBLE;
        view.setVisibility(isShown ? View.GONE : View.VISIBLE);
    }

    /**
     * Any successful load hides the loading layout, even if the other request is still pending.
     * Exceptions are swallowed, so a response that fails to clean or parse leaves the previous
     * text and cache in place.
     */
    public void onPrivacyPolicyLoaded(String html) {
        if(loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        try {
            prefs.edit().putString("privacy_policy", AppUtils.cleanHtml(html)).apply();
            // The cleaned HTML is cached, while the cached copy shown in onCreate is set as plain
            // text without Html.fromHtml.
            body2Text.setText(Html.fromHtml(AppUtils.cleanHtml(html)));
        } catch (Exception e) { }
    }

    /**
     * Sets this request's flag, then hides the loading layout only if the terms request has
     * already finished.
     */
    public void onPrivacyPolicyFinished() {
        privacyLoaded = true;
        if(termsLoaded) {
            if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onTermsLoaded(String html) {
        if(loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        try {
            prefs.edit().putString("terms_and_conditions", AppUtils.cleanHtml(html)).apply();
            // Terms are rendered from the raw HTML through AppUtils.parseHtml, while the cache
            // holds the cleanHtml output.
            body3Text.setText(AppUtils.parseHtml(html));
        } catch(Exception e){}
    }

    /**
     * Mirror of onPrivacyPolicyFinished with the two flags swapped.
     */
    public void onTermsFinished() {
        termsLoaded = true;
        if(privacyLoaded) {
            if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Starting the transition before the visibility change lets the parent animate the expand
        // or collapse.
        TransitionManager.beginDelayedTransition((ViewGroup) v.getParent());
        if(v == head1Text)
            toggleVisibility(body1Text);
        else if(v == head2Text)
            toggleVisibility(body2Text);
        else if(v == head3Text)
            toggleVisibility(body3Text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // The views are looked up before applyFonts and setClickListeners, which use these fields.
        loadingLayout = findViewById(R.id.layout_loading);

        body1Text = (TextView) findViewById(R.id.txt_body1);
        body2Text = (TextView) findViewById(R.id.txt_body2);
        body3Text = (TextView) findViewById(R.id.txt_body3);
        head1Text = (TextView) findViewById(R.id.txt_head1);
        head2Text = (TextView) findViewById(R.id.txt_head2);
        head3Text = (TextView) findViewById(R.id.txt_head3);
        feedText = (TextView) findViewById(R.id.txt_feed);

        LinearLayout titleContainer = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView titleTextView = new TitleTextView(About.this);
        FontUtils.applyFont(About.this,
                titleTextView, FontUtils.PRIMARY_FONT);
        titleTextView.setTextSize(12F);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setLetterSpacing(10F);
        titleTextView.setText("ABOUT");
        titleContainer.addView(titleTextView);

        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this::goBack);

        applyFonts();
        setClickListeners();

        googleAnalytics = GoogleAnalytics.getInstance(this);
        tracker = googleAnalytics.newTracker("UA-00000000-0");

        prefs = getSharedPreferences("terms_and_privacy", MODE_PRIVATE);
        // The cache is used only when both entries are non-empty; otherwise the bodies keep their
        // layout text until the requests return.
        if(prefs.getAll().size() > 0 && prefs.getString("privacy_policy", "").length() > 0 && prefs.getString("terms_and_conditions", "").length() > 0) {
            body2Text.setText(prefs.getString("privacy_policy", ""));
            body3Text.setText(prefs.getString("terms_and_conditions", ""));
        }
        // Runs after prefs is assigned, because the load callbacks write the results into it.
        loadLegalPages();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart handling is left to AppUtils, which receives this activity.
        AppUtils.handleRestart(About.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on every start, including the first one and each return from the background.
        AppConfig.appWentToBackground = false;
    }
}
