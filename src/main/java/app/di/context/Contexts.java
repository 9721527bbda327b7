/*
 * Finds the Application behind any context by walking its chain of base contexts, and throws when
 * none of them is an Application.
 */
package app.di.context;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public final class Contexts {
    /** The Application behind a context, unwrapping ContextWrappers. */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context unwrapped = context;
        // The loop stops at a base context that is not a wrapper, null included, so the search
        // always ends.
        while (unwrapped instanceof ContextWrapper) {
            unwrapped = ((ContextWrapper) unwrapped).getBaseContext();
            if (unwrapped instanceof Application) {
                return (Application) unwrapped;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }
}
