// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk;

public abstract class ScaleMode {
    public static final class Fit extends ScaleMode {
        public static final Fit INSTANCE = new Fit();
    }
}
