/*
 * Holds one parsed pop-up entry. Only status 1 counts as active, so any other value, including the
 * default 0 when status is absent, makes isInactive true.
 */
package com.valvotro.entertainment.mobile.popup.api;

public class PopUpData {

    public byte status;

    public PopUpDeeplinkData deepLink;

    public String imageUrl;

    public long timestamp;

    public PopUpDeeplinkData getDeepLink() {
        return deepLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isInactive() {
        return status != 1;
    }
}
