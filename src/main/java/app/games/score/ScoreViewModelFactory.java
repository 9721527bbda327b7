/*
 * Static provision factory that builds a ScoreSubmitViewModel straight from its API, progress
 * store and saved state, with no other logic.
 */
package app.games.score;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.games.api.GamesApi;

import app.games2.GameProgressStore;

import app.di.factory.ProvisionFactory;

public final class ScoreViewModelFactory implements ProvisionFactory {
    public static ScoreSubmitViewModel create(GamesApi gamesApi, GameProgressStore scoreCache, SavedStateHandle savedState) {
        return new ScoreSubmitViewModel(gamesApi, scoreCache, savedState);
    }

}
