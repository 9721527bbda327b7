/*
 * Displays one article whose data and rendered HTML arrive together as a pair through showData.
 * showData relies on the binding and web view that onCreate has already set up, including a script
 * bridge. showData keeps only the first pair it receives and answers a status of "0" with a
 * blocking not-found dialog. Otherwise it fills the deep-link fields, switches to the restricted
 * layout for original articles, sets up the cover and loads the HTML. The play button, configured
 * by updateCoverView, opens either the embedded or the native player with this activity's extras
 * and a shared thumbnail transition.
 */
package ent.feature.dallavio.inside;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.app.ActivityOptionsCompat;

import app.binding2.ArticleBinding;
import app.detail.ArticleActivityBase;
import app.detail.ArticleViewModel;

import ent.feature.dallavio.api.ArticleData;
import ent.feature.dallavio.api.CoverInfo;
import ent.feature.dallavio.utils.ArticleJs;
import ent.feature.web.EmbeddedPlayerActivity;
import ent.feature.web.NativePlayerActivity;

import androidx.appcompat.app.AlertDialog;

import org.apache.commons.lang3.StringUtils;

import com.valvotro.entertainment.mobile.R;

import kotlin.Pair;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.nio.charset.StandardCharsets;

public class ArticleActivity extends ArticleActivityBase<Pair<ArticleData, String>, ArticleViewModel> {
    /**
     * Set in onCreate and cleared in onDestroy, so every method that touches views assumes it runs
     * between those two callbacks.
     */
    public ArticleBinding binding;
    /**
     * Holds the first article delivered to showData; a non-null value makes later deliveries
     * return early, and onDestroy clears it.
     */
    public ArticleData article;

    public ArticleActivity() {
        super("article");
    }

    @Override
    public void setTextScale(float scale) {
        // Converts the scale factor to the web view's percent zoom: 1.25 becomes 125, and the int
        // cast truncates, so 1.257 also gives 125.
        binding.scroller.getSettings().setTextZoom((int) (scale * 100));
    }

    @Override
    public void showData(Pair<ArticleData, String> data) {
        // Only the first result is applied, so repeated emissions from the view model do not
        // reload the page or stack dialogs.
        if (this.article != null) {
            return;
        }
        this.article = data.getFirst();

        // A status of "0" stops here: the dialog cannot be cancelled, so its button, which
        // finishes the activity, is the only way out.
        if (article.getStatus().equals("0")) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.content_not_found_title)
                    .setMessage(R.string.content_not_found_message)
                    .setPositiveButton(R.string.content_not_found_button, this::finishOnDismiss)
                    .setCancelable(false)
                    .show();
            return;
        }

        // When opened from a deep link, the header fields are filled from the loaded article.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            this.title = article.getTitle().toString();
            this.thumbnailUrlExtra = article.getImageUrl();
            this.slug = article.getArticleUrl();
            this.contentId = article.getId();
            // Built only after slug and contentId have been assigned in this block.
            this.url = buildEntertainmentUrl();

            this.applyThemeForSite();
            this.loadThumbnail(this.thumbnailUrlExtra);
        }

        // Original articles get the restricted layout: the overlay image and body are shown and
        // the scroll bar is hidden. The app bar is collapsed and its scroll flags are cleared so
        // it cannot expand again, and an ad is requested in the overlay.
        if (article.isOriginal()) {
            binding.restrictedImage.setVisibility(View.VISIBLE);
            binding.restrictedBody.getRoot().setVisibility(View.VISIBLE);

            binding.scroller.setVerticalScrollBarEnabled(false);

            binding.appBar.setExpanded(false);
            ((AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
            binding.restrictedBody.adView.loadAd(new AdManagerAdRequest.Builder().build());

            // True inside this branch; invalidateOptionsMenu makes the menu rebuild so it reflects
            // the new flag.
            bookmarkHidden = article.isOriginal();
            invalidateOptionsMenu();
        }

        // Runs for every shown article; for original ones it hides the play button and caption
        // itself.
        updateCoverView();

        // The pair's second element is loaded as HTML against a fixed base URL, so relative links
        // and resources in it resolve against that origin.
        binding.scroller.loadDataWithBaseURL(
                "https://www.media.example/",
                data.getSecond(),
                "text/html",
                StandardCharsets.UTF_8.name(),
                null);

        binding.scroller.setBackgroundColor(Color.TRANSPARENT);

        trackScreenView(article, "Article");
    }

    /**
     * Matches DialogInterface.OnClickListener so it can be passed as a method reference to the
     * not-found dialog; its arguments are ignored.
     */
    public final void finishOnDismiss(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Reached only through the listener set for cover type 3 with a non-empty embed URL, so the
     * cover and its URL are present here.
     */
    public void onEmbeddedPlayerClick(View v) {
        // The button stays disabled until this activity stops, which keeps a second tap from
        // launching the player twice.
        v.setEnabled(false);

        Intent intent = new Intent(this, EmbeddedPlayerActivity.class);
        // The player inherits every extra this activity was started with, then receives the show
        // name and the embed URL as its data.
        intent.putExtras(this.getIntent());
        intent.putExtra("ent.extra.SHOW_NAME", article.getShowName());
        intent.setData(Uri.parse(article.getCoverInfo().getEmbedUrl()));

        // The thumbnail view is the shared element, animated under the transition name held in
        // name_web_thumbnail.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                binding.thumbnail,
                getString(R.string.name_web_thumbnail)
        );

        startActivity(intent, options.toBundle());
        // Most callbacks only forward to the defaults. onStop removes the observer and re-enables
        // the button once this activity stops.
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

    /**
     * Reached only through cover type 2. Adds the cover's video source and ids, the article slug
     * as the ads parameter and the show name to the copied extras, then re-enables the button on
     * stop like the embedded path.
     */
    public void onNativePlayerClick(View v) {
        v.setEnabled(false);

        CoverInfo cover = article.getCoverInfo();

        Intent intent = new Intent(this, NativePlayerActivity.class);
        intent.putExtras(this.getIntent());
        intent.putExtra("ent.extra.SOURCE", cover.getVideoSource());
        intent.putExtra("ent.extra.DAILYMOTION_ID", cover.getVideoId());
        intent.putExtra("ent.extra.YOUTUBE_ID", cover.getYoutubeId());
        intent.putExtra("ent.extra.ADS_PARAM", article.getSlug());
        intent.putExtra("ent.extra.SHOW_NAME", article.getShowName());

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                binding.thumbnail,
                getString(R.string.name_web_thumbnail)
        );

        startActivity(intent, options.toBundle());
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

    /**
     * Decides from the cover and the original flag whether the play button shows and which player
     * it opens. It then shows the caption when there is one.
     */
    public final void updateCoverView() {
        CoverInfo cover = article.getCoverInfo();
        if (cover == null || article.isOriginal()) {
            binding.playButton.setVisibility(View.GONE);
        }
        else {
            // Cover types outside 0 to 3 match no case and leave the button's visibility and
            // listener as they were.
            switch (cover.getCoverType()) {
                case 1:
                    // Image cover: shown as the thumbnail
                    loadThumbnail(cover.getFullImageUrl());
                    // Overwrites the thumbnail URL held by the base class, including one set from
                    // a deep link earlier in showData.
                    this.thumbnailUrlExtra = cover.getFullImageUrl();
                    binding.playButton.setVisibility(View.GONE);
                    break;
                case 2:
                    // Video cover played by the native player
                    binding.playButton.setOnClickListener(this::onNativePlayerClick);
                    binding.playButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Embedded cover played in a web view
                    if (StringUtils.isNotEmpty(cover.getEmbedUrl())) {
                        binding.playButton.setOnClickListener(this::onEmbeddedPlayerClick);
                        binding.playButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.playButton.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    binding.playButton.setVisibility(View.GONE);
                    break;
            }
        }

        // Original articles never show the caption, even when it has text; a null or empty caption
        // also hides the view.
        if (StringUtils.isEmpty(article.getCaptionText()) || article.isOriginal()) {
            binding.description.setVisibility(View.GONE);
        }
        else {
            binding.description.setText(article.getCaptionText());
            binding.description.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
        // The web view is made invisible right after the exit transition has been started.
        binding.scroller.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ArticleBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // The base class configures the web view before the script bridge is added and before
        // showData can load HTML into it.
        this.configureWebView(this.binding.scroller);
        this.setThumbnail(this.binding.thumbnail);

        // Exposes an ArticleJs object to the page's JavaScript under the global name Article.
        this.binding.scroller.addJavascriptInterface(
                new ArticleJs(this),
                "Article");
    }

    @Override
    public void onDestroy() {
        // The base class tears down first, then the web view is destroyed and the binding dropped;
        // no view may be touched after this.
        super.onDestroy();

        this.article = null;
        this.binding.scroller.destroy();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Passes the activity's pause and resume on to the web view, so the page pauses while the
        // screen is not in front.
        this.binding.scroller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.binding.scroller.onResume();
    }
}
