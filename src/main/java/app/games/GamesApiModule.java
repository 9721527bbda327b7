package app.games;

import ent.feature.games.api.GamesApi;

import inject.AccountProvider;
import inject.ApiDecorator;

import retrofit2.Retrofit;

public final class GamesApiModule implements AccountProvider {

  /**
   * Returns the GamesApi wrapped by ApiDecorator, not the bare Retrofit proxy.
   */
  public static GamesApi provideGamesApi(Retrofit retrofit) {
    return ApiDecorator.decorate(
        GamesApiFactory.createGamesApi(retrofit));
  }
}
