/*
 * Shows the end-of-poll screen, which is either a thank-you or a limit-reached message chosen by
 * an intent flag. It adds an optional button that opens the results and a banner ad. Each value it
 * shows, tracks or shares comes from the launching intent's extras, and those extras are copied
 * whole to both the results screen and the parent screen. The ad view is resumed, paused and
 * destroyed along with the activity. The share menu item builds a plain-text chooser that gives
 * one package a shorter text.
 */
package ent.feature.polls.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.ShareCompat;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.version.AdsConfig;
import app.ui.result.AnalyticsActivity;
import app.poll.databinding.PollCompletedBinding;
import com.valvotro.entertainment.mobile.R;
import app.analytics.ChartbeatTracker;
import androidx.core.app.ActivityOptionsCompat;
import app.analytics.IntentUtils;

/**
 * The completed poll screen.
 */
public class PollCompletedActivity extends AnalyticsActivity {

    public PollCompletedBinding binding;


    // Main
    // ------------------------------------------------------------------------


    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        binding = PollCompletedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set text.
        if (getIntent().getBooleanExtra("ent.extra.COMPLETED", true)) {
            // COMPLETED defaults to true, so an intent without the flag lands in this thank-you
            // branch.
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.face_party, 0, 0);
            binding.titleText.setText(R.string.title_poll_completed);
            binding.messageText.setText(R.string.msg_poll_completed);
        } else {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.face_sad, 0, 0);
            binding.titleText.setText(R.string.title_poll_limit_reached);
            CharSequence title = getIntent().getCharSequenceExtra("content_title");
            // The poll title is inserted into the limit message, which is then parsed as HTML so
            // its markup renders as styled text.
            String message = getString(R.string.msg_poll_limit_reached, title);
            binding.messageText.setText(Html.fromHtml(message));
        }
        // Set button.
        if (getIntent().getBooleanExtra("ent.extra.HAS_RESULTS", false)) {
            binding.viewResultsButton.setOnClickListener(this::openResults);
        } else {
            // HAS_RESULTS defaults to false, so without the flag the results button is hidden and
            // takes no layout space.
            binding.viewResultsButton.setVisibility(View.GONE);
        }
        // Set ad.
        AdsConfig.getInstance().refresh();
        // The ads config is refreshed before its uid is read. The uid is then sent as custom
        // targeting under the key uid2.
        String uid2 = AdsConfig.getInstance().getUid();
        binding.adContainer.adView.loadAd(
                ((AdManagerAdRequest.Builder) new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid2)).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is destroyed before binding is cleared, since binding is the only way to
        // reach it.
        binding.adContainer.adView.destroy();
        binding = null;
    }


    // Helpers
    // ------------------------------------------------------------------------


    @Override
    public ChartbeatTracker createChartbeatHelper() {
        String path = getIntent().getStringExtra("ent.extra.POLL_URL");
        CharSequence charSequence = getIntent().getCharSequenceExtra("content_title");
        // Tracking uses the poll URL extra as the path and the sanitized poll title.
        String title = sanitizeTitle(charSequence);
        return new ChartbeatTracker(path, title);
    }

    @Override
    public void addScreenParams(ArrayMap<String, String> params) {
        super.addScreenParams(params);
        boolean completed = getIntent().getBooleanExtra("ent.extra.COMPLETED", true);
        CharSequence charSequence = getIntent().getCharSequenceExtra("content_title");
        // For example, a title of Trivia with COMPLETED false gives "Poll - Limit Reached -
        // Trivia" before sanitizing. The default of true matches the branch chosen in onCreate.
        params.put("screen_name", AnalyticsActivity.sanitizeTitle(completed
                ? "Poll - Thank You - " + charSequence
                : "Poll - Limit Reached - " + charSequence));
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // All current extras are copied, so navigating up hands the parent the same extras
            // this screen was given.
            intent.putExtras(getIntent());
        }
        return intent;
    }


    // Items
    // ----------------------------------------------------------------------


    private void shareResults() {
        // Create content.
        String url = getIntent().getStringExtra("ent.extra.POLL_URL");
        CharSequence title = getIntent().getCharSequenceExtra("content_title");
        String thumbnail = getIntent().getStringExtra("ent.extra.POLL_THUMBNAIL");
        String format = getString(R.string.format_share_poll_text, title, thumbnail, url).trim();
        // Create intent.
        ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(this);
        shareBuilder.setType("text/plain").setText(format);
        Intent share = Intent.createChooser(shareBuilder.getIntent(), null);
        Bundle facebookExtra = new Bundle(1);
        facebookExtra.putCharSequence(Intent.EXTRA_TEXT, url);
        Bundle extra = new Bundle(1);
        extra.putBundle("com.facebook.katana", facebookExtra);
        // EXTRA_REPLACEMENT_EXTRAS is keyed by package name. For the package named here, the
        // chooser swaps the text extra for the bare URL, while other targets get the full
        // formatted text.
        share.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extra);
        startActivity(share);
    }


    // Events
    // ----------------------------------------------------------------------


    public void openResults(View v) {
        Intent intent = new Intent(this, ResultsActivity.class);
        // Pass/add extras from current intent.
        intent.putExtras(getIntent());
        // ResultsActivity compares this extra with "1" to choose its adapter.
        intent.putExtra(
                "ent.extra.DISPLAY_HIGHEST_VOTE",
                getIntent().getCharSequenceExtra("ent.extra.DISPLAY_HIGHEST_VOTE")
        );
        // Starts the results with a scale-up from the tapped button, then finishes so that going
        // back from the results skips this screen.
        ActivityOptionsCompat transition = IntentUtils.createScaleUpOptions(v);
        startActivity(intent, transition.toBundle());
        // Clear this activity.
        finish();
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


    // Ads
    // ----------------------------------------------------------------------


    @Override
    public void onResume() {
        super.onResume();
        // The ad is resumed here and paused in onPause, matching the activity's visible period.
        binding.adContainer.adView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adContainer.adView.pause();
    }
}
