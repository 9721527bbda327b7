/*
 * Enumerates two camera API choices, Camera1 and Camera2.
 */
package com.brilanex.analyzer.camera;

public enum CameraContainer$ApiType
    {
        Camera1,
        Camera2
    }
