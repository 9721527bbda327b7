/*
 * Static factory that constructs a PromoViewModel from the promos API and the application.
 */
package app.promos;

import android.app.Application;

import ent.feature.promos.api.PromosApi;

import app.di.factory.ProvisionFactory;

public final class PromoViewModelFactory implements ProvisionFactory {
    public static PromoViewModel create(PromosApi promosApi, Application application) {
        return new PromoViewModel(promosApi, application);
    }
}
