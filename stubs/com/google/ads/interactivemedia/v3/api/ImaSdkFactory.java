// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: ImaSdkFactory.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.player.VideoAdPlayer;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    /** getInstance */
    public static ImaSdkFactory g() {
        return INSTANCE;
    }

    /** createAdDisplayContainer */
    public static AdDisplayContainer a(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer(container, player);
    }

    /** createImaSdkSettings */
    public ImaSdkSettings f() {
        return new ImaSdkSettings();
    }

    /** createAdsLoader */
    public AdsLoader b(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader(container);
    }

    /** createAdsRenderingSettings */
    public AdsRenderingSettings c() {
        return new AdsRenderingSettings();
    }

    /** createAdsRequest */
    public AdsRequest d() {
        return new AdsRequest();
    }

    /** createFriendlyObstruction */
    public FriendlyObstruction e(View view, FriendlyObstructionPurpose purpose, String reason) {
        return new FriendlyObstruction(view, purpose, reason);
    }
}
