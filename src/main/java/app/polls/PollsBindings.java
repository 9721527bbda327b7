package app.polls;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account.AccountBindings;
import app.polls2.PollsViewModel;
import app.polls2.PollsViewModelFactory;

import ent.feature.polls.api.PollsApi;
import ent.feature.polls.api.PollsRepository;
import ent.feature.polls.inside.PollActivity;
import ent.feature.polls.listing.PollsActivity;
import ent.feature.polls.listing.PollsFragment;

import pollui.PollViewModel;

/**
 * The polls part's bindings for the hand-written component graph (app.graph): what the poll list
 * and the poll screen get injected and the view models they ask for. The graph holds one instance
 * and calls it from the entry-point interfaces its components implement.
 */
public final class PollsBindings {
    public final AccountBindings account;
    public final Supplier<PollsApi> pollsApi;

    public PollsBindings(AccountBindings account, Supplier<PollsApi> pollsApi) {
        this.account = account;
        this.pollsApi = pollsApi;
    }

    public void inject(PollsActivity activity) {
    }

    public void inject(PollsFragment fragment) {
    }

    public void inject(PollActivity activity) {
        activity.accounts = account.userAccounts();
    }

    /** The view models of the poll screens, by class; the poll's state starts from the intent's extras. */
    public Map<Class<?>, Supplier<? extends ViewModel>> activityViewModels(Activity activity) {
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(PollsViewModel.class, () -> PollsViewModelFactory.create(pollsApi.get(), account.application));
        viewModels.put(PollViewModel.class, () -> new PollViewModel(AccountBindings.handleOf(activity.getIntent().getExtras()),
            new PollsRepository(pollsApi.get()), account.userAccounts(), account.accountApi()));
        return viewModels;
    }
}
