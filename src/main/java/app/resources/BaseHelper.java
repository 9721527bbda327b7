/*
 * Abstract memberless class joining the feature, activity-builder, retained-lifecycle and support
 * interfaces for one subclass.
 */
package app.resources;

import app.support.SupportInjector;
import components.FeatureInjector;

public abstract class BaseHelper implements FeatureInjector,
    app.di.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, app.di.managers.ActivityRetainedComponentManager.RetainedLifecycleEntryPoint, SupportInjector {
}
