package ent.feature.polls.inside;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * Runs when PollViewModel's poll details fail: logs the error and ends the loading state.
 */
public final class PollErrorHandler implements Consumer<Throwable> {

    public final PollViewModel viewModel;

    public PollErrorHandler(PollViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable err) {
        Timber.e(err, "Unable to load poll details");
        viewModel.scheduler.onNext(false);
    }
}
