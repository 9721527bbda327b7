/*
 * Returns a LegalApi built by LegalApiFactory from the given Retrofit, passed through
 * ProvisionChecks.checkProvided before the dependency graph receives it.
 */
package legal.di;

import ent.core.legal.api.LegalApi;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;

import retrofit2.Retrofit;

/*
  Provides the LegalApi instance for dependency injection
*/
public final class LegalApiModule implements ProvisionFactory {

    public static LegalApi provideLegalApi(Retrofit retrofit) {
        return ProvisionChecks.checkProvided(LegalApiFactory.createLegalApi(retrofit));
    }
}
