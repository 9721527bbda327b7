package app.login;

import android.content.Context;

import app.di.factory.ProvisionFactory;

/**
 * This class is a factory class for DI of a {@link DeviceIdManager}
 */
public final class DeviceIdManagerFactory implements ProvisionFactory {

    /**
     * Returns a new manager on every call. All of them share one preferences file.
     */
    public static DeviceIdManager create(Context ctx) {
        return new DeviceIdManager(ctx);
    }
}
