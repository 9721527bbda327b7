/*
 * Builds and caches the component for one service from its application's entry point, with the
 * service bound into the builder.
 */
package app.di.managers;

import android.app.Application;
import android.app.Service;

import app.di.builders.ServiceComponentBuilder;
import app.di.entry.EntryPointLookup;
import app.support.Preconditions;
import app.support.Provider;

public final class ServiceComponentManager implements Provider<Object> {

    public final Service service;
    public Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        // Plain null check with no lock or volatile, unlike the other managers; the component is
        // created on the first call and reused after that.
        if (component == null) {
            this.component = createComponent();
        }
        return component;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        // Fails, reporting the application's class, when the application is not a Provider.
        Preconditions.checkState(
                application instanceof Provider,
                "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass());

        return EntryPointLookup
                .get(application, ServiceComponentBuilderEntryPoint.class)
                .serviceBuilder()
                .service(service)
                .build();
    }

    public interface ServiceComponentBuilderEntryPoint {
        ServiceComponentBuilder serviceBuilder();
    }
}
