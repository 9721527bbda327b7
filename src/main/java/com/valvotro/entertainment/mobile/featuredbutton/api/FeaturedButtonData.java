/*
 * Holds the featured-button configuration. Only status 1 counts as active, and clearEmptyDeepLink
 * drops a deep link whose action is null, so later intent building does not unbox a null.
 */
package com.valvotro.entertainment.mobile.featuredbutton.api;

public class FeaturedButtonData {

    public DeepLink deepLink;

    public String link;

    public byte status;

    public String imageUrl;

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isNotActive() {
        return status != 1;
    }

    public void clearEmptyDeepLink() {
        if (deepLink != null && deepLink.action == null) {
            deepLink = null;
        }
    }
}
