/*
 * Finds where the JPEG data really ends. When the large-JPEG quirk exists and its h() accepts the
 * data, the length is cut just after the first end-of-image marker past start-of-scan. Otherwise,
 * or when no marker is found, the full array length is used.
 */
package app.camera.compat;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import quirks.QuirkFinder;

public class LargeJpegHelper {

    public final LargeJpegImageQuirk quirk;

    public LargeJpegHelper() {
        quirk = QuirkFinder.get(LargeJpegImageQuirk.class);
    }

    public int getJpegEndOffset(byte[] jpegData) {
        if (quirk != null && quirk.h(jpegData)) {
            int endOffset = findEoiMarker(jpegData);
            if (endOffset != -1) {
                return endOffset;
            }
        }
        return jpegData.length;
    }

    // Walks the segment headers up to start-of-scan, then searches for the end-of-image marker.
    public static int findEoiMarker(byte[] jpegData) {
        // Start after the two-byte start-of-image marker.
        int index = 2;
        while (index + 4 <= jpegData.length) {
            int markerByte1 = jpegData[index] & 0xFF;
            int segmentLength = (jpegData[index + 2] & 0xFF) << 8 | (jpegData[index + 3] & 0xFF);

            if (markerByte1 != 0xFF) {
                break;
            }
            int markerByte2 = jpegData[index + 1] & 0xFF;
            if (markerByte1 == 0xFF && markerByte2 == 0xDA) {
                for (int j = index + 2; j + 2 <= jpegData.length; j++) {
                    if (jpegData[j] == (byte) 0xFF && jpegData[j + 1] == (byte) 0xD9) {
                        return j + 2;
                    }
                }
                return -1;
            }
            // The segment length counts its own two length bytes but not the marker, so a length
            // of 16 at index 2 moves the walk to 20.
            index += 2 + segmentLength;
        }
        return -1;
    }
}
