/*
 * Static helper that stores the given WorkConfig in the AppController's workConfig field,
 * replacing any value it held before.
 */
package app.resources;

import com.valvotro.entertainment.mobile.AppController;
import work.WorkConfig;

public final class AppControllerBinder {

    public static void injectWorkConfig(AppController controller, WorkConfig workConfig) {
        controller.workConfig = workConfig;
    }
}
