// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdError.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    private final int code;

    public AdError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCodeNumber() {
        return code;
    }
}
