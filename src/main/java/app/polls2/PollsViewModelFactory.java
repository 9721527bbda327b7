/*
 * Builds a PollsViewModel from its two dependencies; constructing it starts the poll load at once.
 */
package app.polls2;

import android.app.Application;

import ent.feature.polls.api.PollsApi;

import app.di.factory.ProvisionFactory;

public final class PollsViewModelFactory implements ProvisionFactory {
  public static PollsViewModel create(PollsApi api, Application application) {
    return new PollsViewModel(api, application);
  }
}
