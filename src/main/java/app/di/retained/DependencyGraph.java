package app.di.retained;

import android.content.Context;

import app.di.context.Contexts;
import app.di.entry.EntryPointLookup;

/** Entry points of the application component, reached from any context of the app. */
public final class DependencyGraph {
    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPointLookup.get(Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }
}
