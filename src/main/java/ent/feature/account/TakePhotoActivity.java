/*
 * Lets the user choose a profile photo, either by capturing a frame from the front camera or by
 * picking an image and panning and zooming it inside a circular view finder, then saves a square
 * file and returns its Uri as the activity result. On first launch the camera is held off while
 * the shared-element enter transition plays. When the transition ends, a reveal animation runs and
 * the camera resumes. Both save paths build the bitmap on an io thread and deliver the file back
 * on the main thread through a SingleObserver. The saved photo is loaded into the shared photo
 * view, and the activity then finishes with an unreveal animation. The binding is created in
 * onCreate and nulled in onDestroy; the exit paths check it for null.
 */
package ent.feature.account;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import activityresult.PickMediaRequest;
import androidx.activity.result.ActivityResultLauncher;
import app.login.CircularRevealUtils;
import app.account.DrawableRes;
import app.account.StringResourceIds;
import app.account.ViewIds;
import app.auth.binding.TakePhotoBinding;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.LifecycleCameraController;
import androidx.core.content.ContextCompat;
import contracts.PickMediaContract;
import androidx.activity.result.contract.ActivityResultContract;
import com.squareup.picasso.Callback;
import timber.log.Timber;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import picker.PickRequests;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.snackbar.ViewSnackbarFactory;
import transform.PhotoTransformation;
import app.ui.result.AnalyticsActivity;
import app.analytics.IntentUtils;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import me.vallator.permissions.PermissionsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public class TakePhotoActivity extends AnalyticsActivity {
    public final PermissionsHelper permissions = new PermissionsHelper(this);

    public TakePhotoBinding binding;
    public boolean exiting;

    @NonNull
    public static String createPhotoFileName(@NonNull final String extension) {
        // Builds names like account_photo_ followed by year, month, day, an underscore, then hour,
        // minute and second, a dot and the extension. Locale.ROOT keeps the digits ASCII. Two
        // calls in the same second with the same extension produce the same name, so the later
        // save overwrites the earlier file.
        return String.format(
                Locale.ROOT, "account_photo_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.%2$s", new Date(), extension);
    }

    @NonNull
    public static Bitmap scaleTo300(@NonNull final Bitmap photo) {
        // The aspect ratio is not kept; callers pass bitmaps that are already square so the result
        // is not distorted.
        return Bitmap.createScaledBitmap(photo, 300, 300, true);
    }

    @NonNull
    public static File saveBitmap(@NonNull final Bitmap photo, @NonNull final File destFile) throws IOException {
        // The format follows the file name, which the callers set: a ".png" suffix
        // (case-sensitive) gives PNG, and anything else gives JPEG. Returning destFile lets this
        // run as a step in an Rx map chain.
        final Bitmap.CompressFormat format = destFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(destFile)) {
            photo.compress(format, 100, out);
        }
        return destFile;
    }

    public static void setSquareSize(@NonNull final View view, @Px final int sidePx) {
        // The view must already have layout params, as views inflated into a parent do; otherwise
        // this throws a NullPointerException.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = sidePx;
        view.setLayoutParams(layoutParams);
    }

    private void requestPermissions() {
        // Permission rationales are shown as snackbars on the container, with a grant action.
        final ViewSnackbarFactory snackbarFactory = new ViewSnackbarFactory(binding.container);
        snackbarFactory.setDefaultActionTextRes(StringResourceIds.action_grant);
        permissions.setRationaleDisplayFactory(snackbarFactory);

        LifecycleCameraController config = new LifecycleCameraController(this);
        // configureCamera runs on the main thread only after CameraX has initialized. Until then
        // the preview has no controller, and startPreview polls for it.
        config.getInitializationFuture().addListener(() -> this.configureCamera(config), ContextCompat.getMainExecutor(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Touches anywhere on the root are passed to the gallery preview, so the user can pan or
        // pinch the picked image even when the gesture starts outside it.
        binding.getRoot().setOnTouchListener((view, event) -> this.forwardTouchToImage(view, event));
        binding.galleryPreview.setOnClickListener(this::toggleFitZoom);
        // Camera mode starts selected, so onResume requests the camera unless the camera has been
        // suspended.
        binding.cameraButton.setChecked(true);
        binding.cameraButton.setOnClickListener(this::onCameraModeClick);
        binding.galleryButton.setOnClickListener(this::onPickPhotoClick);
    }

    private void hideSystemUi() {
        // These layout flags let the content extend behind the status and navigation bars without
        // hiding them.
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void loadInitialImage() {
        // Closes the camera gate so that onResume does not start the preview during the enter
        // transition. The transition listener reopens it.
        suspendCamera();

        Transition enterTransition = getWindow().getSharedElementEnterTransition();
        if (enterTransition != null) {
            enterTransition.addListener(transitionListener);
            // The enter transition waits until Picasso has filled the shared photo view. Both the
            // success and error callbacks start it, so a failed load cannot leave the transition
            // postponed.
            postponeEnterTransition();
        }

        Picasso.get().load(getIntent().getData()).transform(new PhotoTransformation()).error(DrawableRes.fg_add_photo).into(binding.photo, new Callback() {
            @Override
            public void onSuccess() {
                startPostponedEnterTransition();
            }

            @Override
            public void onError(final Exception e) {
                startPostponedEnterTransition();
            }
        });
    }

    @NonNull
    public static Bitmap captureViewBitmap(@NonNull final View view) {
        // The view must have a nonzero size, or createBitmap throws. Drawing the view captures the
        // image exactly as currently panned and zoomed inside it.
        final Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(viewBitmap));
        return viewBitmap;
    }

    private void configureCamera(final LifecycleCameraController config) {
        CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        // The front camera is selected only if the device has one. Otherwise the controller keeps
        // its default selector, and startPreview reports that no front camera exists.
        if (config.hasCamera(cameraSelector)) {
            config.setCameraSelector(cameraSelector);
            config.setPinchToZoomEnabled(true);
            config.setTapToFocusEnabled(true);
        }

        binding.cameraPreview.setController(config);
    }

    public final boolean forwardTouchToImage(final View view, final MotionEvent event) {
        // A touch is consumed only when the preview holds a drawable, is visible and handles the
        // event. The short-circuit order keeps events away from an empty or hidden preview.
        return binding.galleryPreview.getDrawable() != null && binding.galleryPreview.getVisibility() == View.VISIBLE && binding.galleryPreview.dispatchTouchEvent(event);
    }

    /**
     * Toggles between the zoom that fills the view and the zoom that fits the image diagonal.
     */
    public final void toggleFitZoom(final View view) {
        // Requires a drawable, because getDrawable() is dereferenced. Example: view 600, image
        // 1200x900 gives diagonal 1500 and diagonalZoom 0.4. The fill zoom is max(0.5, 0.667) =
        // 0.667. When the current zoom equals 0.667 exactly, the target becomes 0.4; any other
        // zoom goes to 0.667.
        final TouchImageView galleryPreview = binding.galleryPreview;

        int viewSide = galleryPreview.getWidth();
        int imageWidth = galleryPreview.getDrawable().getIntrinsicWidth();
        int imageHeight = galleryPreview.getDrawable().getIntrinsicHeight();
        double imageDiagonal = Math.sqrt((imageWidth * imageWidth) + (imageHeight * imageHeight));
        float diagonalZoom = (float) (viewSide / imageDiagonal);

        float fit = viewSide * 1.f;
        float targetZoom = Math.max(fit / imageWidth, fit / imageHeight);
        if (galleryPreview.getCurrentZoom() == targetZoom) {
            targetZoom = diagonalZoom;
        }

        // The zoom is centred on the middle of the image (0.5, 0.5).
        galleryPreview.setZoom(targetZoom, 0.5f, 0.5f);
    }

    public final void onCameraModeClick(final View view) {
        // The two buttons act like a radio pair. Camera mode is restored here and in
        // startPreview's flow; gallery mode is set in onPhotoPicked.
        binding.cameraButton.setChecked(true);
        binding.galleryButton.setChecked(false);
        requestCameraPermission();
    }

    public void onPhotoPicked(final Uri photo) {
        // A null Uri from the picker is ignored and the current mode stays as it is.
        if (photo == null) return;

        Timber.d("Picked %s", photo);

        // Both previews are hidden, and the old drawable and zoom are cleared before loading. This
        // stops a stale image or zoom from showing. The gallery preview becomes visible again only
        // in applyZoomLimits.
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        binding.cameraPreview.setVisibility(View.INVISIBLE);

        binding.galleryPreview.setVisibility(View.INVISIBLE);
        binding.galleryPreview.setImageDrawable(null);
        binding.galleryPreview.resetZoom();
        binding.cameraButton.setChecked(false);
        binding.galleryButton.setChecked(true);
        Picasso.get().load(photo).into(binding.galleryPreview, new Callback() {
            public final void onSaveClick(final View view) {
                cropAndSavePreview();
            }

            // Widens the zoom limits per image. Example: view 600, image 1200x900 gives a diagonal
            // minimum of 0.4, so min(0.4, 0.25) = 0.25. The fill zoom is max(0.5, 0.667), so
            // max(0.667, 4) = 4. For a 100x100 image the fill zoom is 6, so the maximum becomes 6.
            // The minimum is never above 0.25 and the maximum never below 4.
            public final void applyZoomLimits() {
                TouchImageView preview = binding.galleryPreview;
                // The drawable may not be attached yet; retry on the next frame.
                if (preview.getDrawable() == null) {
                    preview.post(this::applyZoomLimits);
                    return;
                }

                float viewSide = preview.getWidth();
                float imageWidth = preview.getDrawable().getIntrinsicWidth();
                float imageHeight = preview.getDrawable().getIntrinsicHeight();
                double imageDiagonal = Math.sqrt((imageWidth * imageWidth) + (imageHeight * imageHeight));
                float diagonalMinZoom = (float) (viewSide / imageDiagonal);
                preview.setMinZoom(Math.min(diagonalMinZoom, 0.25f));

                float potentialCropMaxZoom = Math.max(viewSide / imageWidth, viewSide / imageHeight);
                preview.setMaxZoom(Math.max(potentialCropMaxZoom, 4f));

                preview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                // The save button is wired to the crop path only after a successful load, so it
                // never crops an empty preview.
                applyZoomLimits();
                binding.saveButton.setOnClickListener(this::onSaveClick);
                binding.saveButton.setEnabled(true);
                binding.throbber.getRoot().setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(final Exception e) {
                Timber.e(e, "Unable to load photo");
                // On failure the gallery preview stays invisible and the save button keeps the
                // state it had before.
                Snackbar.make(binding.container, StringResourceIds.error_pick_photo, Snackbar.LENGTH_INDEFINITE).show();
                binding.throbber.getRoot().setVisibility(View.INVISIBLE);
            }
        });
    }

    public void onCroppedPhotoSaved(final File croppedFile) {
        Uri uri = Uri.fromFile(croppedFile);
        Intent intent = new Intent().setData(uri);
        // The result is set before the photo is displayed, so a later exit still returns this
        // file.
        setResult(Activity.RESULT_OK, intent);

        // EmptyCallback ignores load errors, so on failure the activity stays open instead of
        // finishing.
        Picasso.get().load(croppedFile).transform(new PhotoTransformation()).into(binding.photo, new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                binding.photo.setAlpha(1.f);
                finishAfterTransition();
            }
        });

        // Hidden right away because the Picasso load above is asynchronous.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    public final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
        // Holds the root background between onTransitionStart and onTransitionEnd, and is cleared
        // once it has been restored.
        private Drawable previousBackground;

        @Override
        public void onTransitionEnd(Transition transition) {
            // Removed so that the return transition does not run this again.
            transition.removeListener(this);
            ImageView photo = binding.photo;

            // The shared photo fades out while the rest of the layout is revealed around it, and
            // both animations take config_longAnimTime.
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(photo, "alpha", 1.f, 0.f);
            Animator reveal = CircularRevealUtils.createRevealAnimator(photo, binding.getRoot());
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    // Restore the visibility saved when the transition started.
                    ViewGroup root = binding.getRoot();
                    int child = 1;
                    for (int end = root.getChildCount(); child < end; child++) {
                        View view = root.getChildAt(child);
                        if (view != binding.photo) {
                            // Relies on onTransitionStart having tagged this view. An untagged
                            // view would give a null Integer, and unboxing it throws.
                            final Integer originalState = (Integer) view.getTag(ViewIds.visible);
                            view.setVisibility(originalState);
                        }
                    }
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The camera starts only after both animations have finished, so the preview
                    // does not appear under the reveal.
                    resumeCamera();
                }
            });
            set.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            set.playTogether(fadeOut, reveal);
            set.start();
            // Runs right after start() returns, so the saved background is back while the
            // animations play.
            binding.getRoot().setBackground(previousBackground);

            previousBackground = null;
        }

        @Override
        public void onTransitionStart(Transition transition) {
            // Only the shared photo stays visible while it moves into place.
            CircularRevealRelativeLayout root = binding.getRoot();
            previousBackground = root.getBackground();
            root.setBackground(new ColorDrawable(Color.TRANSPARENT));
            int child = 0;
            for (int l = root.getChildCount(); child < l; child++) {
                View view = root.getChildAt(child);
                if (view != binding.photo) {
                    // Each view's visibility is saved in a tag so that onTransitionEnd can restore
                    // it exactly, including views that were already hidden.
                    view.setTag(ViewIds.visible, view.getVisibility());
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    };

    /**
     * Plays an unreveal animation towards the photo before finishing.
     */
    @Override
    public void finishAfterTransition() {
        // After onDestroy the binding is null, so the activity falls back to the plain transition.
        if (binding == null) {
            super.finishAfterTransition();
            return;
        }

        Animator unreveal = CircularRevealUtils.createUnrevealAnimator(binding.photo, binding.getRoot());
        unreveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Checked again because the activity may be destroyed while the unreveal runs.
                if (binding != null) {
                    CircularRevealRelativeLayout root = binding.getRoot();
                    // Leaves only the photo visible on a transparent background, so the return
                    // shared-element transition shows just the photo.
                    root.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    int child = 0;
                    for (int l = root.getChildCount(); child < l; child++) {
                        View view = root.getChildAt(child);
                        if (view != binding.photo) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                TakePhotoActivity.super.finishAfterTransition();
            }
        });
        unreveal.start();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Repeated presses during the fade are ignored, so super.onBackPressed runs only once.
        if (exiting) {
            return;
        }
        // The photo sits at alpha 0 after the enter animation or a restore, so it is faded back in
        // before the return transition.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.photo, "alpha", 0.f, 1.f);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                TakePhotoActivity.super.onBackPressed();
            }
        });
        fadeIn.start();
        exiting = true;
    }

    /**
     * Gate read by requestCameraPermission. It is cleared by suspendCamera and set again by
     * resumeCamera.
     */
    public boolean cameraPermissionEnabled = true;

    @Override
    public void onCreate(@Nullable final Bundle state) {
        super.onCreate(state);

        // The binding has to exist before the setup calls below, because each of them reads it.
        binding = TakePhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        hideSystemUi();
        requestPermissions();
        setupViewFinder();
        setupListeners();
        // Only a fresh launch plays the enter transition. After recreation the photo is hidden, as
        // it would be after the enter animation, and the camera is not suspended, so onResume
        // starts it.
        if (state == null) {
            loadInitialImage();
        } else {
            binding.photo.setAlpha(0.f);
            Picasso.get().load(getIntent().getData()).transform(new PhotoTransformation()).error(DrawableRes.fg_add_photo).into(binding.photo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending loads are cancelled so that their callbacks do not touch views after the binding
        // is cleared.
        Picasso.get().cancelRequest(binding.galleryPreview);
        Picasso.get().cancelRequest(binding.photo);
        permissions.setRationaleDisplayFactory(null);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only camera mode owns the preview, so gallery mode has nothing to stop or restart here.
        if (binding.cameraButton.isChecked()) {
            stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.cameraButton.isChecked()) {
            requestCameraPermission();
        }
    }

    public final void onCaptureClick(final View view) {
        capturePhoto();
    }

    /**
     * Captures the gallery preview as shown, resizes the image to 300x300, and saves the bitmap
     * as PNG to the external cache directory.
     */
    public void cropAndSavePreview() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        // The ".png" name makes saveBitmap write PNG. Capturing, scaling and writing run on the io
        // scheduler, and pngObserver receives the file on the main thread.
        final File photo = new File(getExternalCacheDir(), createPhotoFileName("png"));
        Single.just(binding.galleryPreview).map(TakePhotoActivity::captureViewBitmap).map(TakePhotoActivity::scaleTo300).map(photoBitmap -> saveBitmap(photoBitmap, photo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pngObserver::onSuccess, pngObserver::onError);
    }

    public final void setupViewFinder() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Example: a 1080x1920 screen with radiusRatio 2.5 gives round(1080 / 2.5) = 432, and
        // shifting left by one doubles it to 864 px.
        int photoSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int interimDiameter = Math.round(photoSide / binding.viewFinder.getRadiusRatio()) << 1;

        Timber.d("View Finder Size: %d", interimDiameter);

        setSquareSize(binding.photo, interimDiameter);
        setSquareSize(binding.galleryPreview, interimDiameter);

        // These defaults apply until applyZoomLimits widens them for a loaded image.
        binding.galleryPreview.setMinZoom(0.25f);
        binding.galleryPreview.setMaxZoom(4f);
    }

    public void requestCameraPermission() {
        // Both buttons stay disabled while the request is pending, and startPreview re-enables
        // save. When the gate is closed, they stay disabled.
        binding.cameraButton.setEnabled(false);
        binding.saveButton.setEnabled(false);

        if (cameraPermissionEnabled) {
            permissions.createRequest(Manifest.permission.CAMERA).setRationaleMessage(StringResourceIds.rationale_account_photo).setApprovedCallback(this::startPreview).start();
        }
    }

    /**
     * stopPreview re-enables the camera button, and closing the gate stops onResume and
     * requestCameraPermission from restarting the preview.
     */
    public void suspendCamera() {
        stopPreview();
        cameraPermissionEnabled = false;
    }

    public void resumeCamera() {
        cameraPermissionEnabled = true;
        requestCameraPermission();
    }

    public void startPreview() {
        LifecycleCameraController config = (LifecycleCameraController) binding.cameraPreview.getController();
        // The controller is only set once camera initialization has completed.
        if (config == null) {
            // The controller is set in configureCamera, so this retries every 20 ms until CameraX
            // has initialized.
            binding.cameraPreview.postDelayed(this::startPreview, 20L);
            return;
        }

        Timber.d("startPreview");
        binding.cameraPreview.setVisibility(View.VISIBLE);

        binding.galleryPreview.setVisibility(View.INVISIBLE);
        binding.galleryPreview.setImageDrawable(null);

        // Binding happens only when there is a front camera. Otherwise the camera is suspended and
        // the user is told that no front camera exists.
        if (config.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
            config.bindToLifecycle(this);
            binding.cameraButton.setEnabled(false);
            // In camera mode the save button captures a photo, while in gallery mode it crops the
            // preview.
            binding.saveButton.setOnClickListener(this::onCaptureClick);
            binding.saveButton.setEnabled(true);
        } else {
            suspendCamera();
            Snackbar.make(binding.container, StringResourceIds.error_no_front_camera, Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    public void stopPreview() {
        Timber.d("stopPreview");
        binding.cameraButton.setEnabled(true);
        binding.saveButton.setEnabled(false);
        // Clearing the listener stops a disabled-then-re-enabled save button from reusing the
        // capture action.
        binding.saveButton.setOnClickListener(null);

        @Nullable
        LifecycleCameraController config = (LifecycleCameraController) binding.cameraPreview.getController();
        if (config != null) {
            config.unbind();
        }
    }

    public void capturePhoto() {
        final Bitmap photoBitmap = binding.cameraPreview.getBitmap();
        // Nothing happens when the preview has no frame to return.
        if (photoBitmap == null) return;

        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        // Stopping the preview disables save, so the same capture cannot start twice while the
        // file is written.
        stopPreview();

        // The ".jpg" name makes saveBitmap write JPEG. cropToSquare and the write run on the io
        // scheduler.
        final File photo = new File(getExternalCacheDir(), createPhotoFileName("jpg"));
        Single.just(photoBitmap).map(this::cropToSquare).map(bitmap -> saveBitmap(bitmap, photo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(jpegObserver::onSuccess, jpegObserver::onError);
    }

    public void onCapturedPhotoSaved(final File photo) {
        Uri uri = Uri.fromFile(photo);
        Intent intent = new Intent().setData(uri);
        setResult(Activity.RESULT_OK, intent);

        Picasso.get().load(photo).transform(new PhotoTransformation()).into(binding.photo, new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                binding.photo.setAlpha(1.f);
                finishAfterTransition();
            }
        });

        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    public void onEditSaveError(@NonNull final Throwable e) {
        Timber.e(e, "Unable to save photo");
        Snackbar.make(binding.container, StringResourceIds.error_save_edit, Snackbar.LENGTH_INDEFINITE).show();
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    public void onCaptureError(@NonNull final Throwable e) {
        Timber.e(e, "Unable to take photo");
        Snackbar.make(binding.container, StringResourceIds.error_take_photo, Snackbar.LENGTH_INDEFINITE).show();
        // The preview restarts so the user can try again, subject to the camera gate.
        requestCameraPermission();
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @NonNull
    public Bitmap cropToSquare(@NonNull final Bitmap canvas) {
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        final float radiusRatio = binding.viewFinder.getRadiusRatio();
        // Example: a 1080x1920 frame with radiusRatio 2.5 gives previewSize 864 and scale 300 /
        // 864 ≈ 0.347. The crop starts at x = (1080 - 864) >> 1 = 108 and y = (1920 - 864) >> 1 =
        // 528, which yields a centred square of about 300x300.
        int previewSize = Math.round(Math.min(canvasWidth, canvasHeight) / radiusRatio) << 1;
        Timber.d("Interim Bitmap Size: %d", previewSize);

        float scaleRatio = 300f / previewSize;
        final Matrix matrix = new Matrix();
        matrix.setScale(scaleRatio, scaleRatio);

        // createBitmap throws if previewSize exceeds either dimension, which happens when
        // radiusRatio is below about 2.
        return Bitmap.createBitmap(canvas, (canvasWidth - previewSize) >> 1, (canvasHeight - previewSize) >> 1, previewSize, previewSize, matrix, true);
    }

    /**
     * Registered while the field is initialized, before the activity starts, as the activity
     * result API requires.
     */
    public final ActivityResultLauncher<PickMediaRequest> pickLauncher = registerForActivityResult(new PickMediaContract(), this::onPhotoPicked);

    public void onPickPhotoClick(final View view) {
        PickMediaRequest request = PickRequests.create();
        // The picker opens with a scale-up animation from the tapped button.
        pickLauncher.launch(request, IntentUtils.createScaleUpOptions(view));
    }

    /**
     * Sends the result of a camera capture either to onCapturedPhotoSaved or to onCaptureError.
     */
    public final SingleObserver<File> jpegObserver = new DisposableSingleObserver<File>() {
        @Override
        public void onSuccess(File photo) {
            dispose();
            onCapturedPhotoSaved(photo);
        }

        @Override
        public void onError(Throwable e) {
            dispose();
            onCaptureError(e);
        }
    };

    /**
     * Sends the result of a gallery crop either to onCroppedPhotoSaved or to onEditSaveError.
     */
    public final SingleObserver<File> pngObserver = new DisposableSingleObserver<File>() {
        @Override
        public void onSuccess(File photo) {
            dispose();
            onCroppedPhotoSaved(photo);
        }

        @Override
        public void onError(Throwable e) {
            dispose();
            onEditSaveError(e);
        }
    };

    public static class UriResultContract extends ActivityResultContract<Uri, Uri> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Uri photoUri) {
            // The input Uri is the current photo, which the activity shows in the shared photo
            // view.
            Intent intent = new Intent(context, TakePhotoActivity.class).setData(photoUri);
            return intent;
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // Returns null when the activity finishes without calling setResult, as on back press,
            // since only the two save paths set a result.
            if (intent == null) {
                return null;
            }

            return intent.getData();
        }
    }
}
