// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: ImaSdkFactory.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer(container, player);
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    /**
     * The context and settings are ignored here, unlike the real SDK, where the settings configure
     * the loader it returns.
     */
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader(container);
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        return new FriendlyObstruction(view, purpose, reason);
    }
}
