package com.valvotro.entertainment.mobile.shorts.api;

/**
 * The photo of one short: only its file name, which KapusoShortsData puts behind the image path.
 */
public class KapusoPhotoData {
    public String imageName;

    public String getImageName() {
        return imageName;
    }
}
