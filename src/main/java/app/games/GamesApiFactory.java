/*
 * Asks the given Retrofit instance to build its implementation of the GamesApi interface.
 */
package app.games;

import ent.feature.games.api.GamesApi;

import retrofit2.Retrofit;

public class GamesApiFactory {
  public static GamesApi createGamesApi(Retrofit retrofit) {
    return retrofit.create(GamesApi.class);
  }
}
