/*
 * Builds a LifestyleApi implementation from an already configured Retrofit instance.
 */
package app.lifestyle.di;

import ent.feature.lifestyle.api.LifestyleApi;

import retrofit2.Retrofit;

public class LifestyleApiFactory {

  public static LifestyleApi createLifestyleApi(Retrofit retrofit) {
    return retrofit.create(LifestyleApi.class);
  }
}
