/*
 * Loads the poll listing once, in the constructor. The repository's polls result is mapped through
 * PollListMapper, and load publishes the list as StateViewModel state.
 */
package ent.feature.polls.listing;

import androidx.annotation.NonNull;

import ent.feature.polls.api.PollItemData;
import ent.feature.polls.api.PollsRepository;

import java.util.List;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class PollsViewModel extends StateViewModel<List<PollItemData>> {

    @NonNull public final PollsRepository repository;

    public PollsViewModel(@NonNull PollsRepository repository) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.repository = repository;

        Single polls = repository.getPolls();
        load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(polls, PollListMapper.INSTANCE), 0);
    }
}
