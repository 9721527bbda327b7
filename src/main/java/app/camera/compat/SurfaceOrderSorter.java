/*
 * Reorders session surfaces only when the surface-order quirk is present. Entries are sorted by a
 * priority taken from the class that each surface's g() yields: ImageReaderSurface first (0),
 * MediaCodec last (2) and every other class between (1).
 */
package app.camera.compat;

import android.media.MediaCodec;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.w_2;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import surface.ImageReaderSurface;

import java.util.Collections;
import java.util.List;

import quirks.QuirkFinder;

public class SurfaceOrderSorter {

    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderSorter() {
        hasSurfaceOrderQuirk = QuirkFinder.get(SurfaceOrderQuirk.class) != null;
    }

    public final int getSurfacePriority(DeferrableSurface surface) {
        if (surface.g() == MediaCodec.class) {
            return 2;
        } else if (surface.g() == ImageReaderSurface.class) {
            return 0;
        } else {
            return 1;
        }
    }

    public void sortSurfaces(List<w_2.f_2> surfaceList) {
        if (!hasSurfaceOrderQuirk) {
            return;
        }
        // Collections.sort is stable, so entries of equal priority keep their original relative
        // order.
        Collections.sort(surfaceList, (leftExtra, rightExtra) -> getSurfacePriority(
                leftExtra.f())
                - getSurfacePriority(rightExtra.f()));
    }
}
