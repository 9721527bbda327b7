package app.entertainment.browse;

import ent.feature.entertainment.db.FilterRepository;

import provider.AccountProvider;

public final class FilterViewModelFactory implements AccountProvider {

    /**
     * Every call builds a new view model; nothing is cached.
     */
    public static ShowFilterViewModel create(FilterRepository repository) {
        return new ShowFilterViewModel(repository);
    }
}
