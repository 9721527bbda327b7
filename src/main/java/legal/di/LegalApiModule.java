package legal.di;

import ent.core.legal.api.LegalApi;

import qp.c_2;
import qp.d_2;

import retrofit2.Retrofit;

/*
  Provides the LegalApi instance for dependency injection
*/
public final class LegalApiModule implements d_2 {

    /**
     * Static provider that delegates creation to LegalApiFactory with the given Retrofit.
     */
    public static LegalApi provideLegalApi(Retrofit retrofit) {
        return c_2.c(LegalApiFactory.createLegalApi(retrofit));
    }
}
