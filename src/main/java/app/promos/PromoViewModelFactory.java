package app.promos;

import android.app.Application;

import ent.feature.promos.api.PromosApi;

import inject.AccountProvider;

public final class PromoViewModelFactory implements AccountProvider {
    /**
     * Each call returns a new PromoViewModel; no instance is shared.
     */
    public static PromoViewModel create(PromosApi promosApi, Application application) {
        return new PromoViewModel(promosApi, application);
    }
}
