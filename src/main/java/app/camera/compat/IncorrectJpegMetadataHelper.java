/*
 * Extracts JPEG bytes from a captured image. Without the incorrect-metadata quirk it copies the
 * first plane's buffer; with it, it defers to the quirk's g().
 */
package app.camera.compat;

import androidx.camera.core.d_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import camera.CameraQuirks;

public class IncorrectJpegMetadataHelper {

    public final IncorrectJpegMetadataQuirk quirk;

    public IncorrectJpegMetadataHelper(CameraQuirks cameraQuirks) {
        this.quirk = cameraQuirks.get(IncorrectJpegMetadataQuirk.class);
    }

    public byte[] getJpegBytes(d_2 image) {
        if (quirk == null) {
            ByteBuffer buffer = image.f0()[0].f();
            // The copy is sized by capacity and the buffer is rewound first, so it covers the
            // buffer from position 0 whatever its current position or limit.
            byte[] bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            return bytes;
        }
        return quirk.g(image);
    }
}
