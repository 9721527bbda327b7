package app.lifestyle.di;

import ent.feature.lifestyle.api.LifestyleApi;

import app.di.factory.ProvisionFactory;
import app.di.factory.ProvisionChecks;

import retrofit2.Retrofit;

public final class LifestyleApiModule implements ProvisionFactory {

  /**
   * Static, so it is called without a module instance; the result passes through
   * ProvisionChecks.checkProvided.
   */
  public static LifestyleApi provideLifestyleApi(Retrofit retrofit) {
    return ProvisionChecks.checkProvided(LifestyleApiFactory.createLifestyleApi(retrofit));
  }
}
