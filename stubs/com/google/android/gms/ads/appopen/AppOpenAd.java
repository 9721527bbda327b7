package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Stand-in for Google Mobile Ads' app-open ad (the ads SDK can't be had here): every load
 * delivers an ad, on the main thread, that shows nothing but reports being shown and then, as
 * the user closes it, dismissed. Only the members the app calls.
 */
public class AppOpenAd {

    /** How many times an ad was shown in this process (what a run can look at). */
    public static int shownCount;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
