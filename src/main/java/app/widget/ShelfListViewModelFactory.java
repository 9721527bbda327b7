package app.widget;

import di.AccountProvider;

import ent.feature.evdano.api.EvdaNoApi;

public final class ShelfListViewModelFactory implements AccountProvider {

    public static ShelfListViewModel create(EvdaNoApi api) {
        // Returns a new ShelfListViewModel, which starts loading shelves at once.
        return new ShelfListViewModel(api);
    }
}
