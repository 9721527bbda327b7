/*
 * Shows a music video page: the video's HTML goes into a web view, and a play button opens
 * NativePlayerActivity. onCreate inflates the binding and hooks the button to openNativePlayer.
 * showData stores the first video it gets and shows a not-found dialog when the status is "0".
 * Otherwise it fills the page fields for deep links, makes the button visible, loads the HTML and
 * tracks a screen view. openNativePlayer reads the stored video and the url and thumbnail fields,
 * then moves the tap into an intent.
 */
package ent.feature.music.inside.story;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.ArticleBinding;
import app.colors.StringResourceIds;
import kotlin.Pair;
import app.music.story.MusicVideoStoryActivityBase;
import app.music.story.VideoViewModel;
import org.apache.commons.lang3.StringUtils;

import ent.feature.music.api.VideoData;
import ent.feature.web.NativePlayerActivity;

import java.nio.charset.StandardCharsets;

import androidx.collection.ArrayMap;

public class MusicVideoStoryActivity extends MusicVideoStoryActivityBase<Pair<VideoData, String>, VideoViewModel> {

    public ArticleBinding binding;
    public VideoData video;

    public MusicVideoStoryActivity() {
        super("music.video");
    }

    @Override
    public void showData(Pair<VideoData, String> data) {
        // Only the first data is used; later calls return here until onDestroy clears video.
        if (video != null) {
            return;
        }

        video = data.getFirst();

        // On status "0" the method returns before the play button is made visible, and the
        // dialog's only exit finishes the screen.
        if (video.getStatus().equals("0")) {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                    .setTitle(StringResourceIds.content_not_found_title)
                    .setMessage(StringResourceIds.content_not_found_message)
                    .setPositiveButton(StringResourceIds.content_not_found_button,
                            this::finishOnNotFound)
                    .setCancelable(false)
                    .show();

            return;
        }

        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            title = video.getTitle().toString();
            thumbnailUrlExtra = video.getWebUrl();
            slug = video.getSourceUrl();
            contentId = video.getId();
            url = buildMusicUrl();

            applyThemeForSite();
            loadThumbnail(thumbnailUrlExtra);
        }

        // The button is made visible only here, after video has been stored and has passed the
        // status check, because openNativePlayer reads this.video.
        binding.playButton.setVisibility(View.VISIBLE);

        binding.scroller.loadDataWithBaseURL("https://www.gmanetwork.com/", data.getSecond(),
                "text/html", StandardCharsets.UTF_8.name(), null);
        binding.scroller.setBackgroundColor(Color.TRANSPARENT);

        trackScreenView(video, "Video");
    }

    @Override
    public void setTextScale(float scale) {
        // The scale becomes a percentage for the web view, truncated: 1.5 gives 150.
        binding.scroller.getSettings().setTextZoom((int) (scale * 100.0F));
    }

    @Override
    public void sendScreenView(ArrayMap<String, String> params) {
        params.put("audience_interest", "Entertainment");

        super.sendScreenView(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        configureWebView(binding.scroller);
        setThumbnail(binding.thumbnail);
        // The handler is a method reference; it gets the clicked view, which it disables and later
        // enables again.
        binding.playButton.setOnClickListener(this::openNativePlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        video = null;

        binding.scroller.destroy();
        // After this, binding is null, so the play button's stop observer and the web view calls
        // must not run later.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.scroller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.scroller.onResume();
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();

        binding.scroller.setVisibility(View.INVISIBLE);
    }

    private void finishOnNotFound(DialogInterface dialog, int which) {
        finish();
    }

    public void openNativePlayer(View view) {
        // The button is disabled at once so a second tap can't start a second player before this
        // screen stops; the observer below turns it back on.
        view.setEnabled(false);

        VideoData video = this.video;
        // Source 2 (Dailymotion) when a Dailymotion id has text, otherwise 1 (YouTube): the byte
        // NativePlayerActivity reads.
        byte source = StringUtils.isNotBlank(video.getDailymotionId())
                ? (byte) 2 : (byte) 1;

        Intent intent = new Intent(this, NativePlayerActivity.class);
        // All extras of the launching intent are copied first, so the keys put after this replace
        // any of the same name.
        intent.putExtras(getIntent());
        intent.putExtra("ent.extra.SOURCE", source);
        intent.putExtra("ent.extra.DAILYMOTION_ID", video.getDailymotionId());
        intent.putExtra("ent.extra.YOUTUBE_ID", video.getYoutubeId());
        intent.putExtra("ent.extra.ADS_PARAM", video.getAdsParam());
        // url and thumbnailUrlExtra are this screen's fields, taken from showData's deep-link step
        // when that ran.
        intent.putExtra("ent.extra.URL", url);
        intent.putExtra("ent.extra.TITLE", video.getTitle());
        intent.putExtra("ent.extra.THUMBNAIL", thumbnailUrlExtra);
        intent.putExtra("ent.extra.SITE", getSiteSection());

        // The thumbnail view and the named shared element make the new screen open with a
        // shared-element transition from the thumbnail.
        startActivity(intent, androidx.core.app.ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, binding.thumbnail, getString(StringResourceIds.name_web_thumbnail))
                .toBundle());

        // Re-enable the button once this screen is stopped
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(LifecycleOwner source) {
                // The observer removes itself inside its own callback, so it runs once: each tap
                // adds a new observer, which enables the button again on the first stop after that
                // tap.
                source.getLifecycle().removeObserver(this);

                view.setEnabled(true);
            }
        });
    }

}
