/*
 * Wraps a RecyclerView row that holds an AdManagerAdView and holds back the ad request until the
 * list stops scrolling. The constructor inflates the row into the parent RecyclerView and keeps
 * the first direct child that is an AdManagerAdView. bindAd registers the shared scroll listener
 * and posts loadAd, which passes the current scroll state to that listener. Once the state is
 * idle, the listener unregisters itself, resumes the view and sends one request, guarded by
 * adLoaded. unbindAd removes the listener and pauses the view.
 */
package app.ads;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.version.AdsConfig;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdManagerAdView adView;
    /**
     * Set to true once a request has been sent and never reset in this class, so a holder sends at
     * most one ad request.
     */
    public boolean adLoaded;
    public final RecyclerView recyclerView;
    // Loads the ad once scrolling has stopped, targeted by uid2 when available.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Because the listener removes itself first, only the first idle state after
                // bindAd does any work; later scrolls do nothing until bindAd adds it again.
                recyclerView.removeOnScrollListener(this);
                adView.resume();
                if (!adLoaded) {
                    AdsConfig.getInstance().refresh();
                    String uid = AdsConfig.getInstance().getUid();
                    // Fixes the layout height at the view's current pixel height, replacing any
                    // wrap or match value.
                    adView.getLayoutParams().height = adView.getHeight();
                    // The uid2 targeting is added only when the config is enabled and a uid
                    // exists; in every other case an untargeted request is sent.
                    if (AdsConfig.getInstance().isEnabled() && uid != null) {
                        adView.loadAd(new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid).build());
                    } else {
                        adView.loadAd(new AdManagerAdRequest.Builder().build());
                    }
                    adLoaded = true;
                }
            }
        }
    };

    public AdViewHolder(ViewGroup parent) {
        this(parent, LayoutIds.ad_view);
    }

    public AdViewHolder(ViewGroup parent, int layoutId) {
        super(inflateItem(parent, layoutId));
        // Throws ClassCastException if the parent is not a RecyclerView.
        recyclerView = (RecyclerView) parent;
        ViewGroup vg = (ViewGroup) itemView;
        AdManagerAdView adView = null;
        // Only direct children are searched, so an AdManagerAdView nested deeper is not found and
        // the constructor throws.
        for (int i = 0, size = vg.getChildCount(); i < size; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof AdManagerAdView) {
                adView = (AdManagerAdView) v;
                break;
            }
        }
        if (adView == null) {
            throw new Resources.NotFoundException("AdManagerAdView");
        }
        this.adView = adView;
        this.adLoaded = false;
    }

    public static View inflateItem(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void bindAd() {
        recyclerView.addOnScrollListener(scrollListener);
        // The call is posted to the UI thread's queue, so the check runs later; if the list is
        // already idle then, the ad loads without waiting for any scroll event.
        recyclerView.post(() -> loadAd());
    }

    public void unbindAd() {
        recyclerView.removeOnScrollListener(scrollListener);
        // The view is only paused and adLoaded stays true, so a later bindAd resumes the view and
        // keeps its ad without sending a new request.
        adView.pause();
    }

    public final void loadAd() {
        // Reuses the listener's logic with the live scroll state; a state that is not idle leaves
        // the listener attached until the list settles.
        scrollListener.onScrollStateChanged(recyclerView, recyclerView.getScrollState());
    }
}
