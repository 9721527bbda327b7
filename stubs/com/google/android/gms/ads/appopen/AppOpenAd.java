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
 * delivers an ad, on the main thread; shown, it covers the screen (a full-screen dialog naming its
 * ad unit) until its Close button or back dismisses it, and reports both. Only the members the app
 * calls.
 */
public class AppOpenAd {

    /** How many times an ad was shown in this process (what a run can look at). */
    public static int shownCount;

    private FullScreenContentCallback callback;

    private final String adUnitId;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        final android.app.Dialog screen = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        final android.widget.TextView text = new android.widget.TextView(activity);
        text.setText("App-open ad " + adUnitId);
        layout.addView(text);
        final android.widget.Button close = new android.widget.Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> screen.dismiss());
        layout.addView(close);
        screen.setContentView(layout);
        screen.setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        screen.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
