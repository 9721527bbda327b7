// Stand-in for the Chartbeat Android SDK (analytics, not served): the static calls the app makes,
// which record nothing.
package com.chartbeat.androidsdk;

import android.content.Context;

public final class Tracker {
    public static boolean DEBUG_MODE;

    private Tracker() {}

    public static void setupTracker(String accountId, String domain, Context context) {}

    public static void trackView(Context context, String viewId, String viewTitle) {}

    public static void setAuthors(String authors) {}

    public static void setSections(String sections) {}

    public static void userInteracted() {}

    public static void userLeftView(String viewId) {}
}
