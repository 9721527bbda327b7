/*
 * Shows a music photo gallery through the base class. showData keeps the first gallery it gets,
 * stops at a not-found dialog when the info status is "0", fills the page fields from the info
 * when the intent marks a deep link, then binds the info and the photo list and tracks a screen
 * view. setTextScale binds the info again once a gallery is held.
 */
package ent.feature.music.inside.story;

import android.content.DialogInterface;

import app.colors.StringResourceIds;
import app.music.story.GalleryViewModel;
import app.music.story.MusicPhotoStoryActivityBase;

import ent.feature.music.api.GalleryData;

import androidx.collection.ArrayMap;

public class MusicPhotoStoryActivity extends MusicPhotoStoryActivityBase<GalleryData, GalleryViewModel> {

    public GalleryData gallery;

    public MusicPhotoStoryActivity() {
        super("music.gallery");
    }

    @Override
    public void showData(GalleryData data) {
        // The first gallery wins; later calls return here until onDestroy clears the field.
        if (gallery != null) {
            return;
        }

        gallery = data;

        if (gallery.getGalleryInfo().getStatus().equals("0")) {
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
            title = gallery.getGalleryInfo().getTitle().toString();
            // Here the thumbnail URL field is filled from the info's link, whereas the article and
            // video screens use a web URL.
            thumbnailUrlExtra = gallery.getGalleryInfo().getLink();
            slug = gallery.getGalleryInfo().getSourceUrl();
            contentId = gallery.getGalleryInfo().getId();
            url = buildMusicUrl();

            applyThemeForSite();
            loadThumbnail(thumbnailUrlExtra);
        }

        bindArticle(gallery.getGalleryInfo(), false);
        bindPhotos(false, gallery.getPhotos());

        trackScreenView(gallery.getGalleryInfo(), "Gallery");
    }

    @Override
    public void setTextScale(float scale) {
        super.setTextScale(scale);

        // Before any data has arrived gallery is null, so only the base scaling runs; after that,
        // the info is bound again with the same false flag that showData uses.
        if (gallery != null) {
            bindArticle(gallery.getGalleryInfo(), false);
        }
    }

    @Override
    public void sendScreenView(ArrayMap<String, String> params) {
        params.put("audience_interest", "Entertainment");

        super.sendScreenView(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        gallery = null;
    }

    private void finishOnNotFound(DialogInterface dialog, int which) {
        finish();
    }

}
