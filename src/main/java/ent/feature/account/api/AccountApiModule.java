package ent.feature.account.api;

import retrofit2.Retrofit;

/**
 * Provides the account screens' Retrofit services (like legal.di.LegalApiModule): the SSO calls
 * take their full URL from the SSO setting (@Url), the country list and photo upload carry their
 * own absolute URLs.
 */
public final class AccountApiModule implements app.di.factory.ProvisionFactory {

    public static AccountApi provideAccountApi(Retrofit retrofit) {
        return retrofit.create(AccountApi.class);
    }

    public static CountryListApi provideCountryListApi(Retrofit retrofit) {
        return retrofit.create(CountryListApi.class);
    }
}
