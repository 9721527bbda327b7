package app.resources;

import com.valvotro.entertainment.mobile.MainActivity;

public interface MainActivityAware {

    /**
     * Gives the implementer the MainActivity instance it should use.
     */
    void attachMainActivity(MainActivity activity);
}
