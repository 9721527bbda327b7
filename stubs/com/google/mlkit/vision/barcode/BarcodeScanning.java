/*
 * Stand-in for ML Kit (com.google.mlkit:barcode-scanning), which can't be had here: the scanner
 * decodes QR codes for real with ZXing core.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return image -> {
            // Only QR codes are decoded here; options without the QR format give an empty list,
            // where ML Kit detects the other formats too.
            if ((options.formats & Barcode.FORMAT_QR_CODE) == 0) {
                return Collections.emptyList();
            }
            try {
                final Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), image.getPixels()))));
                // At most one code per frame is returned, whereas ML Kit reports every barcode it
                // finds.
                final List<Barcode> found = new ArrayList<>(1);
                found.add(new Barcode(result.getText(), bounds(result.getResultPoints())));
                return found;
            } catch (ReaderException e) {
                return Collections.emptyList();
            }
        };
    }

    private static Rect bounds(ResultPoint[] points) {
        final Rect box = new Rect((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) {
            box.union((int) point.getX(), (int) point.getY());
        }
        return box;
    }
}
