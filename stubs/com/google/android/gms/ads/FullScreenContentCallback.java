package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (the ads SDK can't be had here). */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
