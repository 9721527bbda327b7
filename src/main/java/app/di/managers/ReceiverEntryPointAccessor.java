/*
 * Returns the application component for a broadcast receiver's context. The context's application
 * must be a Provider, or the argument check fails and reports the class found; otherwise its
 * generatedComponent is returned.
 */
package app.di.managers;

import android.app.Application;
import android.content.Context;

import app.di.context.Contexts;
import app.support.Preconditions;
import app.support.Provider;

public final class ReceiverEntryPointAccessor {

    public static Object getComponentFromContext(Context context) {
        Application application = Contexts.getApplication(context.getApplicationContext());
        Preconditions.checkArgument(
                application instanceof Provider,
                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. "
                        + "Found: %s",
                application.getClass());
        return ((Provider) application).generatedComponent();
    }
}
