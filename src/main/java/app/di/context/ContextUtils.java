package app.di.context;

import android.content.Context;

import java.util.Set;

import app.di.retained.DependencyGraph;

/**
 * Whether injected fragments may answer getContext() after they were detached; the application
 * component says so through ContextUtilsEntryPoint (no value: they may).
 */
public final class ContextUtils {
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        Set<Boolean> flags = DependencyGraph.get(context, ContextUtilsEntryPoint.class).getDisableFragmentGetContextFix();
        if (flags.size() > 1) {
            throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        }
        return flags.isEmpty() || flags.iterator().next();
    }

    public interface ContextUtilsEntryPoint {
        Set<Boolean> getDisableFragmentGetContextFix();
    }
}
