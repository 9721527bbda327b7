/*
 * Provides the DallaVioApi client by building it from the given Retrofit instance through
 * DallaVioRetrofitProvider, then passing the result through ProvisionChecks.checkProvided.
 */
package app.dallavio.provider;

import ent.feature.dallavio.api.DallaVioApi;

import app.di.factory.ProvisionFactory;
import app.di.factory.ProvisionChecks;

import retrofit2.Retrofit;

public final class DallaVioApiModule implements ProvisionFactory {
    
    public static DallaVioApi provideApi(Retrofit retrofit) {
        return ProvisionChecks.checkProvided(DallaVioRetrofitProvider.createApi(retrofit));
    }
}
