/*
 * Stores a code and a label for each widget in private shared preferences, under the widget id
 * plus a suffix; for example, id 7 uses the keys 7_code and 7_label. Writes use apply, so a read
 * returns the new value at once while the disk write happens asynchronously.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class WatchWidgetPrefs {

    public final SharedPreferences preferences;

    public WatchWidgetPrefs(Context context) {
        this.preferences = context.getSharedPreferences(
                "ent-fulleps-WatchWidgetPrefManager",
                Context.MODE_PRIVATE
        );
    }

    /**
     * Writing null removes the key, so getCode returns null afterwards.
     */
    public void clearCode(int appWidgetId) {
        this.setCode(appWidgetId, null);
    }

    public String getCode(int appWidgetId) {
        return this.preferences.getString(appWidgetId + "_code", null);
    }

    public String getLabel(int appWidgetId) {
        return this.preferences.getString(appWidgetId + "_label", null);
    }

    public void setCode(int appWidgetId, String code) {
        this.preferences
                .edit()
                .putString(appWidgetId + "_code", code)
                .apply();
    }

    public void setLabel(int appWidgetId, String label) {
        this.preferences
                .edit()
                .putString(appWidgetId + "_label", label)
                .apply();
    }
}
