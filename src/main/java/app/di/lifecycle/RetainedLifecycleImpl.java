/*
 * Holds each on-cleared listener once, in first-added order, and closes the set to changes once
 * dispatchOnCleared starts.
 */
package app.di.lifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

import app.di.retained.RetainedLifecycle;

public final class RetainedLifecycleImpl implements RetainedLifecycle {
    public final Set<Runnable> listeners = new LinkedHashSet<>();
    public boolean cleared;

    @Override
    public void addOnClearedListener(Runnable listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared.");
        }
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(Runnable listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared.");
        }
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        // This is set before the loop, so a listener that adds or removes a listener during the
        // run throws IllegalStateException instead of changing the set mid-iteration.
        cleared = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
