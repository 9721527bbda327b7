/*
 * Static provision factory for ShelfListViewModel; the new instance begins loading shelves inside
 * its constructor.
 */
package app.widget;

import app.di.factory.ProvisionFactory;

import ent.feature.evdano.api.EvdaNoApi;

public final class ShelfListViewModelFactory implements ProvisionFactory {

    public static ShelfListViewModel create(EvdaNoApi api) {
        return new ShelfListViewModel(api);
    }
}
