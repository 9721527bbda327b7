/*
 * Runs a QR-scanning promo. The back camera feeds an ML Kit QR scanner, and a code found inside
 * the on-screen scan area is matched against a list of codes that are each valid for a time
 * window, then submitted behind a reCAPTCHA check. onStart asks the view model for scan state.
 * showData stores the returned time offset and code list and requests the camera, and approval
 * binds the preview and starts the scan-bar animation. A match becomes pendingQrCode, stops the
 * preview and starts the captcha. The submission result opens HeartsActivity, or CouponActivity
 * when the code carries a coupon URL.
 */
package ent.feature.promos.impl;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.camera.mlkit.vision.MlKitAnalyzer;

import com.google.mlkit.vision.barcode.common.Barcode;

import ui.binding.ScanToWinBinding;

import androidx.camera.core.CameraSelector;

import androidx.camera.view.LifecycleCameraController;


import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.ResultResponse;
import ent.feature.promos.api.scan.QrCodeData;
import ent.feature.promos.api.scan.QrCodeListData;
import ent.feature.promos.post.CouponActivity;
import ent.feature.promos.post.HeartsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import me.vallator.permissions.PermissionsHelper;

import kotlin.Pair;

import app.promos.shake.ScanToWinBaseActivity;
import app.promos.shake.ScanToWinViewModel;

import com.valvotro.entertainment.mobile.R;

import app.ui.result.Result;

import retrofit2.HttpException;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import app.snackbar.ViewSnackbarFactory;

import org.apache.commons.lang3.StringUtils;

public class ScanToWinActivity extends ScanToWinBaseActivity<ScanToWinViewModel> {
    public final PermissionsHelper permissionHelper = new PermissionsHelper(this);
    public ScanToWinBinding binding;
    public Animation scanAnimation;
    /**
     * Added to SystemClock.elapsedRealtime() in matchQrCode to give the time compared with each
     * code's window.
     */
    public long timeOffset;
    /**
     * Set by showData; matchQrCode walks it in order, so the first entry that passes every check
     * wins.
     */
    public QrCodeData[] qrCodes;
    /**
     * The code being submitted, kept through saved state. While it is set, onResume and showData
     * don't restart the camera; a submission result or a code-94 failure clears it.
     */
    public QrCodeData pendingQrCode;

    private void showError(Exception error) {
        onResultChanged(Result.failure(error, 94));
    }

    private void initCamera() {
        ViewSnackbarFactory factory = new ViewSnackbarFactory(binding.container);
        factory.setDefaultActionTextRes(R.string.action_grant);
        permissionHelper.setRationaleDisplayFactory(factory);

        LifecycleCameraController controller = new LifecycleCameraController(this);
        // The listener checks binding because the activity may already be destroyed when
        // initialization completes.
        controller.getInitializationFuture().addListener(
                () -> { if (binding != null) startDecoding(controller); },
                ContextCompat.getMainExecutor(this));
    }

    private void hideSystemUi() {
        binding.getRoot().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override public void retrySubmit() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        getViewModel().loadScanState();
    }

    @Override public void retryCaptcha() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        loadRecaptcha(binding.recaptchaWebview,
                reCaptchaResponse -> submitCode(reCaptchaResponse),
                this::showError);
    }

    public final void onDecodeResult(BarcodeScanner scanner, MlKitAnalyzer.Result result) {
        // Results arrive on the main executor given to the analyzer, so matchQrCode can touch
        // views directly.
        List<Barcode> barcodes = result.getValue(scanner);
        if (barcodes == null || barcodes.isEmpty()) return;

        matchQrCode(barcodes);
    }

    public final void startDecoding(LifecycleCameraController controller) {
        controller.setTapToFocusEnabled(true);
        controller.setPinchToZoomEnabled(true);

        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        BarcodeScanner scanner = BarcodeScanning.getClient(options);
        // Only QR codes are decoded, and analysis runs on AsyncTask's serial executor, so frames
        // are processed one at a time.
        MlKitAnalyzer analyzer = new MlKitAnalyzer(Collections.singletonList(scanner), 1,
                ContextCompat.getMainExecutor(this),
                result -> onDecodeResult(scanner, result));
        controller.setImageAnalysisAnalyzer(AsyncTask.SERIAL_EXECUTOR, analyzer);
        binding.camera_preview.setController(controller);
    }

    public final void submitCode(String reCaptchaResponse) {
        getViewModel().submitScan(pendingQrCode, reCaptchaResponse);
    }

    public void matchQrCode(List<Barcode> barcodes) {
        Rect targetBounds = new Rect();
        // If the scan area is not visible on screen there is nothing to compare against, so the
        // frame is ignored.
        if (!binding.scan_area.getGlobalVisibleRect(targetBounds)) return;

        List<String> scannedCodes = new ArrayList<>(barcodes.size());
        for (Barcode barcode : barcodes) {
            Rect bounds = barcode.getBoundingBox();
            String code = barcode.getRawValue();
            // A barcode counts only if its whole box lies inside the scan area and its raw value
            // is not blank.
            if (bounds != null && targetBounds.contains(bounds) && StringUtils.isNotBlank(code)) {
                scannedCodes.add(code);
            }
        }

        if (scannedCodes.isEmpty()) return;

        Date serverTime = new Date(SystemClock.elapsedRealtime() + timeOffset);
        for (QrCodeData code : qrCodes) {
            if (!scannedCodes.contains(code.getCode())) continue;
            // The window is open at both ends. With a start of 10:00:00 and an end of 10:05:00, a
            // time of 10:00:00 fails, 10:02:00 passes and 10:05:00 fails.
            if (!serverTime.after(code.getStartTime())) continue;
            if (!serverTime.before(code.getEndTime())) continue;
            // Codes for which the view model's isCurrentQrCode returns true are skipped.
            if (getViewModel().isCurrentQrCode(code)) continue;

            pendingQrCode = code;
            stopPreview();
            retryCaptcha();
            return;
        }

        // Reached when scanned values matched no usable entry; the preview keeps running, so later
        // frames are checked again.
        Snackbar.make(binding.container, R.string.msg_qr_code, Snackbar.LENGTH_LONG).show();
    }

    public void startPreview() {
        LifecycleCameraController controller = binding.camera_preview.getController();
        if (controller == null) {
            // The controller is attached asynchronously by initCamera, so this retries every 20 ms
            // until it appears.
            binding.camera_preview.postDelayed(this::startPreview, 20);
            return;
        }
        // Scanning uses only the back camera; without one an indefinite snackbar shows and the
        // preview is never bound.
        if (!controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            Snackbar.make(binding.container, R.string.error_no_back_camera, Snackbar.LENGTH_INDEFINITE)
                    .show();
            return;
        }

        Timber.i("startPreview");
        ((LifecycleCameraController) controller).bindToLifecycle(this);
        binding.bar.setVisibility(View.VISIBLE);
        binding.bar.startAnimation(scanAnimation);
    }

    public void requestCameraPermission() {
        permissionHelper.createRequest("android.permission.CAMERA")
                .setRationaleMessage(R.string.rationale_scan_to_win)
                .setApprovedCallback(this::startPreview)
                .start();
    }

    public void stopPreview() {
        LifecycleCameraController controller = binding.camera_preview.getController();
        if (controller != null) {
            Timber.i("stopPreview");
            binding.bar.clearAnimation();
            binding.bar.setVisibility(View.INVISIBLE);
            ((LifecycleCameraController) controller).unbind();
        }
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);

        binding = ScanToWinBinding.inflate(getLayoutInflater());
        scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scan);
        setContentView(binding.getRoot());
        hideSystemUi();
        initCamera();
        if (state != null) {
            // Restoring the pending code carries an in-flight submission across recreation and
            // keeps onResume and showData from reopening the camera.
            pendingQrCode = state.getParcelable("ent.state.PENDING_QR_CODE");
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        permissionHelper.setRationaleDisplayFactory(null);
        scanAnimation = null;
        binding = null;
    }

    @Override public void onPause() {
        super.onPause();

        stopPreview();
    }

    @Override public void onResume() {
        // Runs before super.onResume, and restarts scanning after a pause only once the code list
        // is loaded and no code awaits submission.
        if (qrCodes != null && pendingQrCode == null) {
            requestCameraPermission();
        }

        super.onResume();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("ent.state.PENDING_QR_CODE", pendingQrCode);
    }

    @Override public void onStart() {
        super.onStart();

        retrySubmit();
    }

    @Override public void showError(Result<?> result) {
        // Failures tagged 94, as showError(Exception) tags captcha errors, always drop the pending
        // code before anything else.
        if (result.getCode() == 94) {
            pendingQrCode = null;

            Throwable exception = result.getError();
            // An HTTP 409 is handled here and never reaches the superclass: the QR message
            // snackbar shows and scanning is requested again.
            if (exception instanceof HttpException &&
                    ((HttpException) exception).code() == 409) {
                Snackbar.make(binding.container, R.string.msg_qr_code, Snackbar.LENGTH_LONG).show();
                requestCameraPermission();
                return;
            }
        }

        super.showError(result);
    }

    @Override public void onResultChanged(Result<Object> result) {
        super.onResultChanged(result);

        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override public void showData(Object result) {
        // The Pair result holds the server time offset and the code list.
        if (result instanceof Pair) {
            @SuppressWarnings("unchecked")
            Pair<Long, QrCodeListData> content = (Pair<Long, QrCodeListData>) result;
            Long serverTimeOffset = content.getFirst();
            timeOffset = serverTimeOffset;
            qrCodes = content.getSecond().getCodes();
            if (qrCodes != null && pendingQrCode == null) {
                requestCameraPermission();
            }
        } else if (result instanceof ResultResponse) {
            // Needs pendingQrCode still set to the submitted code; it is cleared only after the
            // next activity is started.
            String couponUrl = pendingQrCode.getCouponUrl();
            Intent intent;
            PromoData data = getViewModel().getPromo();
            // Without a coupon URL, the reward is the hearts stored on the scanned code; with one,
            // CouponActivity receives the URL as its intent data.
            if (couponUrl == null) {
                intent = new Intent(this, HeartsActivity.class);
                intent.putExtra("ent.extra.CONTENT", data);
                intent.putExtra("ent.extra.HEARTS", pendingQrCode.getHearts());
                // The running total is attached only when the submission limit is not exactly 1.
                if (data.getSubmissionLimit() != 1) {
                    intent.putExtra("ent.extra.TOTAL_HEARTS", (ResultResponse) result);
                }
            } else {
                intent = new Intent(this, CouponActivity.class);
                intent.putExtra("ent.extra.CONTENT", data);
                intent.setData(Uri.parse(couponUrl));
            }
            startActivity(intent);
            pendingQrCode = null;
        }
    }
}
