/*
 * Pairs a NativeAdView with an R5 delegate that is built from that same view when the provider is
 * constructed.
 */
package app.ads2;

import com.inmobi.media.R5;

public final class NativeAdViewProvider implements AdProvider {
    public final NativeAdView source;
    public final R5 delegate;

    public NativeAdViewProvider(NativeAdView source) {
        this.source = source;
        delegate = new R5(source);
    }
}
