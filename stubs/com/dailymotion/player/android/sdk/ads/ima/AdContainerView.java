// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// The SDK's own AdContainerView (com/dailymotion/.../ads/ima/AdContainerView.kt) stays excluded.
package com.dailymotion.player.android.sdk.ads.ima;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void release$ads_release() {
    }

    public void resizeVideoView() {
    }

    public void showEnterFullscreenButton() {
    }

    public void showExitFullscreenButton() {
    }
}
