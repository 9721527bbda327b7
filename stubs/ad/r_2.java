// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: ImaSdkFactory.
package ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.player.VideoAdPlayer;

public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    /** getInstance */
    public static r_2 g() {
        return INSTANCE;
    }

    /** createAdDisplayContainer */
    public static b_2 a(ViewGroup container, VideoAdPlayer player) {
        return new b_2(container, player);
    }

    /** createImaSdkSettings */
    public ImaSdkSettings f() {
        return new ImaSdkSettings();
    }

    /** createAdsLoader */
    public g_2 b(Context context, ImaSdkSettings settings, b_2 container) {
        return new g_2(container);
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
    public FriendlyObstruction e(View view, q_2 purpose, String reason) {
        return new FriendlyObstruction(view, purpose, reason);
    }
}
