package app.resources;

import com.valvotro.entertainment.mobile.AppController;

public interface AppControllerAware {

    /**
     * Hands the implementer the application's AppController instance.
     */
    void attachController(AppController controller);
}
