package com.dailymotion.player.android.sdk.ads;

/** The ads module's build constants (the Android build generates this class): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
