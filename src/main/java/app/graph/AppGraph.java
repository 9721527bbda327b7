/*
 * Creates each feature's bindings and the shared HTTP client, Retrofit and APIs on first request,
 * and caches each in a field behind a synchronized getter. Bindings get method references and
 * lambdas back into this graph, so a dependency on another part is resolved only when first used,
 * and the order in which parts are built does not matter. The builder methods hand out child
 * graphs for retained activity state and for services, each pointing back at this graph.
 */
package app.graph;

import android.app.Application;
import android.app.Service;

import app.di.builders.RetainedComponentBuilder;
import app.di.builders.ServiceComponentBuilder;
import app.di.managers.ActivityRetainedComponentManager;
import app.di.managers.ServiceComponentManager;
import app.network3.OkHttpClientProvider;
import app.network3.RetrofitProvider;
import app.resources.AppControllerInjector;
import app.resources.AppControllerBinder;
import app.support.SupportInjector;

import com.valvotro.entertainment.mobile.AppController;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import work.WorkConfig;

/**
 * The application component, written by hand: ApplicationBase holds one, and the Hilt-style
 * classes reach it (DependencyGraph, EntryPointLookup) as the entry-point interfaces it
 * implements. It makes the app-wide objects once and hands them to what it injects.
 */
public final class AppGraph implements app.di.context.ContextUtils.ContextUtilsEntryPoint, AppControllerInjector, SupportInjector,
    ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, app.gallery.adapter.FeedItemViewHolder.BookmarksProvider,
    app.widget.WatchWidgetProviderInjector, ent.feature.evdano.widgets.ContinueWatchingWidgetService.WidgetProviderSource,
    ent.feature.evdano.widgets.ContinueWatchingWidgetUpdater.WidgetProviderSource {

    /**
     * Passed to every feature bindings object and to the HTTP client and Retrofit providers.
     */
    public final Application application;

    /**
     * Each stays null until first requested; the synchronized getters guard them with the instance
     * lock.
     */
    private WorkConfig workConfig;
    private OkHttpClient httpClient;
    private Retrofit retrofit;

    private app.account.AccountBindings account;

    public synchronized app.account.AccountBindings account() {
        if (account == null) {
            // Retrofit goes in as a method reference, so it is built only when the account part
            // first needs it.
            account = new app.account.AccountBindings(application, this::retrofit);
        }
        return account;
    }

    private app.home.ListingsBindings listings;

    public synchronized app.home.ListingsBindings listings() {
        if (listings == null) {
            // Accounts and bookmarks are wrapped in lambdas, so asking for listings does not yet
            // create the account or articles bindings.
            listings = new app.home.ListingsBindings(application, this::retrofit, () -> account().userAccounts(), () -> account().accountApi(), () -> articles().bookmarks());
        }
        return listings;
    }

    /**
     * Answered by the articles bindings, which are created on the first call.
     */
    @Override public ent.feature.bookmarks.db.BookmarkRepository getBookmarks() { return articles().bookmarks(); }

    private app.music.MusicBindings music;

    public synchronized app.music.MusicBindings music() {
        if (music == null) {
            music = new app.music.MusicBindings(application, this::retrofit, () -> account().userAccounts(), this::httpClient);
        }
        return music;
    }

    private app.episodes.EpisodesBindings episodes;

    public synchronized app.episodes.EpisodesBindings episodes() {
        if (episodes == null) {
            // Episodes take the accounts lazily, so the account bindings are made only once an
            // episodes binding needs them.
            episodes = new app.episodes.EpisodesBindings(application, this::retrofit, () -> account().userAccounts());
        }
        return episodes;
    }

    @Override public void injectProvider(ent.feature.evdano.widgets.WatchWidgetProvider p) { episodes().inject(p); }
    /**
     * One method serves both widget source interfaces, and the selection is cached in the episodes
     * bindings, so both get the same holder.
     */
    @Override public ent.feature.evdano.widgets.ContentSelectionHolder getSelectionHolder() { return episodes().selection(); }

    private app.promos.PromosBindings promos;

    public synchronized app.promos.PromosBindings promos() {
        if (promos == null) {
            // Unlike the others, promos receives the account bindings object itself, so calling
            // promos() creates account() at once.
            promos = new app.promos.PromosBindings(application, this::retrofit, account());
        }
        return promos;
    }

    private app.detail.ArticlesBindings articles;

    public synchronized app.detail.ArticlesBindings articles() {
        if (articles == null) {
            // Geolocation is borrowed from the episodes bindings through a lambda, which delays
            // their creation until an article binding needs it.
            articles = new app.detail.ArticlesBindings(application, this::retrofit, () -> account().userAccounts(),
                () -> episodes().geolocationApi());
        }
        return articles;
    }

    private com.valvotro.entertainment.mobile.ExtrasBindings extras;

    public synchronized com.valvotro.entertainment.mobile.ExtrasBindings extras() {
        if (extras == null) {
            extras = new com.valvotro.entertainment.mobile.ExtrasBindings(application, this::retrofit);
        }
        return extras;
    }

    private ent.feature.games.api.GamesApi gamesApi;

    private app.games2.GameProgressStore gameProgress;

    public synchronized ent.feature.games.api.GamesApi gamesApi() {
        if (gamesApi == null) {
            gamesApi = app.games.GamesApiModule.provideGamesApi(retrofit());
        }
        return gamesApi;
    }

    public synchronized app.games2.GameProgressStore gameProgress() {
        if (gameProgress == null) {
            // Built from the accounts, so the first call also creates the account bindings.
            gameProgress = app.games2.GameProgressStoreFactory.create(account().userAccounts());
        }
        return gameProgress;
    }

    private app.polls.PollsBindings polls;

    public synchronized app.polls.PollsBindings polls() {
        if (polls == null) {
            // Gets account() at once but reaches the polls API only through a method reference.
            polls = new app.polls.PollsBindings(account(), this::pollsApi);
        }
        return polls;
    }

    private ent.feature.polls.api.PollsApi pollsApi;

    public synchronized ent.feature.polls.api.PollsApi pollsApi() {
        if (pollsApi == null) {
            pollsApi = app.polls.PollsApiProvider.providePollsApi(retrofit());
        }
        return pollsApi;
    }

    /** A screen's saved state seeded with its extras or arguments, as SavedStateViewModelFactory does. */
    public static androidx.lifecycle.SavedStateHandle savedState(android.os.Bundle defaults) {
        // Copies every key of the bundle into a plain map, and a null bundle gives an empty state.
        // Example: extras holding id=5 give a handle whose get("id") returns 5.
        final Map<String, Object> state = new HashMap<>();
        if (defaults != null) {
            for (String key : defaults.keySet()) {
                state.put(key, defaults.get(key));
            }
        }
        return new androidx.lifecycle.SavedStateHandle(state);
    }

    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set makes ContextUtils.isFragmentGetContextFixDisabled return true.
        return java.util.Collections.emptySet();
    }

    public AppGraph(Application application) {
        this.application = application;
    }

    public synchronized WorkConfig workConfig() {
        if (workConfig == null) {
            // Filled from episodes, then the notification worker, then extras; a later entry with
            // the same class name replaces an earlier one.
            final Map<String, WorkConfig.Creator> creators = new HashMap<>();
            creators.putAll(episodes().workers());
            // Its creator calls the cached episodes API and a new service from api(...) each time
            // a notification worker is made.
            creators.put(com.valvotro.entertainment.mobile.notifications.NotificationWorker.class.getName(), (context, params) ->
                new com.valvotro.entertainment.mobile.notifications.NotificationWorker(context, params,
                    episodes().api(), api(com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi.class)));
            creators.putAll(extras().workers());

            workConfig = new WorkConfig(creators);
        }
        return workConfig;
    }

    /** The app's one HTTP client (with its disk cache). */
    public synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = OkHttpClientProvider.provideHttpClient(application);
        }
        return httpClient;
    }

    /** The app's Retrofit, on the shared client. */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Calls httpClient() under the same lock, so the client is made first if needed and
            // Retrofit runs on it.
            retrofit = RetrofitProvider.provideRetrofit(application, httpClient());
        }
        return retrofit;
    }

    /** A Retrofit service of one of the app's API interfaces. */
    public <T> T api(Class<T> service) {
        // Not cached: Retrofit creates a new service instance on every call.
        return retrofit().create(service);
    }

    @Override
    public void inject(AppController controller) {
        // Asking for the work config here builds the episodes and extras bindings as a side
        // effect.
        AppControllerBinder.injectWorkConfig(controller, workConfig());
    }

    @Override
    public RetainedComponentBuilder builder() {
        // The retained graph's builder is given this graph as its parent.
        return new RetainedGraph.Builder(this);
    }

    @Override
    public ServiceComponentBuilder serviceBuilder() {
        // Returns a new builder per call; build passes the service that was set last, with this
        // graph as parent.
        return new ServiceComponentBuilder() {
            private Service service;

            @Override
            public ServiceComponentBuilder service(Service service) {
                this.service = service;
                return this;
            }

            @Override
            public Object build() {
                return new ServiceGraph(AppGraph.this, service);
            }
        };
    }
}
