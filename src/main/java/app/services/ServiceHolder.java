/*
 * Stores a ServiceProvider together with a RandomShortAdapter, obtained at construction from
 * Adapters.forName with the name "common".
 */
package app.services;

import adapters.Adapters;
import adapters.RandomShortAdapter;

import provider.ServiceProvider;

public final class ServiceHolder {
    public final ServiceProvider services;
    public final RandomShortAdapter commonStore;

    public ServiceHolder(ServiceProvider services) {
        RandomShortAdapter commonStore = Adapters.forName("common");
        this.services = services;
        this.commonStore = commonStore;
    }
}
