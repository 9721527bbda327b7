package app.di.builders;

import android.app.Service;

/** Builds the service component, a child of the application component. */
public interface ServiceComponentBuilder {
    ServiceComponentBuilder service(Service service);

    Object build();
}
