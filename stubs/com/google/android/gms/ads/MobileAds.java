package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for Google Mobile Ads' MobileAds (the ads SDK can't be had here): registering a web
 * view for ad measurement does nothing. Only the members the app calls.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void registerWebView(WebView webView) {
    }

    /** Starting the SDK does nothing: the stand-in ads need no set-up. */
    public static void initialize(Context context) {
    }
}
