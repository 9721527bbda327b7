/*
 * Wraps a ComponentSupplier so its value is created once and then reused, using double-checked
 * locking over a volatile field.
 */
package app.di.managers;

import app.support.Provider;

public final class DoubleCheckProvider implements Provider<Object> {
    public final ComponentSupplier provider;
    public final Object lock = new Object();
    public volatile Object instance;

    public DoubleCheckProvider(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // A null result leaves instance null, so the supplier is called again on the
                    // next request.
                    instance = provider.get();
                }
            }
        }

        return instance;
    }
}
