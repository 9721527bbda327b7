package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (the ads SDK can't be had here). */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
