/*
 * Runs a photo-entry promo: the user frames a shot in a CameraX preview or picks one from the
 * gallery, then submits it behind a reCAPTCHA check. onStart asks the view model for server time.
 * When showData then gets a Date and the camera view is showing, the camera permission request
 * leads to startPreview, which binds the controller that initCamera attached asynchronously.
 * capturePhoto or loadPickedPhoto fills output_preview and swaps the camera group for the output
 * group. Submitting reads that image back, gets a captcha token and hands both to the view model,
 * and a ResultResponse result opens HeartsActivity.
 */
package ent.feature.promos.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import activityresult.PickMediaRequest;

import ui.binding.PicToWinBinding;

import androidx.camera.core.CameraSelector;

import androidx.camera.view.LifecycleCameraController;


import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import contracts.PickMediaContract;

import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.ResultResponse;
import ent.feature.promos.post.HeartsActivity;

import com.squareup.picasso.Callback;

import java.util.Date;

import timber.log.Timber;

import me.vallator.permissions.PermissionsHelper;

import picker.PickRequests;

import app.promos.shake.PicEntryViewModel;
import app.promos.shake.PicToWinBaseActivity;

import com.valvotro.entertainment.mobile.R;

import app.ui.result.Result;

import app.snackbar.ViewSnackbarFactory;

import app.analytics.IntentUtils;

public class PicToWinActivity extends PicToWinBaseActivity<PicEntryViewModel> {
    /**
     * Its rationale snackbar factory is set in initCamera and cleared in onDestroy.
     */
    public final PermissionsHelper permissionHelper = new PermissionsHelper(this);
    /**
     * Registered at construction, since activity result callers have to be registered before the
     * activity is started; each returned URI goes to loadPickedPhoto.
     */
    public final ActivityResultLauncher<PickMediaRequest> pickerLauncher =
            registerForActivityResult(new PickMediaContract(), this::loadPickedPhoto);

    public PicToWinBinding binding;

    /**
     * The throbber stays up until onResultChanged hides it; onStart calls this on every start.
     */
    @Override public void retrySubmit() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        getViewModel().loadServerTime();
    }

    @Override public void retryCaptcha() {
        // What gets submitted is whatever output_preview shows now; with nothing there the camera
        // view is restored instead.
        final Drawable output = binding.output_preview.getDrawable();
        if (output == null) {
            resetPhoto(null);
            return;
        }

        binding.submit_button.setEnabled(false);
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        // The cast expects a BitmapDrawable, which is what ImageView.setImageBitmap in
        // capturePhoto installs.
        Bitmap image = ((BitmapDrawable) output).getBitmap();
        loadRecaptcha(binding.recaptchaWebview,
                reCaptchaResponse -> uploadPhoto(image, reCaptchaResponse),
                this::showError);
        // The button comes back in onResultChanged, once the captcha or the upload has finished.
    }

    /**
     * Takes a View so it can be the cancel button's click listener; it ends by asking for the
     * permission again, which restarts the preview once it is granted.
     */
    public void resetPhoto(View view) {
        binding.output_preview.setImageDrawable(null);
        binding.output_group.setVisibility(View.INVISIBLE);
        binding.camera_preview.setVisibility(View.VISIBLE);
        binding.camera_group.setVisibility(View.VISIBLE);
        requestCameraPermission();
    }

    public final void configureController(LifecycleCameraController controller) {
        controller.setTapToFocusEnabled(true);
        controller.setPinchToZoomEnabled(true);
        binding.camera_preview.setController(controller);
    }

    public final void onSubmitClick(View view) {
        retryCaptcha();
    }

    public final void uploadPhoto(Bitmap photo, String reCaptchaResponse) {
        getViewModel().submitPicture(photo, reCaptchaResponse);
    }

    public final void showError(Exception error) {
        onResultChanged(Result.failure(error, 94));
    }

    public final void enableSubmit() {
        binding.submit_button.setEnabled(true);
    }

    public void loadPickedPhoto(Uri uri) {
        // A null URI means the picker returned no image, and the current screen is left as it is.
        if (uri == null) return;

        Timber.i("Picked %s", uri);
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        binding.camera_preview.setVisibility(View.INVISIBLE);
        binding.camera_group.setVisibility(View.INVISIBLE);
        // Decodes at the preview's current size, center-cropped; onlyScaleDown keeps smaller
        // images from being enlarged.
        Picasso.get()
                .load(uri)
                .resize(binding.output_preview.getWidth(), binding.output_preview.getHeight())
                .centerCrop()
                .onlyScaleDown()
                .into(binding.output_preview, new Callback() {
            @Override public void onSuccess() {
                binding.output_group.setVisibility(View.VISIBLE);
                binding.throbber.getRoot().setVisibility(View.INVISIBLE);
            }

            // On failure the screen goes back to the live camera, with an indefinite snackbar
            // saying the pick failed.
            @Override public void onError(Exception e) {
                Timber.e(e, "Unable to load photo");
                Snackbar.make(binding.container, R.string.error_pick_photo, Snackbar.LENGTH_INDEFINITE)
                        .show();
                binding.camera_preview.setVisibility(View.VISIBLE);
                binding.camera_group.setVisibility(View.VISIBLE);
                requestCameraPermission();
                binding.throbber.getRoot().setVisibility(View.INVISIBLE);
            }
        });
    }

    public void startPreview() {
        // The controller is attached asynchronously by initCamera, so until it appears this
        // re-posts itself every 20 ms.
        LifecycleCameraController protoController = binding.camera_preview.getController();
        if (protoController == null) {
            binding.camera_preview.postDelayed(this::startPreview, 20);
            return;
        }

        Timber.i("startPreview");
        boolean hasBackCamera = protoController.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
        boolean hasFrontCamera = protoController.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
        // If the selected camera is absent, this falls back to the back camera, then the front
        // one. With neither, an indefinite snackbar shows, and both buttons stay disabled from
        // requestCameraPermission.
        if (!protoController.hasCamera(protoController.getCameraSelector())) {
            if (hasBackCamera) {
                protoController.setCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA);
            } else if (hasFrontCamera) {
                protoController.setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA);
            } else {
                Snackbar.make(binding.container, R.string.error_no_camera, Snackbar.LENGTH_INDEFINITE)
                        .show();
                return;
            }
        }

        LifecycleCameraController controller = (LifecycleCameraController) protoController;
        controller.bindToLifecycle(this);
        binding.capture_button.setEnabled(true);
        // Switching is offered only when the device has both a back and a front camera.
        binding.switch_button.setEnabled(hasBackCamera && hasFrontCamera);
    }

    public void launchPicker(View view) {
        PickMediaRequest request = PickRequests.create();
        pickerLauncher.launch(request, IntentUtils.createScaleUpOptions(view));
    }

    public final void initCamera() {
        ViewSnackbarFactory factory = new ViewSnackbarFactory(binding.container);
        factory.setDefaultActionTextRes(R.string.action_grant);
        permissionHelper.setRationaleDisplayFactory(factory);

        LifecycleCameraController controller = new LifecycleCameraController(this);
        // The listener checks binding because the activity may already be destroyed when
        // initialization completes.
        controller.getInitializationFuture().addListener(
                () -> { if (binding != null) configureController(controller); },
                ContextCompat.getMainExecutor(this));
    }

    public final void bindListeners() {
        binding.gallery_button.setOnClickListener(this::launchPicker);
        binding.capture_button.setOnClickListener(this::capturePhoto);
        binding.switch_button.setOnClickListener(this::toggleCamera);
        binding.cancel_button.setOnClickListener(this::resetPhoto);
        binding.submit_button.setOnClickListener(this::onSubmitClick);
    }

    public final void hideSystemUi() {
        // These LAYOUT flags only let content extend under the status and navigation bars; they do
        // not hide the bars.
        binding.getRoot().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void requestCameraPermission() {
        // Both camera buttons stay off until startPreview runs after the permission is granted.
        binding.capture_button.setEnabled(false);
        binding.switch_button.setEnabled(false);
        permissionHelper.createRequest("android.permission.CAMERA")
                .setRationaleMessage(R.string.rationale_pic_to_win)
                .setApprovedCallback(this::startPreview)
                .start();
    }

    public void stopPreview() {
        Timber.i("stopPreview");
        LifecycleCameraController controller = binding.camera_preview.getController();
        if (controller != null) {
            ((LifecycleCameraController) controller).unbind();
        }
    }

    public void toggleCamera(View view) {
        LifecycleCameraController controller = binding.camera_preview.getController();
        // The comparison is by identity: only the DEFAULT_BACK_CAMERA constant itself counts as
        // back, and any other selector switches to the back camera.
        CameraSelector selector = controller.getCameraSelector();
        if (selector == CameraSelector.DEFAULT_BACK_CAMERA) {
            controller.setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA);
        } else {
            controller.setCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA);
        }
    }

    public void capturePhoto(View view) {
        // Takes the frame the preview is showing, then unbinds the camera so the still image
        // replaces the live feed.
        Bitmap photo = binding.camera_preview.getBitmap();
        stopPreview();
        binding.camera_preview.setVisibility(View.INVISIBLE);
        binding.output_preview.setImageBitmap(photo);
        binding.camera_group.setVisibility(View.INVISIBLE);
        binding.output_group.setVisibility(View.VISIBLE);
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);

        binding = PicToWinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideSystemUi();
        initCamera();
        bindListeners();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        permissionHelper.setRationaleDisplayFactory(null);
        // Nulled so the initialization listener from initCamera does nothing after destruction.
        binding = null;
    }

    @Override public void onPause() {
        super.onPause();

    }

    @Override public void onStart() {
        super.onStart();

        retrySubmit();
    }

    /**
     * Every result, success or failure, hides the throbber and re-enables submit, which
     * retryCaptcha disabled.
     */
    @Override public void onResultChanged(Result<Object> result) {
        super.onResultChanged(result);

        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
        enableSubmit();
    }

    @Override public void showData(Object result) {
        // A Date result leads to the camera request only while the camera view is visible, not a
        // captured or picked photo.
        if (result instanceof Date) {
            if (binding.camera_preview.getVisibility() == View.VISIBLE) {
                requestCameraPermission();
            }
        } else if (result instanceof ResultResponse) {
            PromoData data = getViewModel().getPromo();

            Intent intent = new Intent(this, HeartsActivity.class);
            intent.putExtra("ent.extra.CONTENT", getViewModel().getPromo());
            intent.putExtra("ent.extra.HEARTS", data.getKapusoHearts());
            // The running total is attached only when the submission limit is not exactly 1.
            if (data.getSubmissionLimit() != 1) {
                intent.putExtra("ent.extra.TOTAL_HEARTS", (ResultResponse) result);
            }
            startActivity(intent);
        }
    }
}
