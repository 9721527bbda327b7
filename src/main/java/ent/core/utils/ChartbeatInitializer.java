/*
 * Runs at app startup through the androidx.startup Initializer contract to set up the Chartbeat
 * tracker, and lists no dependencies, so it does not wait on any other initializer.
 */
package ent.core.utils;

import android.content.Context;

import com.chartbeat.androidsdk.Tracker;

import androidx.startup.Initializer;

import org.apache.commons.lang3.ObjectUtils;

import java.util.Collections;
import java.util.List;

public class ChartbeatInitializer implements Initializer<Object> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context c) {
        System.setProperty("rx.unsafe-disable", Boolean.TRUE.toString());
        Tracker.DEBUG_MODE = false;
        Tracker.setupTracker("YOUR_CHARTBEAT_ACCOUNT_ID", "news.example", c);
        // Returns a non-null marker object because there is no component to hand back.
        return ObjectUtils.NULL;
    }
}
