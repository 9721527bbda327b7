/*
 * Holds the two optional video strings of a shorts item; either may be null.
 */
package com.valvotro.entertainment.mobile.shorts.api;

public class KapusoVideoData {
    public String youtube;

    public String dailymotion;

    public String getDailymotion() {
        return dailymotion;
    }

    public String getYoutube() {
        return youtube;
    }
}
