// Stand-in for the Chartbeat Android SDK (analytics, not available here): accepts the tracking
// calls the app makes and drops them.
package com.chartbeat.androidsdk;

import android.content.Context;

public final class Tracker {
    public static void setupTracker(String accountId, String domain, Context context) {
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
    }

    public static void userLeftView(String viewId) {
    }

    public static void userInteracted() {
    }

    public static void setAuthors(String authors) {
    }

    public static void setSections(String sections) {
    }
}
