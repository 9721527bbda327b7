/*
 * Stand-in for ML Kit (com.google.mlkit:barcode-scanning), which can't be had here: the barcode
 * detector, backed by ZXing core's real decoder.
 */
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.List;

public interface BarcodeScanner extends Detector<List<Barcode>> {
}
