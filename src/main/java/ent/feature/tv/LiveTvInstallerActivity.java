/*
 * Gets the dynamic live TV feature module onto the device and then hands off to the feature's
 * activity. onCreate checks the installed modules: if the module is present it forwards at once,
 * otherwise it registers as the install listener and shows a download screen. Each onStart
 * requests an install, and each onStop cancels the session whose id the request's success callback
 * stored. Session updates drive the status text, progress bar and percentage. They end in
 * launching the feature, showing an error dialog with the retry button, or asking the user to
 * confirm through request code 209, whose result returns to onActivityResult.
 */
package ent.feature.tv;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.google.android.play.core.splitinstall.SplitInstallException;

import java.text.NumberFormat;

import androidx.collection.ArrayMap;

import com.valvotro.entertainment.mobile.R;

import databinding.ActivityLiveTvInstallerBinding;

import app.ui.result.AnalyticsActivity;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import app.analytics.ErrorReporter;

import app.dialog.ErrorDialogFragment;

public class LiveTvInstallerActivity extends AnalyticsActivity implements SplitInstallStateUpdatedListener {

  /**
   * View binding for the download screen, inflated only when the module still needs installing and
   * cleared in onDestroy.
   */
  public ActivityLiveTvInstallerBinding binding;
  public SplitInstallManager installManager;
  public NumberFormat percentFormat;
  /**
   * Id of the current install session, 0 until a startInstall request succeeds; onStateUpdate
   * ignores updates carrying any other id.
   */
  public int sessionId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    installManager = SplitInstallManagerFactory.create(this);

    // Module already present: skip the theme, listener and download UI and forward straight away.
    if (installManager.getInstalledModules().contains("feature_live_tv_dynamic")) {
      super.onCreate(savedInstanceState);
      launchTvActivity();
    } else {
      // The theme is set before super.onCreate so it applies to the layout inflated below.
      setTheme(R.style.AppTheme);

      super.onCreate(savedInstanceState);

      installManager.registerListener(this);

      percentFormat = NumberFormat.getPercentInstance();
      // Whole percentages only, so a ratio of 1/3 prints as 33% in an English locale.
      percentFormat.setMaximumFractionDigits(0);

      binding = ActivityLiveTvInstallerBinding.inflate(getLayoutInflater());
      binding.downloadButton.setOnClickListener(this::onDownloadClick);

      setContentView(binding.getRoot());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    binding = null;
    percentFormat = null;

    installManager.unregisterListener(this);
    installManager = null;
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(false);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Each return to the screen starts a fresh request, since onStop cancels the previous session.
    startInstall();
  }

  @Override
  public void onStop() {
    super.onStop();

    // Leaving the screen aborts the running download for the stored session id.
    installManager.cancelInstall(sessionId);
  }

  @Override
  public void addScreenParams(ArrayMap<String, String> paramMap) {
    super.addScreenParams(paramMap);

    // Track screen name
    paramMap.put("screen_name", "TV Download");
  }

  private void onDownloadClick(View v) {
    // Try to start install
    startInstall();
  }

  public void startInstall() {
    SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("feature_live_tv_dynamic").build();
    // The session id arrives asynchronously, so state updates that come before this callback are
    // compared with the previous id.
    installManager.startInstall(request)
            .addOnSuccessListener(this, sessionId -> this.sessionId = sessionId)
            .addOnFailureListener(this, this::onInstallFailure);
  }

  /**
   * Split install errors carry their own code; any other exception maps to 0, which reaches the
   * generic dialog, and is also reported.
   */
  public final void onInstallFailure(Exception exception) {
    if (exception instanceof SplitInstallException) {
      int errorCode = ((SplitInstallException) exception).getErrorCode();
      showError(errorCode);
    } else {
      // Unknown failure, shown as an unexpected error
      showError(0);

      // Log unknown exception
      ErrorReporter.getInstance().logError(exception);
    }
  }

  public void showError(int errorCode) {
    // Three codes get specific messages for storage, connection and the store app; every other
    // code, including the 0 used for non-split exceptions, gets the generic live TV message.
    // Either way the download button is shown again so the user can retry.
    switch (errorCode) {
      case -10:
        ErrorDialogFragment.createCancelableWithTitle(
                getText(R.string.msg_t_storage_title),
                getText(R.string.msg_t_storage_message)
        ).show(getSupportFragmentManager(), null);
        break;
      case -6:
        ErrorDialogFragment.createCancelable(getText(R.string.msg_io_connect))
                .show(getSupportFragmentManager(), null);
        break;
      case -14:
        ErrorDialogFragment.createCancelable(getText(R.string.msg_t_play_store))
                .show(getSupportFragmentManager(), null);
        break;
      default:
        ErrorDialogFragment.createCancelable(getText(R.string.msg_t_unexpected_tv))
                .show(getSupportFragmentManager(), null);
    }

    // Show download button
    binding.downloadButton.setVisibility(View.VISIBLE);
  }

  public void launchTvActivity() {
    try {
      // The USB device extra from the launching intent is passed on under the same key with the
      // USB attach action.
      UsbDevice device = getIntent().getParcelableExtra("device");

      Intent intent = new Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED);

      // The target is named by string, so this class needs no compile-time reference to the
      // feature module's classes.
      intent.setClassName(this, "ent.feature.tv.dynamic.LiveTvActivity");

      intent.putExtra("device", device);

      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

      startActivity(intent);
      // Finishing and then zeroing the transition, together with the no-animation flag, makes the
      // hand-off show no animation. Any exception is swallowed, leaving this screen open.
      finish();
      overridePendingTransition(0, 0);
    } catch (Exception e) {
      // ignore
    }
  }

  @Override
  public void onStateUpdate(SplitInstallSessionState state) {
    // Updates from other sessions are dropped here.
    if (state.sessionId() == sessionId) {
      switch (state.status()) {
        case 1:
          // The downloading text is shown and the retry button hidden while the session runs.
          binding.statusText.setText(R.string.msg_tv_downloading);
          binding.downloadButton.setVisibility(View.GONE);
          break;

        case 2:
          // Byte counts are cast to int; a total of 0 or less means the size is not yet known, so
          // the bar goes indeterminate and the percentage is blanked. Example: 512 of 2048 bytes
          // sets max 2048, progress 512 and text 25%.
          int max = (int) state.totalBytesToDownload();
          if (max > 0) {
            int progress = (int) state.bytesDownloaded();
            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setMax(max);
            binding.progressBar.setProgress(progress);
            String percentText = percentFormat.format(progress * 1D / max);
            binding.percentText.setText(percentText);
          } else {
            binding.progressBar.setIndeterminate(true);
            binding.percentText.setText(null);
          }
          break;

        case 3:
          binding.statusText.setText(R.string.msg_tv_downloaded);
          break;

        case 4:
          binding.statusText.setText(R.string.msg_tv_installing);
          break;

        case 5:
          // The install is complete: forward to the feature activity, which also finishes this
          // one.
          launchTvActivity();
          break;

        case 6:
          // The failed session's own error code picks the dialog.
          showError(state.errorCode());
          break;

        case 8:
          try {
            // This must match the code checked in onActivityResult.
            int requestCode = 209;
            // The user has to approve the download; a send failure is ignored and leaves the
            // screen unchanged.
            installManager.startConfirmationDialogForResult(state, this, requestCode);
          } catch (IntentSender.SendIntentException e) {
            // Ignore
          }
          break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a cancel brings the button back; after approval the session goes on and further updates
    // arrive through onStateUpdate.
    if (requestCode == 209) {
      // If the user did not confirm, show the button to download
      if (resultCode == RESULT_CANCELED) {
        binding.downloadButton.setVisibility(View.VISIBLE);
      }
    }
  }
}
