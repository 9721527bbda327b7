/*
 * Shows a photo gallery delivered as GalleryData through showData. Only the first result is kept,
 * and a details status of "0" ends in a blocking not-found dialog. When getReady() on the details
 * is true, the restricted layout replaces the cover setup; otherwise updateCoverView lets the play
 * button open the native or embedded player. In both cases the article text and photos are then
 * bound through bindArticle and bindPhotos. Both player paths pass this activity's extras on with
 * a shared thumbnail transition and re-enable the button once this activity stops.
 */
package ent.feature.dallavio.inside;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.valvotro.entertainment.mobile.R;
import app.detail.GalleryViewModel;
import app.detail.PhotoStoryActivityBase;

import ent.feature.dallavio.api.CoverInfo;
import ent.feature.dallavio.api.GalleryData;
import ent.feature.web.EmbeddedPlayerActivity;
import ent.feature.web.NativePlayerActivity;

import androidx.appcompat.app.AlertDialog;

import org.apache.commons.lang3.StringUtils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class PhotoStoryActivity extends PhotoStoryActivityBase<GalleryData, GalleryViewModel> {
    /**
     * First gallery delivered to showData; while it is set, later calls return early and
     * setTextScale rebinds from it. onDestroy clears it.
     */
    public GalleryData gallery;

    public PhotoStoryActivity() {
        super("gallery");
    }

    /**
     * Passed to the not-found dialog as its button listener; it closes the screen.
     */
    private void finishOnDismiss(DialogInterface dialog, int which) {
        this.finish();
    }

    /**
     * Has no restricted check of its own, because showData calls it only when getReady() is false.
     */
    private void updateCoverView() {
        CoverInfo coverInfo = gallery.getCoverInfo();
        if (coverInfo == null) {
            binding.playButton.setVisibility(View.GONE);
        }
        else {
            // Cover types outside 0 to 3 leave the play button's visibility and listener
            // untouched.
            switch (coverInfo.getCoverType()) {
                case 1:
                    // Image cover: shown as the thumbnail
                    loadThumbnail(coverInfo.getFullImageUrl());
                    // Replaces any thumbnail URL set from a deep link earlier in showData.
                    this.thumbnailUrlExtra = coverInfo.getFullImageUrl();
                    binding.playButton.setVisibility(View.GONE);
                    break;
                case 2:
                    // Video cover played by the native player
                    binding.playButton.setOnClickListener(this::onNativePlayerClick);
                    binding.playButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Embedded cover played in a web view
                    if (StringUtils.isNotEmpty(coverInfo.getEmbedUrl())) {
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

        // The gallery's HTML text fills the description; a null or empty value hides it.
        if (StringUtils.isEmpty(gallery.getHtmlText())) {
            binding.description.setVisibility(View.GONE);
        }
        else {
            binding.description.setText(gallery.getHtmlText());
            binding.description.setVisibility(View.VISIBLE);
        }
    }


    /**
     * After the base class applies the scale, the article part is bound again with the current
     * bookmark flag. Before any gallery arrives, only the base step runs.
     */
    @Override
    public void setTextScale(float scale) {
        super.setTextScale(scale);
        if (gallery != null) {
            this.bindArticle(gallery.getGalleryDetails(), this.bookmarkHidden);
        }
    }

    @Override
    public void showData(GalleryData data) {
        if (this.gallery != null) {
            return;
        }
        this.gallery = data;

        // Status "0" shows a dialog that cannot be cancelled; its button finishes the activity,
        // and nothing else is bound.
        if (gallery.getGalleryDetails().getStatus().equals("0")) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.content_not_found_title)
                    .setMessage(R.string.content_not_found_message)
                    .setPositiveButton(R.string.content_not_found_button, this::finishOnDismiss)
                    .setCancelable(false)
                    .show();
            return;
        }

        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            this.title = gallery.getGalleryDetails().getTitle().toString();
            // Deep links take the thumbnail from the cover when the gallery has one.
            CoverInfo coverInfo = gallery.getCoverInfo();
            // A gallery without a cover yields a null thumbnail URL, which is then passed to
            // loadThumbnail.
            this.thumbnailUrlExtra = coverInfo != null ? coverInfo.getFullImageUrl() : null;
            this.slug = gallery.getGalleryDetails().getArticleUrl();
            this.contentId = gallery.getGalleryDetails().getId();
            // Built after slug and contentId are set in this block.
            this.url = buildEntertainmentUrl();

            this.applyThemeForSite();
            this.loadThumbnail(this.thumbnailUrlExtra);
        }

        // A true getReady() selects the restricted layout: the overlay is shown, the scroll bar
        // hidden and the toolbar collapsed. Its scroll flags are cleared so it stays collapsed,
        // and an ad is requested.
        if (gallery.getGalleryDetails().getReady()) {
            binding.restrictedImage.setVisibility(View.VISIBLE);
            binding.restrictedBody.getRoot().setVisibility(View.VISIBLE);

            binding.scroller.setVerticalScrollBarEnabled(false);

            binding.appToolbar.setExpanded(false);
            ((AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
            binding.restrictedBody.adView.loadAd(new AdManagerAdRequest.Builder().build());

            // True here; the menu is invalidated so it is rebuilt with the new flag.
            this.bookmarkHidden = gallery.getGalleryDetails().getReady();
            this.invalidateOptionsMenu();
        }
        else {
            // The cover and play button are set up only for galleries whose getReady() is false.
            this.updateCoverView();
        }

        // Both binds receive bookmarkHidden, which keeps the base class's value when the
        // restricted branch did not run.
        bindArticle(gallery.getGalleryDetails(), this.bookmarkHidden);
        this.bindPhotos(this.bookmarkHidden, gallery.getPhotos());
        trackScreenView(gallery.getGalleryDetails(), "Gallery");
    }

    /**
     * Reached only via cover type 3 with a non-empty embed URL, so getCoverInfo() is non-null
     * here.
     */
    public void onEmbeddedPlayerClick(View v) {
        // Disabled until this activity stops, so a double tap cannot start two players.
        v.setEnabled(false);

        Intent intent = new Intent(this, EmbeddedPlayerActivity.class);
        intent.putExtras(this.getIntent());
        intent.putExtra("ent.extra.SHOW_NAME", gallery.getGalleryDetails().getShowName());
        intent.setData(Uri.parse(gallery.getCoverInfo().getEmbedUrl()));

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                binding.thumbnail,
                getString(R.string.name_web_thumbnail)
        );

        startActivity(intent, options.toBundle());
        // Only onStop does work: it unregisters this observer and re-enables the button, so each
        // click adds one short-lived observer.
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
     * Reached only via cover type 2. Adds the cover's source and video ids, the details' slug as
     * the ads parameter and the show name on top of the copied extras.
     */
    public void onNativePlayerClick(View v) {
        v.setEnabled(false);

        CoverInfo coverInfo = gallery.getCoverInfo();

        Intent intent = new Intent(this, NativePlayerActivity.class);
        intent.putExtras(this.getIntent());
        intent.putExtra("ent.extra.SOURCE", coverInfo.getVideoSource());
        intent.putExtra("ent.extra.DAILYMOTION_ID", coverInfo.getVideoId());
        intent.putExtra("ent.extra.YOUTUBE_ID", coverInfo.getYoutubeId());
        intent.putExtra("ent.extra.ADS_PARAM", gallery.getGalleryDetails().getSlug());
        intent.putExtra("ent.extra.SHOW_NAME", gallery.getGalleryDetails().getShowName());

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; the binding belongs to the base class and is not
        // touched here.
        this.gallery = null;
    }
}
