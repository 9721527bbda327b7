/*
 * Gives one fragment its view model factory and its field injection. viewModelFactory gathers
 * suppliers from the account, articles, games, listings and extras bindings into one map keyed by
 * view model class. It wraps the activity graph's factory so that any class missing from the map
 * falls through to it. The inject methods hand each fragment to its part's bindings or leave it as
 * it is, and every bindings object is reached through activity.app.
 */
package app.graph;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.support.SupportInjector;

/**
 * The fragment component, written by hand: one per fragment instance, built by ActivityGraph. The
 * fragments' injector interfaces are implemented here as their parts come into the build.
 */
public class FragmentGraph implements SupportInjector, app.account.ResendVerificationDialogInjector, legal.ui.FragmentInjector, ViewModelFactories.ViewModelFactoriesEntryPoint,
    app.games.base.LeaderboardFragmentInjector, app.games.base.HowToPlayDialogInjector, evdano.watchlist.EvdaNoFragmentInjector, promos.ui.FragmentInjector,
    app.polls2.PollsFragmentEntryPoint,
    app.home.MoreFragmentInjector, app.entertainment.EntertainmentFragmentInjector, lifestyle.LifestyleFragmentInjector, myfeed.FeedFragmentInjector, search.SearchFragmentInjector,
    app.bookmarks.ui.BookmarksFragmentInjector, app.news.ui2.NewsFragmentInjector,
    com.valvotro.entertainment.mobile.shorts.ShortsFragmentInjector, com.valvotro.entertainment.mobile.shorts.ShortsListingInjector {

    public final ActivityGraph activity;
    /**
     * The fragment is read only inside the suppliers, so its arguments are taken when a view model
     * is made, not when the factory is built.
     */
    public final Fragment fragment;

    public FragmentGraph(ActivityGraph activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegateFactory) {
        // The account part's map is the seed, and the other parts are added into it in place, so
        // that map has to be mutable. When two parts register the same class, the later put wins:
        // extras over listings over the games entries over articles over account.
        final java.util.Map<Class<?>, java.util.function.Supplier<? extends androidx.lifecycle.ViewModel>> own = activity.app.account().fragmentViewModels(fragment);
        own.putAll(activity.app.articles().fragmentViewModels());
        // Each supplier runs only when its view model is asked for, so the user accounts and games
        // API are fetched at that moment.
        own.put(app.games.base.LeaderboardViewModel.class, () -> app.games.base.GamesViewModelFactory.create(
            activity.app.account().userAccounts(), activity.app.gamesApi()));
        own.put(app.games.base.TutorialViewModel.class, () -> app.games.base.TutorialViewModelFactory.newInstance(
            activity.app.gamesApi(), AppGraph.savedState(fragment.getArguments())));
        own.putAll(activity.app.listings().fragmentViewModels(fragment::getArguments));
        own.putAll(activity.app.extras().fragmentViewModels(fragment));
        // The fallback is built from the same delegate, so a class the map lacks gets whatever the
        // activity graph's factory makes of it.
        final ViewModelProvider.Factory outer = activity.viewModelFactory(delegateFactory);
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                // A hit runs the supplier for a fresh model and casts it to the requested class.
                // For example, TutorialViewModel runs the tutorial supplier, while an unregistered
                // class goes to outer.
                return own.containsKey(modelClass) ? modelClass.cast(own.get(modelClass).get()) : outer.create(modelClass);
            }

            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
                // The creation extras are used only on the fallback path; models built from the
                // map take their input from the fragment's arguments instead.
                return own.containsKey(modelClass) ? modelClass.cast(own.get(modelClass).get()) : outer.create(modelClass, extras);
            }
        };
    }

    @Override public void inject(app.account.ResendVerificationDialog dialog) { }
    @Override public void inject(legal.ui.LegalTextDialogFragment fragment) { }
    @Override public void inject(ent.feature.games.LeaderboardFragment f) { }
    @Override public void inject(app.games.base.HowToPlayDialog d) { }
    @Override public void inject(ent.feature.evdano.listing.EvdaNoFragment f) { }
    /**
     * MoreFragment and the entertainment and lifestyle fragments take their fields from the
     * listings bindings. Promos, polls and shorts go to their own part's bindings.
     */
    @Override public void inject(com.valvotro.entertainment.mobile.home.MoreFragment f) { activity.app.listings().inject(f); }
    @Override public void injectFragment(ent.feature.entertainment.listing.EntertainmentFragment f) { activity.app.listings().inject(f); }
    @Override public void inject(ent.feature.lifestyle.listing.LifestyleFragment f) { activity.app.listings().inject(f); }
    @Override public void injectFragment(ent.feature.feed.listing.MyFeedFragment f) { }
    @Override public void inject(com.valvotro.entertainment.mobile.search.SearchFragment f) { }
    @Override public void injectFragment(ent.feature.promos.listing.PromosFragment f) { activity.app.promos().inject(f); }
    @Override public void injectFragment(ent.feature.polls.listing.PollsFragment f) { activity.app.polls().inject(f); }
    @Override public void inject(ent.feature.bookmarks.listing.BookmarksFragment f) { }
    @Override public void injectNewsFragment(ent.feature.news.listing.NewsFragment f) { }
    @Override public void injectFragment(com.valvotro.entertainment.mobile.shorts.KapusoShortsFragment f) { activity.app.extras().inject(f); }
    @Override public void injectListing(com.valvotro.entertainment.mobile.shorts.KapusoShortsListingFragment f) { activity.app.extras().inject(f); }
}
