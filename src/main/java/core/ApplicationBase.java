package core;

import android.app.Application;

import app.graph.AppGraph;
import app.resources.AppControllerInjector;
import app.support.Provider;

import com.valvotro.entertainment.mobile.AppController;

/**
 * Base of AppController: holds the application component (AppGraph), made on first use, and has
 * it inject AppController before the rest of onCreate runs.
 */
public abstract class ApplicationBase extends Application implements Provider<Object> {

    private volatile Object component;
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new AppGraph(this);
                }
            }
        }
        return component;
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((AppControllerInjector) generatedComponent()).inject((AppController) this);
        }
        super.onCreate();
    }
}
