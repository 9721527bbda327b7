/*
 * Shows a video story whose data and HTML body arrive as a pair through showData. Only the first
 * pair is used, and a status of "0" ends in a blocking not-found dialog. Pinned videos get the
 * restricted layout instead of the play button. Otherwise the button is shown and, through the
 * listener set in onCreate, opens the native player with the video's ids and header fields in the
 * intent. The HTML is loaded with a fixed base URL, and the web view follows the activity's pause,
 * resume and destroy.
 */
package ent.feature.dallavio.inside;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.app.ActivityOptionsCompat;

import app.binding2.ArticleBinding;
import com.valvotro.entertainment.mobile.R;
import app.detail.VideoStoryActivityBase;
import app.detail.VideoViewModel;

import ent.feature.dallavio.api.VideoData;
import ent.feature.web.NativePlayerActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Pair;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.nio.charset.StandardCharsets;

public class VideoStoryActivity extends VideoStoryActivityBase<Pair<VideoData, String>, VideoViewModel> {
    /**
     * Inflated in onCreate and nulled in onDestroy; showData and the click handler use it in
     * between.
     */
    public ArticleBinding binding;
    /**
     * First video delivered; later showData calls return early while it is set.
     */
    public VideoData video;

    public VideoStoryActivity() {
        super("video");
    }

    private void finishOnDismiss(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void setTextScale(float scale) {
        // Scale times 100, truncated to an int: 1.5 gives 150 percent.
        this.binding.scroller.getSettings().setTextZoom((int) (scale * 100));
    }

    @Override
    public void showData(Pair<VideoData, String> data) {
        if (this.video != null) {
            return;
        }
        this.video = data.getFirst();

        // Status "0": a dialog that cannot be cancelled, whose button finishes the activity;
        // nothing else is set up.
        if (this.video.getStatus().equals("0")) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.content_not_found_title)
                    .setMessage(R.string.content_not_found_message)
                    .setPositiveButton(R.string.content_not_found_button, this::finishOnDismiss)
                    .setCancelable(false)
                    .show();
            return;
        }

        // Deep-link launches take the header fields from the loaded video, and url is built after
        // slug and contentId are set.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            this.title = this.video.getTitle().toString();
            this.thumbnailUrlExtra = this.video.getImageUrl();
            this.slug = this.video.getArticleUrl();
            this.contentId = this.video.getId();
            this.url = buildEntertainmentUrl();

            this.applyThemeForSite();
            this.loadThumbnail(this.thumbnailUrlExtra);
        }

        // Pinned videos get the restricted layout and an ad and lose the play button;
        // bookmarkHidden becomes true and the menu is rebuilt.
        if (video.isPinned()) {
            binding.restrictedImage.setVisibility(View.VISIBLE);
            binding.restrictedBody.getRoot().setVisibility(View.VISIBLE);

            binding.scroller.setVerticalScrollBarEnabled(false);

            binding.appBar.setExpanded(false);
            ((AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
            binding.restrictedBody.adView.loadAd(new AdManagerAdRequest.Builder().build());

            bookmarkHidden = video.isPinned();
            binding.playButton.setVisibility(View.GONE);
            invalidateOptionsMenu();
        }
        else {
            // Videos that are not pinned always show the button; its listener was attached in
            // onCreate.
            binding.playButton.setVisibility(View.VISIBLE);
        }

        // The pair's HTML string is loaded against a fixed base URL, so relative references
        // resolve there.
        binding.scroller.loadDataWithBaseURL(
                "https://www.media.example/",
                data.getSecond(),
                "text/html",
                StandardCharsets.UTF_8.name(),
                null);

        binding.scroller.setBackgroundColor(Color.TRANSPARENT);
        trackScreenView(video, "Video");
    }

    /**
     * Relies on showData having set video. The extras are copied from this activity's intent, then
     * the player-specific ones are added or overwritten.
     */
    public void onPlayClick(View v) {
        v.setEnabled(false);

        VideoData video = this.video;

        Intent intent = new Intent(this, NativePlayerActivity.class);
        intent.putExtras(this.getIntent());
        intent.putExtra("ent.extra.SOURCE", video.getSource());
        intent.putExtra("ent.extra.DAILYMOTION_ID", video.getDailymotionFile());
        intent.putExtra("ent.extra.YOUTUBE_ID", video.getVideoFile());
        intent.putExtra("ent.extra.ADS_PARAM", video.getAnalyticsSection());
        intent.putExtra("ent.extra.SHOW_NAME", video.getShowName());
        // URL, title, thumbnail and site are set explicitly and override same-key values from the
        // copied extras, so a deep-link launch passes the values filled in showData.
        intent.putExtra("ent.extra.URL", this.url);
        intent.putExtra("ent.extra.TITLE", video.getTitle());
        intent.putExtra("ent.extra.THUMBNAIL", this.thumbnailUrlExtra);
        intent.putExtra("ent.extra.SITE", this.getSiteSection());

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                binding.thumbnail,
                getString(R.string.name_web_thumbnail)
        );

        startActivity(intent, options.toBundle());
        // Only onStop acts: it unregisters the observer and re-enables the button once this
        // activity stops.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                v.setEnabled(true);
            }
        });
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
        // The web view is made invisible right after the exit transition starts.
        this.binding.scroller.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ArticleBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        this.configureWebView(this.binding.scroller);
        this.setThumbnail(this.binding.thumbnail);

        // Attached once here; showData only changes whether the button is visible.
        binding.playButton.setOnClickListener(this::onPlayClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The video is cleared first, then the web view is destroyed and the binding dropped,
        // after which no view may be touched.
        this.video = null;
        this.binding.scroller.destroy();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        this.binding.scroller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.binding.scroller.onResume();
    }
}
