/*
 * Holds the listings part's shared objects and wiring. Each API service and the filter repository
 * is made on first request and then reused, and the retrofit supplier is read only at that point.
 * The inject methods write these objects, or values from the user accounts and bookmarks
 * suppliers, into screens and the widget service. The two view model methods return fresh maps of
 * lazy suppliers, which the fragment and activity graphs merge into their factories.
 */
package app.home;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account2.UserAccounts;
import app.entertainment.EntertainmentViewModel;
import app.entertainment.EntertainmentViewModelFactory;
import app.entertainment.FragmentFieldInjector;
import app.entertainment.browse.ArtistsShowsViewModel;
import app.entertainment.browse.ArtistsShowsViewModelFactory;
import app.entertainment.browse.FilterViewModelFactory;
import app.entertainment.browse.ShowFilterViewModel;
import app.feed.provider.FeedApiModule;
import app.graph.AppGraph;
import app.lifestyle.di.LifestyleApiModule;
import app.setup.SetupActivityBinder;
import app.setup.SetupViewModel;
import app.setup.SetupViewModelFactory;

import com.valvotro.entertainment.mobile.home.MoreFragment;
import com.valvotro.entertainment.mobile.home.api.HomeApi;
import com.valvotro.entertainment.mobile.search.api.SearchApi;
import com.valvotro.entertainment.mobile.trending.api.TrendingApi;
import com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetService;

import ent.feature.account.api.AccountApi;
import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.entertainment.api.EntertainmentApi;
import ent.feature.entertainment.db.FilterRepository;
import ent.feature.entertainment.db.FilterRepositoryFactory;
import ent.feature.entertainment.filter.FilterActivity;
import ent.feature.entertainment.listing.EntertainmentFragment;
import ent.feature.feed.api.FeedApi;
import ent.feature.feed.setup.SetupActivity;
import ent.feature.lifestyle.api.LifestyleApi;
import ent.feature.lifestyle.listing.LifestyleFragment;

import lifestyle.BookmarksInjector;
import lifestyle.LifestyleViewModel;
import lifestyle.LifestyleViewModelFactory;

import myfeed.FeedViewModel;
import myfeed.FeedViewModelFactory;

import search.SearchViewModel;
import search.SearchViewModelFactory;

import retrofit2.Retrofit;

/**
 * The listings part's bindings for the hand-written component graph (app.graph): the APIs and the
 * filter database it makes once, what the More, entertainment, lifestyle, my feed, feed setup and
 * filter screens and the trending widget service get injected, and the view models they ask for.
 */
public final class ListingsBindings {
    public final Application application;
    /**
     * These are suppliers rather than values, so nothing behind them is asked for until a binding
     * first needs it.
     */
    public final Supplier<Retrofit> retrofit;
    public final Supplier<UserAccounts> userAccounts;
    public final Supplier<AccountApi> accountApi;
    /** The app's one bookmark store (the articles part makes it). */
    public final Supplier<BookmarkRepository> bookmarks;

    /**
     * Null until the matching accessor first runs; read and written only under this object's lock.
     */
    private HomeApi homeApi;
    private TrendingApi trendingApi;
    private EntertainmentApi entertainmentApi;
    private LifestyleApi lifestyleApi;
    private FeedApi feedApi;
    private SearchApi searchApi;
    private FilterRepository filters;

    public ListingsBindings(Application application, Supplier<Retrofit> retrofit, Supplier<UserAccounts> userAccounts,
                            Supplier<AccountApi> accountApi, Supplier<BookmarkRepository> bookmarks) {
        this.application = application;
        this.retrofit = retrofit;
        this.userAccounts = userAccounts;
        this.accountApi = accountApi;
        this.bookmarks = bookmarks;
    }

    /**
     * Every accessor locks the same instance, so concurrent first calls create the service only
     * once and all callers share it.
     */
    public synchronized HomeApi homeApi() {
        if (homeApi == null) {
            homeApi = retrofit.get().create(HomeApi.class);
        }
        return homeApi;
    }

    public synchronized TrendingApi trendingApi() {
        if (trendingApi == null) {
            trendingApi = retrofit.get().create(TrendingApi.class);
        }
        return trendingApi;
    }

    public synchronized EntertainmentApi entertainmentApi() {
        if (entertainmentApi == null) {
            entertainmentApi = retrofit.get().create(EntertainmentApi.class);
        }
        return entertainmentApi;
    }

    /**
     * The lifestyle and feed APIs come from their API modules, which are given the shared
     * Retrofit, rather than from Retrofit.create directly.
     */
    public synchronized LifestyleApi lifestyleApi() {
        if (lifestyleApi == null) {
            lifestyleApi = LifestyleApiModule.provideLifestyleApi(retrofit.get());
        }
        return lifestyleApi;
    }

    public synchronized FeedApi feedApi() {
        if (feedApi == null) {
            feedApi = FeedApiModule.provideFeedApi(retrofit.get());
        }
        return feedApi;
    }

    public synchronized SearchApi searchApi() {
        if (searchApi == null) {
            searchApi = retrofit.get().create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * One repository serves both the entertainment fragment's injection and the show filter view
     * model, and it is built from the application context.
     */
    public synchronized FilterRepository filters() {
        if (filters == null) {
            filters = FilterRepositoryFactory.create(application);
        }
        return filters;
    }

    public void inject(MoreFragment fragment) {
        MoreFragmentBinder.injectUserAccounts(fragment, userAccounts.get());
    }

    public void inject(EntertainmentFragment fragment) {
        FragmentFieldInjector.injectDao(fragment, filters());
    }

    public void inject(LifestyleFragment fragment) {
        BookmarksInjector.inject(fragment, bookmarks.get());
    }

    /**
     * The user accounts supplier is read twice here; whether both reads give the same object
     * depends on that supplier.
     */
    public void inject(SetupActivity activity) {
        activity.accounts = userAccounts.get();
        SetupActivityBinder.injectSession(activity, userAccounts.get());
    }

    public void inject(FilterActivity activity) {
        activity.accounts = userAccounts.get();
    }

    /**
     * The widget gets the same trending API instance as any other caller of trendingApi().
     */
    public void inject(TrendingWidgetService service) {
        service.trendingApi = trendingApi();
    }

    /** The view models of the part's fragments, by class; arguments: the fragment's arguments. */
    public Map<Class<?>, Supplier<? extends ViewModel>> fragmentViewModels(Supplier<Bundle> arguments) {
        // A new HashMap is made on each call, so the caller may add entries or override them.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(HomeViewModel.class, () -> HomeViewModelFactory.create(application, homeApi()));
        // arguments.get() runs inside the supplier, so the Bundle handed to AppGraph.savedState is
        // the one the fragment holds when the view model is made.
        viewModels.put(EntertainmentViewModel.class, () -> EntertainmentViewModelFactory.createViewModel(
            application, entertainmentApi(), AppGraph.savedState(arguments.get())));
        viewModels.put(LifestyleViewModel.class, () -> LifestyleViewModelFactory.create(
            lifestyleApi(), AppGraph.savedState(arguments.get())));
        // The feed view model takes no arguments; the account API and user accounts are fetched
        // when it is created.
        viewModels.put(FeedViewModel.class, () -> FeedViewModelFactory.create(
            application, userAccounts.get(), accountApi.get(), feedApi()));
        viewModels.put(SearchViewModel.class, () -> SearchViewModelFactory.create(searchApi(), AppGraph.savedState(arguments.get())));
        return viewModels;
    }

    /** The view models of the part's activities, by class; extras: the activity's intent extras. */
    public Map<Class<?>, Supplier<? extends ViewModel>> activityViewModels(Supplier<Bundle> extras) {
        // Same shape as fragmentViewModels, but for the activity screens and their intent extras.
        // The filter view model shares the repository that the entertainment fragment gets.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(SetupViewModel.class, () -> SetupViewModelFactory.createViewModel(accountApi.get(), feedApi()));
        viewModels.put(ShowFilterViewModel.class, () -> FilterViewModelFactory.create(filters()));
        viewModels.put(ArtistsShowsViewModel.class, () -> ArtistsShowsViewModelFactory.create(
            entertainmentApi(), AppGraph.savedState(extras.get())));
        return viewModels;
    }
}
