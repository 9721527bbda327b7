package app.games;

import ent.feature.games.api.GamesApi;

import app.di.factory.ProvisionFactory;
import app.di.factory.ProvisionChecks;

import retrofit2.Retrofit;

public final class GamesApiModule implements ProvisionFactory {

  /**
   * Returns the GamesApi wrapped by ProvisionChecks, not the bare Retrofit proxy.
   */
  public static GamesApi provideGamesApi(Retrofit retrofit) {
    return ProvisionChecks.checkProvided(
        GamesApiFactory.createGamesApi(retrofit));
  }
}
