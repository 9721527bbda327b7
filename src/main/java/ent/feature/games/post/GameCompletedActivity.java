/*
 * Shows the screen after a game is finished. The game type is read from the launching intent and
 * used for the title, the toolbar and the analytics tracker. A banner ad is loaded once in
 * onCreate, and it is paused, resumed and destroyed along with the activity. The close button and
 * the up intent both leave this screen. The up intent carries the same extras that launched it.
 */
package ent.feature.games.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.analytics.ChartbeatTracker;
import app.version.AdsConfig;
import app.binding.GameCompletedLayoutBinding;
import app.games.base.ResourceIds;
import app.ui.result.AnalyticsActivity;

import ent.feature.games.impl.GameType;

public class GameCompletedActivity extends AnalyticsActivity {
    /**
     * Set from the launch extra in onCreate and cleared in onDestroy, so the toolbar and tracker
     * code can only rely on it between those two calls.
     */
    public GameType gameType;
    public GameCompletedLayoutBinding binding;

    private void onCloseClick(final View view) {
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
        // Uses the title that onCreate set from the game type, so the tracker must be created
        // after onCreate has run.
        return new ChartbeatTracker(gameType.getPath(), getTitle().toString());
    }

    @Override
    public Intent getParentActivityIntent() {
        final Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Copies every extra of the launching intent onto the up intent, so the parent screen
            // gets back the game type extra it needs.
            intent.putExtras(getIntent());
        }
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, this is null and the getTitleResId call below throws.
        gameType = (GameType) getIntent().getSerializableExtra("ent.extra.GAME_TYPE");
        binding = GameCompletedLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(gameType.getTitleResId()));

        binding.closeButton.setOnClickListener(this::onCloseClick);
        // Refreshes the ads configuration before reading the uid that is sent as the "uid2" custom
        // targeting value.
        AdsConfig.getInstance().refresh();
        final String uid = AdsConfig.getInstance().getUid();
        binding.adContainer.adView.loadAd(new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is reached only through the binding, so it is destroyed before the binding
        // reference is dropped.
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
        // Runs on every resume rather than once, and it reads gameType, so it depends on onCreate
        // having set that field.
        setupToolbar();
        binding.adContainer.adView.resume();
    }
}
