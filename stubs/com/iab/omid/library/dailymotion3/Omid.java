// Stand-in for the IAB Open Measurement SDK (OMID, the player's build of it; not served here): the members the code calls.
package com.iab.omid.library.dailymotion3;

public final class Omid {
    private Omid() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
