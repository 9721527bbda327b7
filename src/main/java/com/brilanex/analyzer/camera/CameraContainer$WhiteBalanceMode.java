/*
 * Eight white balance presets; the comma after twilight is legal Java and adds no constant.
 */
package com.brilanex.analyzer.camera;

public enum CameraContainer$WhiteBalanceMode
    {
        auto,
        daylight,
        cloudy_daylight,
        fluorescent,
        warm_fluorescent,
        incandescent,
        shade,
        twilight,
    }
