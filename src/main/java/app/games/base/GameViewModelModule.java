/*
 * Builds a GamesListViewModel by passing the games API, the progress store and the saved-state
 * handle straight to its constructor, with no checks or caching, so each call returns a new
 * instance.
 */
package app.games.base;

import androidx.lifecycle.SavedStateHandle;

import app.games2.GameProgressStore;
import ent.feature.games.api.GamesApi;
import app.di.factory.ProvisionFactory;

public final class GameViewModelModule implements ProvisionFactory {

    /**
     * Arguments go to the constructor in the order received; a null argument is passed through
     * unchecked.
     */
    public static GamesListViewModel provideViewModel(GamesApi gamesApi,
                                                      GameProgressStore progressStore,
                                                      SavedStateHandle handle) {

        return new GamesListViewModel(gamesApi, progressStore, handle);
    }
}
