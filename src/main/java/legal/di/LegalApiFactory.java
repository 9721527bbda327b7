package legal.di;

import ent.core.legal.api.LegalApi;

import retrofit2.Retrofit;

/*
  Creates the LegalApi Retrofit service
*/
public class LegalApiFactory {

    // Create Api retrofit class instance
    public static LegalApi createLegalApi(Retrofit retrofit) {
        // Retrofit builds the implementation from LegalApi's annotated interface methods.
        return retrofit.create(LegalApi.class);
    }
}
