/*
 * Holds the featured shorts block and builds its banner image link.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import java.util.List;

public class KapusoShortsFeaturedData {
    public String status;

    public String mobileImage;

    public String imageOrientationMobile;

    public List<KapusoShortsFeaturedItemData> items;

    public List<KapusoShortsFeaturedItemData> getData() {
        return items;
    }

    /**
     * Uses 1200_675_ when imageOrientationMobile is exactly "1" and 640_480_ otherwise, then
     * appends mobileImage, so b.jpg at orientation 0 ends in 640_480_b.jpg.
     */
    public String getImageUrl() {
        String size = "640_480_";
        if (imageOrientationMobile.equals("1")) {
            size = "1200_675_";
        }

        return "https://aphrodite.media-network.example/entertainment/page_layout/featured_kapuso_shorts_images/mobile/" + size + mobileImage;
    }

    public String getStatus() {
        return status;
    }
}
