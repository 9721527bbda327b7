/*
 * Wraps an already inflated view group that holds an ad view, giving typed access to the root and
 * to the AdManagerAdView found under it; bind does the lookup and fails at once when the ad view
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class AdViewLayoutBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AdManagerAdView adView;

    public AdViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull AdManagerAdView adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @NonNull
    public static AdViewLayoutBinding bind(@NonNull View rootView) {
        int id = ResourceIds.ad_view;
        AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout
        // throws ClassCastException here.
        return new AdViewLayoutBinding((LinearLayout) rootView, adView);
    }
}
