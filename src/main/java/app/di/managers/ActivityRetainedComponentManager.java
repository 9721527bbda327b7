/*
 * Supplies a component that survives configuration changes by keeping it in a view model of the
 * activity. The first lookup through createViewModelProvider runs the factory, which builds the
 * retained component around a new ViewModelCreationHandle and stores both in
 * ActivityRetainedViewModel. Later lookups from the same activity's store return that view model.
 * getViewModelHandle reads the handle from it, and clearing it notifies the component's retained
 * lifecycle.
 */
package app.di.managers;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.activity.ComponentActivity;
import app.di.builders.RetainedComponentBuilder;
import app.di.components.ActivityRetainedComponent;
import app.di.entry.EntryPointLookup;
import app.di.lifecycle.RetainedLifecycleImpl;
import app.di.retained.DependencyGraph;
import app.di.retained.RetainedLifecycle;
import app.support.Provider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies the retained component, which is held by ActivityRetainedViewModel and is looked up
 * through ViewModelProvider with this activity as owner.
 */
public final class ActivityRetainedComponentManager implements Provider<ActivityRetainedComponent> {

    public final Object lock = new Object();
    public final Context context;
    public final ViewModelStoreOwner owner;
    public volatile ActivityRetainedComponent component;

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.owner = activity;
        this.context = activity;
    }

    @Override
    public ActivityRetainedComponent generatedComponent() {
        // Reading the volatile field once into result spares a second volatile read on the fast
        // path; the recheck under lock keeps createComponent to one call per manager.
        ActivityRetainedComponent result = component;
        if (result == null) {
            synchronized (lock) {
                result = component;
                if (result == null) {
                    component = createComponent();
                    result = component;
                }
            }
        }

        return component;
    }

    public final ActivityRetainedComponent createComponent() {
        // A new ViewModelProvider is built on each call, but it uses the same owner's store, so
        // ActivityRetainedViewModel is created only once and then shared.
        return createViewModelProvider(owner, context)
                .get(ActivityRetainedViewModel.class)
                .getComponent();
    }

    public ViewModelCreationHandle getViewModelHandle() {
        // Returns the handle created together with the component, so handle and component belong
        // to the same view model.
        return createViewModelProvider(owner, context)
                .get(ActivityRetainedViewModel.class)
                .getHandle();
    }

    public final ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                // The provider's extras seed the handle, and null extras make defaultExtras true.
                // modelClass is ignored, so an ActivityRetainedViewModel is returned whatever
                // class is requested.
                ViewModelCreationHandle handle = new ViewModelCreationHandle(extras);
                ActivityRetainedComponent component =
                        DependencyGraph.get(context, ActivityRetainedBuilderEntryPoint.class)
                                .builder()
                                .viewModelHandle(handle)
                                .build();

                return (T) new ActivityRetainedViewModel(component, handle);
            }
        });
    }

    public interface ActivityRetainedBuilderEntryPoint {
        RetainedComponentBuilder builder();
    }

    public abstract static class LifecycleModule {
        /**
         * Returns a new RetainedLifecycleImpl per call; onCleared relies on the bound lifecycle
         * being that type.
         */
        public static RetainedLifecycle provideRetainedLifecycle() {
            return new RetainedLifecycleImpl();
        }
    }

    public interface RetainedLifecycleEntryPoint {
        RetainedLifecycle getRetainedLifecycle();
    }

    public static final class ActivityRetainedViewModel extends ViewModel {
        public final ActivityRetainedComponent component;
        public final ViewModelCreationHandle handle;

        public ActivityRetainedViewModel(ActivityRetainedComponent component, ViewModelCreationHandle handle) {
            super();
            this.component = component;
            this.handle = handle;
        }

        @Override
        public void onCleared() {
            // After the superclass call, the component's RetainedLifecycle is notified of
            // clearing. The cast requires the bound instance to be a RetainedLifecycleImpl, which
            // LifecycleModule provides.
            super.onCleared();
            ((RetainedLifecycleImpl)
                            EntryPointLookup
                                    .get(component, RetainedLifecycleEntryPoint.class)
                                    .getRetainedLifecycle())
                    .dispatchOnCleared();
        }

        public ActivityRetainedComponent getComponent() {
            return component;
        }

        public ViewModelCreationHandle getHandle() {
            return handle;
        }
    }
}
