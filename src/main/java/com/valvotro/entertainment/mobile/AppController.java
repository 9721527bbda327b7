/*
 * Prepares the application process. On start it initialises the InMobi SDK and sends it a fixed
 * GDPR consent object. It also routes RxJava errors to Timber, installs Conscrypt as the first
 * security provider, starts UID2, and loads preference defaults. It then applies the saved
 * justification and night-mode settings and turns on StrictMode last. It also gives WorkManager
 * its configuration, with workConfig as the worker factory.
 */
package com.valvotro.entertainment.mobile;

import android.app.UiModeManager;
import android.os.Build;
import android.os.StrictMode;

import androidx.work.Configuration;

import app.resources.BaseApplication;
import app.resources.XmlIds;

import com.google.ads.mediation.inmobi.InMobiConsent;

import ent.core.settings.SettingsFragment;

import com.inmobi.sdk.InMobiSdk;

import java.security.Security;

import me.vallator.justifiedtextview.JustifiedTextView;

import org.conscrypt.Conscrypt;
import org.json.JSONException;
import org.json.JSONObject;

import com.uid2.UID2Manager;

public class AppController extends BaseApplication implements Configuration.Provider {
  public work.WorkConfig workConfig;

  /**
   * Detects every thread violation and logs it; any network access on the policed thread also
   * kills the process.
   */
  public static StrictMode.ThreadPolicy threadPolicy() {
    return new StrictMode.ThreadPolicy.Builder()
        .detectAll()
        .penaltyDeathOnNetwork()
        .penaltyLog()
        .build();
  }

  /**
   * Starts with checks that exist on all supported versions. The version tests below add newer
   * checks only where the platform has them.
   */
  public static StrictMode.VmPolicy vmPolicy() {
    var builder =
        new StrictMode.VmPolicy.Builder()
            .penaltyLog()
            .detectActivityLeaks()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects();
    // Each check is added only at or above the API level that introduced it; older devices build
    // the policy without it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.detectContentUriWithoutPermission();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      builder.detectCredentialProtectedWhileLocked();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      builder.detectIncorrectContextUse();
      builder.detectUnsafeIntentLaunch();
    }
    return builder.build();
  }

  @Override
  public Configuration getWorkManagerConfiguration() {
    // Only warnings and above are logged; workConfig must be set before WorkManager first asks for
    // this configuration.
    return new Configuration.Builder().setMinimumLoggingLevel(android.util.Log.WARN).setWorkerFactory(workConfig).build();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    InMobiSdk.init(this, "YOUR_ACCOUNT_ID", null, null);

    // Errors that RxJava cannot deliver to a subscriber are logged through Timber instead.
    io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(timber.log.Timber::e);

    var json = new JSONObject();

    try {
      // If either put throws, only the stack trace is printed. The consent call below still runs
      // with whatever keys were added.
      json.put("gdpr_consent_available", true);

      json.put("gdpr", "1");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    InMobiConsent.updateGDPRConsent(json);

    try {
      // Position 1 puts Conscrypt ahead of every other provider; any failure is ignored and
      // startup continues.
      Security.insertProviderAt(Conscrypt.newProvider(), 1);
    } catch (Exception ex) {
    }

    /* Initialise UID2SDK */
    try {

      // A failure here is logged under the "UID2Manager" tag and does not stop startup.
      UID2Manager.init(
          getApplicationContext(), new UID2Manager.Environment.Custom("https://sg.prod.uidapi.com"));

    } catch (Exception e) {
      timber.log.Timber.tag("UID2Manager").e(e, "Error initialising UID2Manager");
    }

    // With readAgain true, defaults are re-read on every start, but values the user has already
    // set are kept.
    androidx.preference.PreferenceManager.setDefaultValues(this, XmlIds.preferences, true);

    JustifiedTextView.setJustificationEnabled(SettingsFragment.isJustification(this));

    var theme = SettingsFragment.getTheme(this);
    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(theme);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Negative modes are clamped to 0 for UiModeManager. For example, MODE_NIGHT_FOLLOW_SYSTEM
      // (-1) becomes 0, while 2 is passed through unchanged.
      androidx.core.content.ContextCompat.getSystemService(this, UiModeManager.class).setApplicationNightMode(Math.max(theme, 0));
    }

    // StrictMode is enabled only after the startup work above, so that work is not checked by
    // these policies.
    StrictMode.setThreadPolicy(threadPolicy());
    StrictMode.setVmPolicy(vmPolicy());
  }
}
