/*
 * Shows a poll's title, share buttons and one main button, which either fetches the results or
 * returns to the poll list; onCreate chooses between the two from the "display_poll_result" extra.
 * A results fetch is a POST queued through VolleyManager, and its response goes to a
 * PollResultListener2 built around this activity. onResultsLoaded then starts PollResult with the
 * raw result and the poll's id, title, url and image. Back, and the "Back to Polls" path of the
 * main button, both start MainActivity with action "10".
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.network.FormPostRequest;
import com.valvotro.entertainment.mobile.network.listeners.PollResultListener2;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.LoadingDialog;
import com.valvotro.entertainment.mobile.utils.VolleyManager;

import java.util.Collections;
import java.util.Map;

public class PollSuccess extends AppCompatActivity {

    @BindView(R.id.layout_loading)
    public View layout_loading;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.btn_view_result)
    Button view_result;

    private String pollTitle = "";

    private String pollUrl = "";

    private String imageUrl = "";

    /**
     * Set once in onCreate; true makes the main button go back to MainActivity instead of loading
     * results.
     */
    private boolean backToPolls = false;

    /**
     * Sent in the results URL and passed on to PollResult; it is 0 when the launching Intent has
     * no "id" extra.
     */
    private int pollId;

    /**
     * Shows the loading overlay and dialog, then queues a POST for this poll's results, with the
     * response going to PollResultListener2.
     */
    private void loadPollResults() {
        layout_loading.setVisibility(View.VISIBLE);
        LoadingDialog.show();

        // The poll id is the last path segment, so id 42 gives a path ending in /results/42.
        String url = "https://www.broadcaster.example/mobileapp_v2/v1.1.0/poll/results/" + pollId;

        Request<String> pollRequest = new FormPostRequest(Request.Method.POST,
                url, new PollResultListener2(this)) {
            // Returns only this map, so the request carries a fixed User-Agent header and no other
            // headers from this method.
            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("User-Agent", "exampleclient"); }
        };

        // Each attempt may take up to 100000 ms. retry rethrows the error at once, so the first
        // failure ends the request despite the large retry count.
        pollRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 100000; }

            @Override
            public int getCurrentRetryCount() {
                return 100000; }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                Log.e("Volley error", volleyError.toString());
                throw volleyError;
            }

        });

        // The same tag is passed to cancelAll just below, which runs before the new request is
        // queued.
        pollRequest.setTag("getPollResultSuccess");

        VolleyManager.getInstance(getApplicationContext()).cancelAll("getPollResultSuccess");
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(pollRequest);
    }

    private void onBackClick(View source) {
        onBackPressed();
    }

    /**
     * Depending on backToPolls, either returns to MainActivity with a scale-up animation from the
     * button's centre or starts the results fetch.
     */
    private void onViewResultClick(View source) {
        if (backToPolls) {
            Intent intent = new Intent(PollSuccess.this, MainActivity.class);
            intent.putExtra("action", "10");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeScaleUpAnimation(source,
                            source.getWidth() >> 1,
                            source.getHeight() >> 1,
                            0, 0);
            startActivity(intent, options.toBundle());
        }
        else {
            loadPollResults();
        }
    }

    /**
     * Takes the raw result string and passes it to PollResult, which parses it as JSON from the
     * "result" extra, along with the poll's id, title, url and image. The loading overlay is
     * hidden first, when it is showing.
     */
    public void onResultsLoaded(String result) {
        if (layout_loading.getVisibility() == View.VISIBLE) {
            layout_loading.setVisibility(View.GONE); }

        Intent pollResultIntent = new Intent(PollSuccess.this, PollResult.class);
        pollResultIntent.putExtra("id", pollId);
        pollResultIntent.putExtra("title", pollTitle);
        pollResultIntent.putExtra("url", pollUrl);
        pollResultIntent.putExtra("image", imageUrl);
        pollResultIntent.putExtra("result", result);
        startActivity(pollResultIntent);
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
     * Offers a chooser of mail apps through a mailto: intent, with the title as subject and the
     * link as body.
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
     * Passes the link to TwitterShare under "ent.extra.URL", or shows the no-network toast.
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
     * Skips super, so back always starts MainActivity with action "10" instead of finishing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PollSuccess.this, MainActivity.class);
        intent.putExtra("action", "10");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_success);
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

        Intent intent = getIntent();
        pollId = intent.getIntExtra("id", 0);
        pollTitle = intent.getStringExtra("title");
        pollUrl = intent.getStringExtra("url");

        // Relative links get the base URL and "/entertainment/" in front; a missing url stays
        // null.
        if (pollUrl != null) {
            if(!pollUrl.startsWith(AppConfig.BASE_URL)) {
                pollUrl = AppConfig.BASE_URL + "/entertainment/" + pollUrl; }
        }

        imageUrl = intent.getStringExtra("image");

        // Reads the same "title" extra as pollTitle; here it only fills the header text.
        final String title_extra = intent.getStringExtra("title");
        txt_title.setText(title_extra);

        // When the extra is absent it defaults to false, and the button then only offers the way
        // back to the poll list.
        final boolean display_poll_result = intent.getBooleanExtra(
                "display_poll_result", false);

        if (display_poll_result) {
            backToPolls = false;
            view_result.setEnabled(true);
            view_result.setText("View Results");

        }
        else {
            backToPolls = true;
            view_result.setText("Back to Polls");
        }

        view_result.setOnClickListener(source -> onViewResultClick(source));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs AppUtils.checkSession each time the activity returns after being stopped.
        AppUtils.checkSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared AppConfig.needsReload flag each time this screen starts.
        AppConfig.needsReload = false;
    }

}
