/*
 * Lazily builds and caches an activity's dependency component. The component comes from the
 * retained component, reached through an ActivityRetainedComponentManager made for this activity,
 * and is built with the activity bound. The application must be a Provider. getViewModelHandle
 * passes on the retained manager's view model creation handle.
 */
package app.di.managers;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import app.di.builders.ActivityComponentBuilder;
import app.di.components.ActivityRetainedComponent;
import app.di.entry.EntryPointLookup;
import app.support.Provider;

public class ActivityComponentManager implements Provider<Object> {

    public final Provider<ActivityRetainedComponent> activityRetainedManager;
    public final Activity activity;
    public volatile Object component;
    public final Object lock = new Object();

    /**
     * The activity must be a ComponentActivity, or the cast in the constructor throws
     * ClassCastException.
     */
    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        this.activityRetainedManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking on the volatile component means createComponent runs at most
        // once, even when threads race.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public Object createComponent() {
        // The message names the likely cause: a plain Application class means no custom
        // application class was declared; otherwise the class actually found is reported.
        if (!(activity.getApplication() instanceof Provider)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                            + (Application.class.equals(activity.getApplication().getClass())
                            ? "Did you forget to specify your Application's class name in your manifest's "
                            + "<application />'s android:name attribute?"
                            : "Found: " + activity.getApplication().getClass()));
        }
        return EntryPointLookup.get(activityRetainedManager, ActivityComponentBuilderEntryPoint.class)
                .builder()
                .activity(activity)
                .build();
    }

    public final ViewModelCreationHandle getViewModelHandle() {
        // The cast always holds because the constructor creates an
        // ActivityRetainedComponentManager.
        return ((ActivityRetainedComponentManager) activityRetainedManager).getViewModelHandle();
    }

    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder builder();
    }
}
