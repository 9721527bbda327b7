/*
 * Builds a ShowFilterViewModel around the given FilterRepository through a static create method.
 */
package app.entertainment.browse;

import ent.feature.entertainment.db.FilterRepository;

import app.di.factory.ProvisionFactory;

public final class FilterViewModelFactory implements ProvisionFactory {

    public static ShowFilterViewModel create(FilterRepository repository) {
        return new ShowFilterViewModel(repository);
    }
}
