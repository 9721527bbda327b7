/*
 * Builds a TutorialViewModel from a GamesApi and a SavedStateHandle, handing both unchanged to its
 * constructor.
 */
package app.games.base;

import ent.feature.games.api.GamesApi;

import androidx.lifecycle.SavedStateHandle;

import app.di.factory.ProvisionFactory;

public final class TutorialViewModelFactory implements ProvisionFactory
{
    public static TutorialViewModel newInstance(GamesApi api,
        SavedStateHandle stateHandle)
    {
        return new TutorialViewModel(api, stateHandle);
    }
}
