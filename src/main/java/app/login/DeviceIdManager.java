/*
 * Returns one random UUID string per app install: it is created on the first request, kept in
 * private shared preferences, and handed back unchanged on every later call.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdManager {
    public final SharedPreferences prefs;

    public DeviceIdManager(Context ctx) {
        this.prefs = ctx.getSharedPreferences("ent-account-DeviceDataManager", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        String deviceId = prefs.getString("device_id", null);

        // Reaching this branch means no ID has been stored yet, or saveDeviceId was given null.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            saveDeviceId(deviceId);
        }

        return deviceId;
    }

    public void saveDeviceId(String deviceId) {
        prefs.edit().putString("device_id", deviceId).apply();
    }
}
