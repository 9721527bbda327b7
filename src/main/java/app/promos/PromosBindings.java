/*
 * Supplies the promo feature's pieces to the component graph. Two app-wide objects, the promos API
 * made from Retrofit and the promo cache made from the account store, are created on the first
 * call to their synchronized getters and reused after that. The LoaderActivity, MechanicsActivity
 * and WinnersActivity overloads first run the shared ResultActivity injection and then their own
 * binder. viewModels returns a new class-to-supplier map for each activity; its suppliers build a
 * view model only when asked, and the answer, pic, scan, shake and winners ones get a
 * SavedStateHandle built from the screen's extras at that moment.
 */
package app.promos;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account.AccountBindings;
import app.graph.AppGraph;
import app.promos.shake.AnswerToWinViewModel;
import app.promos.shake.AnswerToWinViewModelFactory;
import app.promos.shake.PicEntryViewModel;
import app.promos.shake.PicEntryViewModelFactory;
import app.promos.shake.ScanToWinViewModel;
import app.promos.shake.ScanToWinViewModelFactory;
import app.promos.shake.ShakeToWinViewModel;
import app.promos.shake.ShakeToWinViewModelFactory;
import app.promos.util.PromoCache;
import app.promos.util.PromoCacheFactory;
import app.promos.winners.WinnersInjector;
import app.promos.winners.WinnersViewModel;
import app.promos.winners.WinnersViewModelFactory;
import app.ui.result.ResultActivity;

import ent.feature.promos.api.PromosApi;
import ent.feature.promos.listing.PromosActivity;
import ent.feature.promos.listing.PromosFragment;
import ent.feature.promos.mechanics.LoaderActivity;
import ent.feature.promos.mechanics.MechanicsActivity;
import ent.feature.promos.post.winners.WinnersActivity;

import promos.ui.PromosViewModel;
import promos.ui.PromosViewModelFactory;

import retrofit2.Retrofit;

/**
 * The promos part's bindings for the hand-written component graph (app.graph): the app-wide
 * objects it makes once (the promos API, the per-account promo cache), what each promo screen gets
 * injected, and the view models the promo screens ask for, each seeded with its screen's extras.
 */
public final class PromosBindings {
    public final Application application;
    public final Supplier<Retrofit> retrofit;
    public final AccountBindings account;

    /**
     * Both fields start null and are filled once by their getters, so other code should read them
     * only through promosApi() and promoCache().
     */
    private PromosApi promosApi;
    private PromoCache promoCache;

    public PromosBindings(Application application, Supplier<Retrofit> retrofit, AccountBindings account) {
        this.application = application;
        this.retrofit = retrofit;
        this.account = account;
    }

    /**
     * Synchronized, so concurrent first calls create one API and call retrofit.get() only once.
     */
    public synchronized PromosApi promosApi() {
        if (promosApi == null) {
            promosApi = retrofit.get().create(PromosApi.class);
        }
        return promosApi;
    }

    /**
     * The cache is built from the account store as it is on the first call, and every later call
     * returns that same cache.
     */
    public synchronized PromoCache promoCache() {
        if (promoCache == null) {
            promoCache = PromoCacheFactory.create(account.userAccounts());
        }
        return promoCache;
    }

    /**
     * Empty: the listing activity and fragment get no fields from these bindings.
     */
    public void inject(PromosActivity activity) {
    }

    public void inject(PromosFragment fragment) {
    }

    /** The promo screens built on ResultActivity: the account store for the session checks. */
    public void inject(ResultActivity<?, ?> screen) {
        screen.accounts = account.userAccounts();
    }

    public void inject(LoaderActivity activity) {
        // The cast selects the ResultActivity overload; an uncast call would resolve to this more
        // specific overload again and never return.
        inject((ResultActivity<?, ?>) activity);
        LoaderActivityBinder.injectLoginState(activity, account.userAccounts());
    }

    public void inject(MechanicsActivity activity) {
        inject((ResultActivity<?, ?>) activity);
        // promoCache() may create the cache here if no earlier caller has.
        MechanicsActivityBinder.injectPromoCache(activity, promoCache());
    }

    public void inject(WinnersActivity activity) {
        inject((ResultActivity<?, ?>) activity);
        WinnersInjector.injectSession(activity, account.userAccounts());
    }

    /** The view models of the promo screens, by class; saved state starts from the screen's extras. */
    public Map<Class<?>, Supplier<? extends ViewModel>> viewModels(Activity activity) {
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        // A supplier rather than a value: each state.get() reads the activity's intent extras
        // again when a view model is being built.
        final Supplier<SavedStateHandle> state = () -> AppGraph.savedState(activity.getIntent().getExtras());
        // Asking for PromosViewModel creates the shared API and cache if nothing has created them
        // yet.
        viewModels.put(PromosViewModel.class, () -> PromosViewModelFactory.newInstance(account.userAccounts(),
            account.accountApi(), promosApi(), promoCache(), application));
        viewModels.put(PromoViewModel.class, () -> PromoViewModelFactory.create(promosApi(), application));
        viewModels.put(ProfileSyncViewModel.class, () -> ProfileViewModelFactory.create(account.userAccounts(),
            account.accountApi(), promosApi()));
        viewModels.put(AnswerToWinViewModel.class, () -> AnswerToWinViewModelFactory.create(account.userAccounts(),
            promosApi(), promoCache(), state.get()));
        viewModels.put(PicEntryViewModel.class, () -> PicEntryViewModelFactory.create(account.userAccounts(),
            promosApi(), promoCache(), state.get()));
        viewModels.put(ScanToWinViewModel.class, () -> ScanToWinViewModelFactory.create(account.userAccounts(),
            promosApi(), promoCache(), state.get()));
        viewModels.put(ShakeToWinViewModel.class, () -> ShakeToWinViewModelFactory.create(account.userAccounts(),
            promosApi(), promoCache(), state.get()));
        // The winners model takes the state first and needs neither the account store nor the
        // cache.
        viewModels.put(WinnersViewModel.class, () -> WinnersViewModelFactory.create(state.get(), promosApi()));
        return viewModels;
    }
}
