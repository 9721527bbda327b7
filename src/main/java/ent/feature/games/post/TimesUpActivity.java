/*
 * Shows the screen when time runs out in a game. The game type is read from the launching intent
 * and used for the title, the toolbar and the analytics tracker. A banner ad is loaded in onCreate
 * and paused, resumed and destroyed along with the activity. The close button reports RESULT_OK to
 * the caller before finishing. The up intent carries the launch extras back to the parent.
 */
package ent.feature.games.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.analytics.ChartbeatTracker;
import app.version.AdsConfig;
import app.binding.TimesUpBinding;
import app.games.base.ResourceIds;
import app.ui.result.AnalyticsActivity;

import ent.feature.games.impl.GameType;

public class TimesUpActivity extends AnalyticsActivity {
    /**
     * Set from the launch extra in onCreate and cleared in onDestroy, so the toolbar and tracker
     * code can only use it between those two calls.
     */
    public GameType gameType;
    public TimesUpBinding binding;

    private void onCloseClick(final View view) {
        // Unlike the back or up paths, closing with this button returns RESULT_OK to an activity
        // that started this one for a result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(gameType.getTitleResId()));
        }
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        return new ChartbeatTracker(gameType.getPath(), getTitle().toString());
    }

    @Override
    public Intent getParentActivityIntent() {
        final Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Copies every launch extra onto the up intent, so the parent screen gets back the
            // same game type extra.
            intent.putExtras(getIntent());
        }
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null here, and the getTitleResId call below then throws.
        gameType = (GameType) getIntent().getSerializableExtra("ent.extra.GAME_TYPE");
        binding = TimesUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(gameType.getTitleResId()));

        binding.closeButton.setOnClickListener(this::onCloseClick);
        // Refreshes the ads configuration before reading the uid that is sent as the "uid2"
        // targeting value.
        AdsConfig.getInstance().refresh();
        final String uid = AdsConfig.getInstance().getUid();
        binding.adContainer.adView.loadAd(new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is reached only through the binding, so it is destroyed before the binding
        // is cleared.
        binding.adContainer.adView.destroy();
        binding = null;
        gameType = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adContainer.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reads gameType, so it depends on onCreate having set that
        // field.
        setupToolbar();
        binding.adContainer.adView.resume();
    }
}
