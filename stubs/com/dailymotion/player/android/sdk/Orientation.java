// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk;

public abstract class Orientation {
    public static final class Landscape extends Orientation {
        public static final Landscape INSTANCE = new Landscape();
    }

    public static final class Portrait extends Orientation {
        public static final Portrait INSTANCE = new Portrait();
    }

    public static final class ReverseLandscape extends Orientation {
        public static final ReverseLandscape INSTANCE = new ReverseLandscape();
    }

    public static final class ReversePortrait extends Orientation {
        public static final ReversePortrait INSTANCE = new ReversePortrait();
    }
}
