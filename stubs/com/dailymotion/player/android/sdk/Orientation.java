// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk;

public abstract class Orientation {
    public static final class Landscape extends Orientation {
        public static final Landscape INSTANCE = new Landscape();
    }
}
