/*
 * Outlives a single activity instance. It holds the app graph, the view model creation handle and
 * one retained lifecycle, and it builds an ActivityGraph for each activity created while it lives.
 * The manager reads the lifecycle through getRetainedLifecycle and gets the activity builder
 * through builder().
 */
package app.graph;

import android.app.Activity;

import app.di.builders.ActivityComponentBuilder;
import app.di.builders.RetainedComponentBuilder;
import app.di.components.ActivityRetainedComponent;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ActivityRetainedComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.di.retained.RetainedLifecycle;
import app.support.SupportInjector;

/**
 * The retained component, written by hand: one per activity, kept across configuration changes by
 * ActivityRetainedComponentManager's view model. It builds the activity components.
 */
public final class RetainedGraph implements ActivityRetainedComponent, SupportInjector,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.RetainedLifecycleEntryPoint {

    public final AppGraph app;
    public final ViewModelCreationHandle handle;
    /**
     * Made once when the graph is made, and the same object is returned on every call to
     * getRetainedLifecycle.
     */
    private final RetainedLifecycle lifecycle = ActivityRetainedComponentManager.LifecycleModule.provideRetainedLifecycle();

    RetainedGraph(AppGraph app, ViewModelCreationHandle handle) {
        this.app = app;
        this.handle = handle;
    }

    /** The retained lifecycle that the retained view model clears. */
    @Override
    public RetainedLifecycle getRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder builder() {
        // Each call returns a new builder. activity must be set before build, or ActivityGraph
        // receives null.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public Object build() {
                return new ActivityGraph(RetainedGraph.this, activity);
            }
        };
    }

    /** Builds retained components for AppGraph. */
    static final class Builder implements RetainedComponentBuilder {
        private final AppGraph app;
        /**
         * Stays null unless viewModelHandle is called before build, and the graph keeps whatever
         * it holds then.
         */
        private ViewModelCreationHandle handle;

        Builder(AppGraph app) {
            this.app = app;
        }

        @Override
        public RetainedComponentBuilder viewModelHandle(ViewModelCreationHandle handle) {
            this.handle = handle;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new RetainedGraph(app, handle);
        }
    }
}
