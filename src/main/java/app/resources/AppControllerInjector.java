package app.resources;

import com.valvotro.entertainment.mobile.AppController;

public interface AppControllerInjector {

    /**
     * Fills in the dependencies of the given application.
     */
    void inject(AppController controller);
}
