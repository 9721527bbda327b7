/*
 * Checks that the retained component survives activity recreation and is cleared once the activity
 * is destroyed for good. The test App is its own application component and hands out a builder
 * whose build makes a new Retained, each with its own RetainedLifecycleImpl. The test asks a fresh
 * ActivityRetainedComponentManager for the component before and after recreate, and watches a
 * cleared listener on that component's lifecycle.
 */
package app.di.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.activity.ComponentActivity;

import app.di.builders.RetainedComponentBuilder;
import app.di.components.ActivityRetainedComponent;
import app.di.lifecycle.RetainedLifecycleImpl;
import app.di.retained.RetainedLifecycle;
import app.support.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityRetainedComponentManagerTest.App.class)
public class ActivityRetainedComponentManagerTest {

    /** An application component that builds one retained component per retained view model. */
    public static class App extends Application implements Provider<Object>,
            ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint {
        @Override
        public Object generatedComponent() {
            // The application serves as its own component, so the manager's entry-point lookups
            // land on this class.
            return this;
        }

        @Override
        public RetainedComponentBuilder builder() {
            return new RetainedComponentBuilder() {
                @Override
                public RetainedComponentBuilder viewModelHandle(ViewModelCreationHandle handle) {
                    // The handle is ignored; every build returns a new Retained.
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new Retained();
                }
            };
        }
    }

    static class Retained implements ActivityRetainedComponent, ActivityRetainedComponentManager.RetainedLifecycleEntryPoint {
        /**
         * Each Retained owns the lifecycle the manager clears, which lets the test hang a listener
         * on it.
         */
        final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public RetainedLifecycle getRetainedLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void retainedComponentOutlivesRecreationAndIsClearedWhenTheActivityFinishes() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        // A new manager is made for each activity instance, so getting the same component back
        // must come from retained state, not from the manager object.
        Retained first = (Retained) new ActivityRetainedComponentManager(controller.get()).generatedComponent();
        // A one-element array, so the lambda can set a flag that the test reads afterwards.
        boolean[] cleared = {false};
        first.lifecycle.addOnClearedListener(() -> cleared[0] = true);

        controller.recreate();
        // The same component comes back after recreation, and it has not been cleared, because a
        // recreate keeps the retained state.
        assertSame(first, new ActivityRetainedComponentManager(controller.get()).generatedComponent());
        assertFalse(cleared[0]);

        // A destroy without recreation ends the retained scope, so the lifecycle clears and the
        // listener fires.
        controller.pause().stop().destroy();
        assertTrue(cleared[0]);
    }
}
