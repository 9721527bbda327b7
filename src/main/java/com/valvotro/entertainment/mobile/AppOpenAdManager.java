package com.valvotro.entertainment.mobile;

import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import app.resources.StringResources;

import ent.feature.games.GameActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Keeps at most one app-open ad, loads it ahead of time and shows it when the process comes to the
 * foreground.
 */
public class AppOpenAdManager {

  public AppOpenAd ad = null;
  public boolean loading = false;
  public boolean showing = false;
  public Activity activity;
  public long loadTime = 0;

  /**
   * Check if ad was loaded less than four hours ago.
   *
   * @return true if the ad is fresh.
   */
  public final boolean isAdFresh() {
    // An ad older than four hours is stale. While loadTime is 0 this is always false.
    return ((System.currentTimeMillis() - loadTime) < TimeUnit.HOURS.toMillis(4));
  }

  /** Check if a fresh ad was loaded. */
  public final boolean isAdAvailable() {
    return ad != null && isAdFresh();
  }

  /** Sets the current activity. */
  public void setCurrentActivity(Activity activity) {
    // While an ad is showing, the stored activity is not replaced, so later reloads use the
    // activity the ad was shown on.
    if (!showing) this.activity = activity;
  }

  /** Requests an ad. */
  public void loadAd(Context context) {
    timber.log.Timber.d("Loading ad...");
    // Do not load ad if there is an unused ad or one is already loading.
    if (loading || isAdAvailable()) {
      return;
    }

    // This is set before the request so overlapping calls return early. Both callbacks clear it.
    loading = true;
    AppOpenAd.load(
        context,
        context.getString(StringResources.ad_unit_app_open),
        new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().build(),
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdFailedToLoad(LoadAdError error) {
            timber.log.Timber.e(error.getMessage());
            loading = false;
          }

          @Override
          public void onAdLoaded(AppOpenAd appOpenAd) {
            timber.log.Timber.d("Ad loaded");
            AppOpenAdManager.this.ad = appOpenAd;
            loading = false;
            loadTime = System.currentTimeMillis();
          }
        });
  }

  /** Shows the ad if one isn't already showing. */
  public void showAd() {
    timber.log.Timber.d("Showing ad...");
    // If the app open ad is already showing, do not show the ad again.
    if (showing) {
      timber.log.Timber.d("The app open ad is already showing");
      return;
    }

    // If the app open ad is not available yet, load the ad.
    if (!isAdAvailable()) {
      timber.log.Timber.d("The app open ad is not ready yet");
      // loadAd returns early while a load is in flight, so repeated calls here do not stack
      // requests.
      loadAd(activity);
      return;
    }

    // Do not show ads when playing the games
    if (activity instanceof GameActivity) return;

    ad.setFullScreenContentCallback(
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            // Set the reference to null so isAdAvailable() returns false.
            timber.log.Timber.d("Ad dismissed");
            // Clearing ad after a dismissal or a failure lets loadAd fetch a replacement.
            ad = null;
            showing = false;

            loadAd(activity);
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            timber.log.Timber.e(adError.getMessage());
            ad = null;
            showing = false;

            loadAd(activity);
          }

          @Override
          public void onAdShowedFullScreenContent() {
            timber.log.Timber.d("Ad shown");
          }
        });
    // showing is set before the ad is shown, so another start event cannot trigger a second show.
    showing = true;
    ad.show(activity);
  }

  public static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AppOpenAdManager manager;

    public ActivityCallbacks(AppOpenAdManager manager) {
      this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
      manager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
  }

  public static class Initializer implements androidx.startup.Initializer<AppOpenAdManager> {

    @Override
    public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
      // Needs the process lifecycle to be initialised first.
      return Collections.singletonList(ProcessLifecycleInitializer.class);
    }

    @Override
    public AppOpenAdManager create(Context context) {

      io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect(() -> MobileAds.initialize(context));

      var manager = new AppOpenAdManager();

      /* Preload an ad  */
      manager.loadAd(context);

      /* Listen all activities events */

      var activityCallbacks = new ActivityCallbacks(manager);

      // The cast requires the Application context. Any other context throws ClassCastException.
      var application = ((Application) context);

      application.registerActivityLifecycleCallbacks(activityCallbacks);

      /* Listen process events */

      var lifecycle = ProcessLifecycleOwner.get().getLifecycle();
      lifecycle.addObserver(
          new DefaultLifecycleObserver() {

            @Override
            public void onStart(LifecycleOwner owner) {
              timber.log.Timber.d("Process started");
              // A show is attempted each time the process starts. If the preload has not finished,
              // showAd only asks for a load that returns early.
              manager.showAd();
            }
          });

      return manager;
    }
  }
}
