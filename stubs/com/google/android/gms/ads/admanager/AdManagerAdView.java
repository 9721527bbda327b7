package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdView (the ads SDK can't be had here): a view that
 * takes ad requests and, once asked, shows the label "Ad". Only the members the app calls.
 */
public class AdManagerAdView extends FrameLayout {
    public AdManagerAdRequest lastRequest;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest request) {
        lastRequest = request;
        if (getChildCount() == 0) {
            final android.widget.TextView label = new android.widget.TextView(getContext());
            label.setText("Ad");
            addView(label);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
