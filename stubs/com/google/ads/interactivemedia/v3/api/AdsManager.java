// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsManager.
// Plays its pod through the app's VideoAdPlayer: each ad is loaded and played in turn, and the
// player's end (or error) report moves on to the next; the content is paused around the pod.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public final class AdsManager {
    private final AdDisplayContainer container;
    private final List<Ad> ads;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.Listener> errorListeners = new ArrayList<>();
    private final List<AdEvent.Listener> eventListeners = new ArrayList<>();
    private int current = -1;
    private AdMediaInfo media;
    private boolean initialized;

    private final VideoAdPlayer.VideoAdPlayerCallback playerCallback = new VideoAdPlayer.VideoAdPlayerCallback() {
        // The empty body ignores progress, so this stub never fires the FIRST_QUARTILE, MIDPOINT
        // or THIRD_QUARTILE events that IMA derives from progress updates.
        @Override
        public void onAdProgress(AdMediaInfo adMediaUrl, VideoProgressUpdate videoProgressUpdate) {
        }

        @Override
        public void onContentComplete() {
        }

        @Override
        public void onEnded(AdMediaInfo adMediaUrl) {
            if (adMediaUrl == media) {
                main.post(AdsManager.this::next);
            }
        }

        // A playback error is handled here as if the ad had ended, and no AdErrorEvent goes to the
        // error listeners, whereas IMA reports a playback failure to them.
        @Override
        public void onError(AdMediaInfo adMediaUrl) {
            onEnded(adMediaUrl);
        }
    };

    AdsManager(AdDisplayContainer container, List<Ad> ads) {
        this.container = container;
        this.ads = ads;
    }

    public void addAdErrorListener(AdErrorEvent.Listener listener) {
        errorListeners.add(listener);
    }

    public Ad getCurrentAd() {
        return current < 0 ? null : ads.get(current);
    }

    public void addAdEventListener(AdEvent.Listener listener) {
        eventListeners.add(listener);
    }

    public void discardAdBreak() {
        if (current >= 0) {
            container.player.stopAd(media);
            finish();
        }
    }

    /** The pod is ready (LOADED) once the listeners are in. */
    public void init(AdsRenderingSettings settings) {
        if (!initialized) {
            initialized = true;
            container.player.addCallback(playerCallback);
            main.post(() -> fire(AdEvent.AdEventType.LOADED));
        }
    }

    public void start() {
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        play(0);
    }

    public void pause() {
        if (media != null) {
            container.player.pauseAd(media);
            fire(AdEvent.AdEventType.PAUSED);
        }
    }

    public void resume() {
        if (media != null) {
            container.player.playAd(media);
            fire(AdEvent.AdEventType.RESUMED);
        }
    }

    public void destroy() {
        container.player.removeCallback(playerCallback);
        container.player.release();
    }

    private void play(int index) {
        current = index;
        final Ad ad = ads.get(index);
        media = new AdMediaInfo(ad.mediaUrl);
        container.player.loadAd(media, ad.podInfo);
        container.player.playAd(media);
        fire(AdEvent.AdEventType.STARTED);
    }

    private void next() {
        if (current < 0) {
            return;
        }
        fire(AdEvent.AdEventType.COMPLETED);
        if (current + 1 < ads.size()) {
            play(current + 1);
        } else {
            finish();
        }
    }

    private void finish() {
        current = -1;
        media = null;
        fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    private void fire(AdEvent.AdEventType type) {
        final AdEvent event = new AdEvent(type, getCurrentAd());
        for (AdEvent.Listener listener : new ArrayList<>(eventListeners)) {
            listener.onAdEvent(event);
        }
    }
}
