/*
 * Lazily builds a fragment's dependency component from its host and provides helpers for wrapping
 * the fragment's context. The component is created once, under a lock, and only after the fragment
 * has a host that is a Provider; the fragment is bound into the builder. The static helpers create
 * FragmentContextWrapper instances and strip wrappers back down to an activity.
 */
package app.di.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.di.builders.FragmentComponentBuilder;
import app.di.entry.EntryPointLookup;
import app.support.Preconditions;
import app.support.Provider;

public class FragmentComponentManager implements Provider<Object> {
    public final Object lock = new Object();
    public final Fragment fragment;
    public volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    private Object createComponent() {
        Preconditions.checkNotNull(
                fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");

        Preconditions.checkState(
               fragment.getHost() instanceof Provider,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
               fragment.getHost().getClass());

        // Hook that runs just before the component is built; it does nothing here and subclasses
        // may override it.
        onComponentCreated(fragment);
        return EntryPointLookup
                .get(fragment.getHost(), FragmentComponentBuilderEntryPoint.class)
                .builder()
                .fragment(fragment)
                .build();
    }

    public void onComponentCreated(Fragment fragment) {}

    public static ContextWrapper createContextWrapper(Context context, Fragment fragment) {
        return new FragmentContextWrapper(context, fragment);
    }

    public static ContextWrapper createInflaterWrapper(LayoutInflater inflater, Fragment fragment) {
        return new FragmentContextWrapper(inflater, fragment);
    }

    public static final Context unwrapContext(Context context) {
        // Example: a FragmentContextWrapper around an activity unwraps in one step to that
        // activity. The loop stops at the first Activity or at a context that is not a
        // ContextWrapper, and returns that context as is.
        Context result = context;
        while (result instanceof ContextWrapper && !(result instanceof Activity)) {
            result = ((ContextWrapper) result).getBaseContext();
        }
        return result;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public interface FragmentComponentBuilderEntryPoint {
        FragmentComponentBuilder builder();
    }
}
