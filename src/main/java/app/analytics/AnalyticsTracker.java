/*
 * Sends analytics events and user properties to Firebase Analytics. logEvent cleans each label
 * into a Bundle before logging. A "screen_view" event first updates the "screen_name" user
 * property through logScreenView. logLogin sets the user id and login properties, then logs a
 * fixed "login" event through logEvent.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.collection.ArrayMap;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class AnalyticsTracker {

    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(@NonNull Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(@NonNull final String category, @NonNull final ArrayMap<String, String> labels) {
        final Bundle bundle = new Bundle(labels.size());
        for (int i = 0, l = labels.size(); i < l; i++) {
            String key = labels.keyAt(i);
            String value = labels.valueAt(i);
            // Whitespace runs collapse to single spaces and the ends are trimmed, then the value
            // is cut to 100 characters. Values that end up blank or null are left out of the
            // bundle, so "  a \n b " is sent as "a b" and "   " is not sent at all.
            value = StringUtils.normalizeSpace(value);
            value = StringUtils.truncate(value, 100);
            if (StringUtils.isNotBlank(value))
                bundle.putString(key, value);
        }
        if (category.equals("screen_view")) {
            String screenName = labels.get("screen_name");
            // A screen_view event must carry a screen_name label, or this throws
            // NullPointerException before anything is logged; the property gets the raw label, not
            // the cleaned value.
            Objects.requireNonNull(screenName);
            logScreenView(screenName);
        }
        firebaseAnalytics.logEvent(category, bundle);
    }

    public void logScreenView(@NonNull final String screenName) {
        firebaseAnalytics.setUserProperty("screen_name", null);
        firebaseAnalytics.setUserProperty("screen_name", screenName);
    }

    public void logLogin(@NonNull final String loginId, @NonNull final String loginMethod) {
        firebaseAnalytics.setUserId(loginId);
        firebaseAnalytics.setUserProperty("login_id", loginId);
        firebaseAnalytics.setUserProperty("login_method", loginMethod);
        final ArrayMap<String, String> labels = new ArrayMap<>(3);
        labels.put("event_category", "User");
        labels.put("event_action", "Login");
        labels.put("event_label", "Success");
        logEvent("login", labels);
    }
}
