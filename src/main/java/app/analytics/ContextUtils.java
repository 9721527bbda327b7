/*
 * Returns true only when the context's current configuration is landscape; portrait and undefined
 * orientations give false.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

public final class ContextUtils {
    public static boolean isLandscape(@NonNull Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
