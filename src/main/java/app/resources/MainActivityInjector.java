/*
 * Entry point through which a MainActivity instance has its dependencies filled in.
 */
package app.resources;

import com.valvotro.entertainment.mobile.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity activity);
}
