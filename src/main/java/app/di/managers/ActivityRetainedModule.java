/*
 * Provision factory for the retained lifecycle: it returns the new RetainedLifecycleImpl from
 * LifecycleModule after passing it through ProvisionChecks.checkProvided.
 */
package app.di.managers;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;
import app.di.retained.RetainedLifecycle;

public final class ActivityRetainedModule implements ProvisionFactory {
    public static RetainedLifecycle provideRetainedLifecycle() {
        return ProvisionChecks.checkProvided(ActivityRetainedComponentManager.LifecycleModule.provideRetainedLifecycle());
    }
}
