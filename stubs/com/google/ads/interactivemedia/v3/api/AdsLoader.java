// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsLoader.
// requestAds reads the VAST document at the ad tag URL (off the main thread) and hands its linear ads,
// in their sequence, to an ads manager as one pod.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class AdsLoader {
    private final AdDisplayContainer container;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.Listener> errorListeners = new ArrayList<>();
    private final List<AdsManagerLoadedEvent.Listener> loadedListeners = new ArrayList<>();

    AdsLoader(AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.Listener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsManagerLoadedEvent.Listener listener) {
        loadedListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        new Thread(() -> {
            try {
                final List<Ad> ads = read(request.adTagUrl);
                main.post(() -> {
                    if (ads.isEmpty()) {
                        fail(new AdError(1009, "The VAST response document is empty."));
                        return;
                    }
                    final AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager(container, ads));
                    for (AdsManagerLoadedEvent.Listener listener : new ArrayList<>(loadedListeners)) {
                        listener.onAdsManagerLoaded(event);
                    }
                });
            } catch (Exception e) {
                main.post(() -> fail(new AdError(1012, "Ads request failed: " + e)));
            }
        }).start();
    }

    private void fail(AdError error) {
        for (AdErrorEvent.Listener listener : new ArrayList<>(errorListeners)) {
            listener.onAdError(new AdErrorEvent(error));
        }
    }

    private static List<Ad> read(String adTagUrl) throws Exception {
        final Document vast;
        try (InputStream in = new URL(adTagUrl).openStream()) {
            vast = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        final NodeList found = vast.getElementsByTagName("Ad");
        final List<Element> linear = new ArrayList<>();
        for (int i = 0; i < found.getLength(); i++) {
            final Element ad = (Element) found.item(i);
            // Ads with no MediaFile, such as VAST Wrapper ads, are dropped here instead of being
            // followed to their redirect tag as IMA does.
            if (ad.getElementsByTagName("MediaFile").getLength() > 0) {
                linear.add(ad);
            }
        }
        final List<Ad> ads = new ArrayList<>();
        for (Element ad : linear) {
            // Every kept ad joins one pod in document order, numbered from 1, because this stub
            // does not read the VAST sequence attribute that IMA uses to form pods.
            final AdPodInfo podInfo = new AdPodInfo(ads.size() + 1, linear.size());
            ads.add(new Ad(ad.getAttribute("id"), text(ad, "AdTitle"), seconds(text(ad, "Duration")),
                text(ad, "MediaFile"), podInfo));
        }
        return ads;
    }

    private static String text(Element parent, String tag) {
        final NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** A VAST duration, HH:MM:SS(.mmm), in seconds. */
    private static double seconds(String duration) {
        double total = 0;
        for (String part : duration.isEmpty() ? new String[0] : duration.split(":")) {
            total = total * 60 + Double.parseDouble(part);
        }
        return total;
    }
}
