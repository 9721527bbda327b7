/*
 * Pairs an AdView with an M1 delegate that is built from that same view when the provider is
 * constructed.
 */
package app.ads2;

import com.inmobi.media.M1;

public final class AdViewProvider implements AdProvider {
    public final AdView source;
    public final M1 delegate;

    public AdViewProvider(AdView source) {
        this.source = source;
        delegate = new M1(source);
    }
}
