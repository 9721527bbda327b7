package app.di.entry;

import app.support.Provider;

/** Returns a component (or the component a Provider holds) as one of the entry-point interfaces it implements. */
public final class EntryPointLookup {
    public static <T> T get(Object component, Class<T> entryPoint) {
        if (component instanceof Provider) {
            component = ((Provider<?>) component).generatedComponent();
        }
        return entryPoint.cast(component);
    }
}
