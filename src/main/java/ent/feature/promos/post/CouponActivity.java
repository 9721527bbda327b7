package ent.feature.promos.post;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import com.google.android.material.color.MaterialColors;
import app.dialog.ErrorDialogFragment;
import com.squareup.picasso.Callback;
import com.google.android.material.R;
import app.resources.ColorResources;
import app.resources7.DrawableResources;
import app.resources7.StringResourceIds;
import app.snackbar.ViewSnackbarFactory;
import app.ui.result.AnalyticsActivity;

import me.vallator.permissions.PermissionsHelper;

import ui.binding.CouponBinding;


import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class CouponActivity extends AnalyticsActivity {

    public final PermissionsHelper permissions = new PermissionsHelper(this);
    public CouponBinding binding;
    public Disposable saveSubscription;

    public static String buildFileName(Date date) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale is. The name has
        // one-second resolution, so saves within the same second get the same name, e.g.
        // "Acme_Coupon_YYYYMMDD_HHMMSS.png".
        return String.format(Locale.ROOT, "Acme_Coupon_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.png", date);
    }

    /**
     * Writes the displayed coupon bitmap to a file as PNG.
     *
     * @param file the destination file
     * @throws IOException if the file cannot be written
     */
    public Completable saveBitmap(File file) throws IOException {
        // The try-with-resources closes the stream even if compress throws. The cast needs a
        // BitmapDrawable, and save is only reachable after a successful load. PNG is lossless, so
        // the quality argument of 100 has no effect.
        try (FileOutputStream output = new FileOutputStream(file)) {
            ((BitmapDrawable) binding.coupon.getDrawable()).getBitmap().compress(
                    Bitmap.CompressFormat.PNG, 100, output);
            return Completable.complete();
        }
    }

    public Completable saveBitmap(Uri uri) throws IOException {
        // write the displayed coupon bitmap to the media entry as PNG
        try (OutputStream stream = getContentResolver().openOutputStream(uri)) {
            ((BitmapDrawable) binding.coupon.getDrawable()).getBitmap().compress(
                    Bitmap.CompressFormat.PNG, 100, stream);
            return Completable.complete();
        }
    }

    /**
     * Clearing IS_PENDING makes the entry visible to other apps. Until then only this app sees it.
     * This touches the button, so it must run on the main thread.
     */
    public final void markPublished(ContentValues values, ContentResolver resolver, Uri uri)
            throws Throwable { // on main thread
        // publish the image
        values.put(MediaStore.Images.Media.IS_PENDING, false);
        // The same values map is sent again, so the name, type and path are rewritten along with
        // the pending flag.
        resolver.update(uri, values, null, null);
        // animate the button to indicate success
        animateSavedState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This must come after binding is set, because it reads and changes the button.
        loadCoupon();

        // show permission requests on the main content frame
        ViewSnackbarFactory snackFactory = new ViewSnackbarFactory(binding.getRoot());
        snackFactory.setDefaultActionTextRes(StringResourceIds.action_grant);
        // Permission rationales appear as a snackbar on the root view, with a "grant" action by
        // default.
        permissions.setRationaleDisplayFactory(snackFactory);
    }

    @Override
    public void onDestroy() {
        // Each step below uses binding, so binding is cleared last.
        super.onDestroy();
        // dispose of the save subscription
        if (saveSubscription != null) {
            // Disposing drops the pending callbacks, which would otherwise touch the cleared
            // binding.
            saveSubscription.dispose();
            saveSubscription = null;
        }
        // dispose of the permissions handler
        permissions.setRationaleDisplayFactory(null);
        // cancel any request to load the coupon
        Picasso.get().cancelRequest(binding.coupon);
        binding = null;
    }

    public final void applyAnimatedTint(ValueAnimator animator) {
        // on main thread
        int animatedValue = (int) animator.getAnimatedValue();
        // This runs on every animation frame and applies the interpolated ARGB value as the icon
        // tint.
        binding.action_button.setIconTint(ColorStateList.valueOf(animatedValue));
    }

    /**
     * The button stays disabled until the load finishes. Each outcome then rebinds its label and
     * click listener.
     */
    public void loadCoupon() {
        // disable the "Save coupon" action
        binding.action_button.setEnabled(false);

        // load the coupon image from the intent's data
        Picasso.get().load(getIntent().getData())
                .placeholder(DrawableResources.throbber) // show throbber immediately
                .fit()
                .centerInside()
                .error(DrawableResources.ic_error_48)
                .into(binding.coupon, new Callback() {
                    @Override
                    public void onSuccess() {
                        // enable the "Save coupon" action
                        binding.action_button.setEnabled(true);
                        binding.action_button.setText(StringResourceIds.action_save_coupon);
                        // Save is wired only here, so the image view already shows the loaded
                        // bitmap when save runs.
                        binding.action_button.setOnClickListener(this::save);
                    }

                    @Override
                    public void onError(Exception e) {
                        // enable the "Load coupon" action
                        binding.action_button.setEnabled(true);
                        binding.action_button.setText(StringResourceIds.action_load_coupon);
                        // Retry calls loadCoupon again, which disables the button until that
                        // attempt ends.
                        binding.action_button.setOnClickListener(this::retry);
                    }

                    public final void retry(View view) {
                        // reload the coupon on tap
                        loadCoupon();
                    }

                    private void save(View view) {
                        // publish the coupon when tapped
                        saveCoupon();
                    }
                });
    }

    /**
     * The throwable is ignored, so every failure shows the same message. Callers pass null when no
     * URI or directory is available.
     */
    public void showSaveError(Throwable t) {
        // show an error dialog
        ErrorDialogFragment.createCancelable(getText(StringResourceIds.msg_t_save_coupon))
                .show(getSupportFragmentManager(), null);
    }

    public void saveCoupon() {
        // RELATIVE_PATH and IS_PENDING exist only from Q onward. Older versions write a file
        // directly and need the storage permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // on Android 10 and above, publish the image through the media store
            // create a new file name for the coupon image
            Date now = new Date();
            String fileName = buildFileName(now);
            // setup the image metadata
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_ADDED, now.getTime());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // source image is still pending until instructed to publish
            values.put(MediaStore.Images.Media.IS_PENDING, true);
            // insert to media
            ContentResolver resolver = getContentResolver();
            // insert returns null when the provider cannot create the entry.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // show an error message if the URI is missing
                showSaveError(null);
            } else {
                // cancel any save operation
                if (saveSubscription != null) {
                    // Only one save runs at a time; a newer tap replaces the previous
                    // subscription.
                    saveSubscription.dispose();
                }
                // save the bitmap on a background thread
                saveSubscription = Single.just(uri)
                        .flatMapCompletable(this::saveBitmap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onTerminateDetach()
                        .subscribe(() -> markPublished(values, resolver, uri), this::showSaveError);
            }
        } else {
            // on lower Android versions, ask the user for permission to write to external storage
            permissions.createRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setRationaleMessage(StringResourceIds.rationale_coupon)
                    .setApprovedCallback(this::saveToPublicPictures)
                    .start();
        }
    }

    /**
     * This is reached only after WRITE_EXTERNAL_STORAGE is granted, below Q.
     */
    public void saveToPublicPictures() {
        // on Android 9 and below, just save the bitmap to external public storage
        File picturesDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES); // gets the public directory for pictures
        // An existing directory short-circuits, so mkdirs only runs when the directory is missing.
        if (picturesDirectory.isDirectory() || picturesDirectory.mkdirs()) {
            // create an image file in the directory
            File file = new File(picturesDirectory, buildFileName(new Date()));
            // cancel any save operation
            if (saveSubscription != null) {
                saveSubscription.dispose();
            }
            // save the bitmap on a background thread
            saveSubscription = Single.just(file)
                    .flatMapCompletable(this::saveBitmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(this::animateSavedState, this::showSaveError);
        } else {
            // show an error message if the directory is missing
            showSaveError(null);
        }
    }

    /**
     * The button is disabled for the whole animation, so a second save cannot start from it.
     */
    public void animateSavedState() { // on main thread
        // disable the button
        binding.action_button.setEnabled(false);
        // prepare the save state animation
        int[] statePrimary = {
                MaterialColors.getColor(binding.action_button, R.attr.colorPrimary),
                MaterialColors.getColor(binding.action_button, R.attr.colorOnSurface)
        };
        int textColorSurface =
                MaterialColors.getColor(binding.action_button, R.attr.colorOnPrimary);
        // jungle green
        int textColorSuccess =
                getResources().getColor(ColorResources.jungle_green);
        // double the long animation time
        int defaultAnimationTime =
                getResources().getInteger(android.R.integer.config_longAnimTime) << 1;
        // animate the button's background color
        ObjectAnimator backgroundAnimator = ObjectAnimator
                .ofArgb(binding.action_button, "backgroundColor", statePrimary)
                .setDuration(defaultAnimationTime);
        // animate the text color to blend with the primary color, this starts immediately
        ObjectAnimator textToPrimaryAnimator = ObjectAnimator
                .ofArgb(binding.action_button, "textColor",
                        textColorSurface, textColorSurface & 0xffffff);
        // Masking with 0xffffff clears only the alpha byte, e.g. 0xFF1A2B3C becomes 0x001A2B3C.
        // The text fades out without changing hue during the first half.
        textToPrimaryAnimator.setDuration(defaultAnimationTime >> 1);
        // animate the text color so it fades in to success color
        ObjectAnimator textToSuccessAnimator = ObjectAnimator
                .ofArgb(binding.action_button, "textColor",
                        textColorSuccess & 0xffffff, textColorSuccess);
        // The second half begins at the midpoint, when the old text is fully transparent.
        textToSuccessAnimator.setStartDelay(defaultAnimationTime >> 1);
        textToSuccessAnimator.setDuration(defaultAnimationTime >> 1);
        textToSuccessAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // show saved text
                binding.action_button.setText(StringResourceIds.action_saved);
            }
        });
        // animate between colors so it fades in to the check mark
        ValueAnimator checkAnimator = ValueAnimator
                .ofArgb(textColorSuccess & 0xffffff, textColorSuccess);
        // The check icon fades in over the same second half as the "saved" text.
        checkAnimator.setStartDelay(defaultAnimationTime >> 1);
        checkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // show the check mark
                binding.action_button.setIconResource(DrawableResources.ic_saved);
            }
        });
        checkAnimator.addUpdateListener(this::applyAnimatedTint);
        checkAnimator.setDuration(defaultAnimationTime >> 1);
        // create a set of animations so that animations play concurrently
        AnimatorSet setAnimator = new AnimatorSet();
        // All four animators start together. The start delays split them into a fade-out phase and
        // a fade-in phase.
        setAnimator.playTogether(backgroundAnimator, textToPrimaryAnimator,
                textToSuccessAnimator, checkAnimator);
        setAnimator.start();
    }
}
