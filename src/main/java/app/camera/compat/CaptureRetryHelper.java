/*
 * Looks up the capture-failure retry quirk once at construction; getRetryCount gives 0 when it is
 * absent, else the quirk's d() value.
 */
package app.camera.compat;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;

import quirks.QuirkFinder;

public class CaptureRetryHelper {

    public final CaptureFailedRetryQuirk mQuirk;

    public CaptureRetryHelper() {
        mQuirk = QuirkFinder.get(CaptureFailedRetryQuirk.class);
    }

    public int getRetryCount() {
        return mQuirk == null ? 0 : mQuirk.d();
    }

}
