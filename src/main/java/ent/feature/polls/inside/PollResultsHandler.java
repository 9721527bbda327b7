package ent.feature.polls.inside;

import io.reactivex.rxjava3.functions.Consumer;

import ent.feature.polls.api.PollDetailsData;

/**
 * Runs on each poll details result of PollViewModel: the view model's loading state ends.
 */
public final class PollResultsHandler implements Consumer<PollDetailsData> {

    public final PollViewModel viewModel;

    public PollResultsHandler(PollViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(PollDetailsData details) {
        viewModel.scheduler.onNext(false);
    }
}
