/*
 * Enumerates two focus modes: automatic, and fixed at infinity.
 */
package com.brilanex.analyzer.camera;

public enum CameraContainer$FocusMode
    {
        auto,
        infinity
    }
