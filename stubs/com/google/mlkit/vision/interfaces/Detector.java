/*
 * Stand-in for ML Kit (com.google.mlkit:barcode-scanning), which can't be had here: a detector
 * that the stand-in camera analyzer runs on a frame.
 */
package com.google.mlkit.vision.interfaces;

import androidx.camera.core.ImageProxy;

public interface Detector<T> {
    /** What the detector finds in the frame (the stand-in analyzer calls it). */
    T detect(ImageProxy image);
}
