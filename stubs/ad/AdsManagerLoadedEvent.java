// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsManagerLoadedEvent and its listener.
package ad;

public final class AdsManagerLoadedEvent {
    private final h_2 manager;

    AdsManagerLoadedEvent(h_2 manager) {
        this.manager = manager;
    }

    /** getAdsManager */
    public h_2 a() {
        return manager;
    }

    public interface Listener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
