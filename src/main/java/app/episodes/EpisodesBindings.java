/*
 * Creates each shared object of the episodes part on first request and keeps it, and every caching
 * getter is synchronized on this instance. Retrofit and the user accounts arrive as suppliers, so
 * they are fetched only when a binding needs them. The accounts are fetched afresh on every
 * injection. The view-model and worker maps hold lambdas that call these getters only when a model
 * or worker is actually created.
 */
package app.episodes;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account2.UserAccounts;
import app.evdano.di.EvdaNoApiModule;
import app.graph.AppGraph;
import app.widget.ContinueWatchingWidgetWorkerFactory;
import app.widget.ShelfListViewModel;
import app.widget.ShelfListViewModelFactory;
import app.widget.WatchWidgetPrefs;
import app.widget.WatchWidgetPrefsFactory;
import app.widget.WatchWidgetProviderPrefsInjector;
import app.widget.WatchWidgetServiceDataInjector;
import app.widget.WatchWidgetWorkerFactory;
import app.widget.WidgetConfigPrefsInjector;
import app.widget.WidgetDataProviderFactory;

import ent.core.players.api.GeolocationApi;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.ContinueWatchingManagerFactory;
import ent.feature.evdano.db.watchlist.WatchlistManager;
import ent.feature.evdano.db.watchlist.WatchlistManagerFactory;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.evdano.inside.EpisodePlayerActivity;
import ent.feature.evdano.widgets.ContentSelectionHolder;
import ent.feature.evdano.widgets.ContinueWatchingWidgetWorker;
import ent.feature.evdano.widgets.WatchWidgetConfigurationActivity;
import ent.feature.evdano.widgets.WatchWidgetProvider;
import ent.feature.evdano.widgets.WatchWidgetService;
import ent.feature.evdano.widgets.WatchWidgetWorker;

import evdano.watchlist.WatchlistViewModel;
import evdano.watchlist.WatchlistViewModelFactory;

import geolocation.GeolocationApiFactory;

import retrofit2.Retrofit;

import work.WorkConfig;

/**
 * The episodes part's bindings for the hand-written component graph (app.graph): the app-wide
 * objects it makes once (EvdaNoApi, the watch-record and watchlist databases, the widget
 * preferences and selection), what each screen, widget and service of the part gets injected, the
 * view models its screens ask for and its workers.
 */
public final class EpisodesBindings {
    public final Application application;
    /**
     * Read once by api() and once by geolocationApi(), each time that getter first builds its
     * service.
     */
    public final Supplier<Retrofit> retrofit;
    public final Supplier<UserAccounts> userAccounts;

    /**
     * Each stays null until its getter first runs; after that the same instance is returned for
     * the life of these bindings.
     */
    private EvdaNoApi api;
    private GeolocationApi geolocationApi;
    private ContinueWatchingManager continueWatching;
    private WatchlistManager watchlist;
    private ContentSelectionHolder selection;

    public EpisodesBindings(Application application, Supplier<Retrofit> retrofit, Supplier<UserAccounts> userAccounts) {
        this.application = application;
        this.retrofit = retrofit;
        this.userAccounts = userAccounts;
    }

    /**
     * The synchronized check-then-create keeps two threads from building two API instances.
     */
    public synchronized EvdaNoApi api() {
        if (api == null) {
            api = EvdaNoApiModule.provideApi(retrofit.get());
        }
        return api;
    }

    public synchronized GeolocationApi geolocationApi() {
        if (geolocationApi == null) {
            geolocationApi = GeolocationApiFactory.createGeolocationApi(retrofit.get());
        }
        return geolocationApi;
    }

    public synchronized ContinueWatchingManager continueWatching() {
        if (continueWatching == null) {
            continueWatching = ContinueWatchingManagerFactory.create(application);
        }
        return continueWatching;
    }

    public synchronized WatchlistManager watchlist() {
        if (watchlist == null) {
            watchlist = WatchlistManagerFactory.create(application);
        }
        return watchlist;
    }

    /** The continue-watching widgets' selection of records (both WidgetProviderSource entry points). */
    public synchronized ContentSelectionHolder selection() {
        if (selection == null) {
            // This calls continueWatching() while holding the same lock, which Java allows, so the
            // first selection() call also creates the watch-record manager if needed.
            selection = WidgetDataProviderFactory.create(continueWatching());
        }
        return selection;
    }

    /**
     * Not cached: every call makes a new preferences object, so each injection and each worker
     * gets its own.
     */
    public WatchWidgetPrefs widgetPrefs() {
        return WatchWidgetPrefsFactory.create(application);
    }

    public void inject(EpisodeListActivity activity) {
        // The accounts are set in the public field and, fetched again, through the field injector;
        // the repositories are the cached managers, which the view models share.
        activity.accounts = userAccounts.get();
        EpisodeListFieldInjector.injectSessionManager(activity, userAccounts.get());
        EpisodeListFieldInjector.injectEpisodeRepository(activity, continueWatching());
        EpisodeListFieldInjector.injectWatchlistRepository(activity, watchlist());
    }

    public void inject(EpisodePlayerActivity activity) {
        activity.accounts = userAccounts.get();
        EpisodePlayerBinder.injectUserAccounts(activity, userAccounts.get());
    }

    public void inject(WatchWidgetConfigurationActivity activity) {
        activity.accounts = userAccounts.get();
        // The configuration screen gets a fresh preferences object.
        WidgetConfigPrefsInjector.injectPrefs(activity, widgetPrefs());
    }

    public void inject(WatchWidgetService service) {
        // The service gets the cached API, which is built on first use.
        WatchWidgetServiceDataInjector.injectApi(service, api());
    }

    public void inject(WatchWidgetProvider provider) {
        WatchWidgetProviderPrefsInjector.injectWidgetStore(provider, widgetPrefs());
    }

    /** The view models of the part's screens, by class; extras: the screen's intent extras. */
    public Map<Class<?>, Supplier<? extends ViewModel>> viewModels(Supplier<Bundle> extras) {
        // A new map is built on each call. A supplier runs only when the factory asks for its
        // class and reads extras at that moment, so the saved state comes from the screen's extras
        // at creation time.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(WatchlistViewModel.class, () -> WatchlistViewModelFactory.create(
            application, api(), continueWatching(), userAccounts.get(), watchlist()));
        // WatchListViewModel and WatchlistViewModel are separate keys; this one also gets a saved
        // state seeded from the extras.
        viewModels.put(WatchListViewModel.class, () -> WatchListViewModelFactory.create(
            api(), AppGraph.savedState(extras.get()), watchlist(), userAccounts.get()));
        // This also uses geolocationApi(), so asking for this model may create that service.
        viewModels.put(EpisodeDetailViewModel.class, () -> EpisodeDetailViewModelFactory.create(
            api(), geolocationApi(), continueWatching(), AppGraph.savedState(extras.get())));
        viewModels.put(EpisodeListViewModel.class, () -> EpisodeListViewModelFactory.create(continueWatching()));
        viewModels.put(ShelfListViewModel.class, () -> ShelfListViewModelFactory.create(api()));
        return viewModels;
    }

    /** The part's workers, by class name, for the app's WorkConfig. */
    public Map<String, WorkConfig.Creator> workers() {
        // Keyed by fully qualified class name. Each creator builds its worker on demand with fresh
        // preferences and with the cached API or selection.
        final Map<String, WorkConfig.Creator> workers = new HashMap<>();
        workers.put(WatchWidgetWorker.class.getName(),
            (context, params) -> WatchWidgetWorkerFactory.create(context, params, widgetPrefs(), api()));
        workers.put(ContinueWatchingWidgetWorker.class.getName(),
            (context, params) -> ContinueWatchingWidgetWorkerFactory.create(context, params, selection()));
        return workers;
    }
}
