/*
 * Decides whether a captured image should be rotated. The rotation option applies when no
 * rotation-option quirk is found, or when the quirk's h() accepts i_2.i. Rotation also needs
 * ImageUtil.h to accept the image's format.
 */
package app.camera.compat;

import androidx.camera.core.d_2;
import androidx.camera.core.impl.i_2;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.utils.ImageUtil;

import quirks.QuirkFinder;

public class ImageRotationHelper {

    public ImageRotationHelper() {
    }

    public boolean shouldRotateImage(d_2 imageProxy) {
        return shouldApplyRotationOption() && ImageUtil.h(imageProxy.getFormat());
    }

    public boolean shouldApplyRotationOption() {
        ImageCaptureRotationOptionQuirk quirk = QuirkFinder.get(
                ImageCaptureRotationOptionQuirk.class);
        return quirk == null || quirk.h(i_2.i);
    }
}
