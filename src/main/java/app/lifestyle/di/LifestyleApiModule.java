package app.lifestyle.di;

import ent.feature.lifestyle.api.LifestyleApi;

import app.inject.AccountProvider;
import app.inject.ApiDecorator;

import retrofit2.Retrofit;

public final class LifestyleApiModule implements AccountProvider {

  /**
   * Static, so it is called without a module instance; the result passes through
   * ApiDecorator.checkNotNull.
   */
  public static LifestyleApi provideLifestyleApi(Retrofit retrofit) {
    return ApiDecorator.checkNotNull(LifestyleApiFactory.createLifestyleApi(retrofit));
  }
}
