/*
 * Builds a PollResultsViewModel from the saved state and the polls API; constructing it starts the
 * results load at once.
 */
package app.polls.ui;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.polls.api.PollsApi;

public final class PollResultsViewModelFactory implements app.di.factory.ProvisionFactory {

  public static PollResultsViewModel createViewModel(SavedStateHandle savedStateModel, PollsApi api) {
    return new PollResultsViewModel(savedStateModel, api);
  }
}
