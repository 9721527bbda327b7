/*
 * Builds, in its constructor, one map keyed by class that holds the view-model suppliers from each
 * feature's bindings on the application graph plus its own entries. Its factory serves models from
 * that map and passes any other class to the delegate it is given. Its fragment builder makes
 * FragmentGraph children that point back at it. Each inject method forwards to the matching
 * feature bindings or sets the accounts directly.
 */
package app.graph;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.builders.FragmentComponentBuilder;
import app.di.lifecycle.ViewModelFactories;
import app.di.managers.FragmentComponentManager;
import app.games.base.GameActivityInjector;
import app.games.base.GameViewModelModule;
import app.games.base.GamesListViewModel;
import app.games.score.ScoreActivityBinder;
import app.games.score.ScoreSubmitViewModel;
import app.games.score.ScoreViewModelFactory;
import app.polls.ui.PollResultsViewModel;
import app.polls.ui.ResultsActivityInjector;
import app.resources.MainActivityInjector;
import app.resources.MainActivityBinder;
import app.resources.MainViewModel;
import app.support.SupportInjector;
import app.ui.result.ResultActivityHelper;

import com.valvotro.entertainment.mobile.about.AboutActivity;

import ent.feature.polls.post.ResultsActivity;
import com.valvotro.entertainment.mobile.about.AboutActivityFieldInjector;
import com.valvotro.entertainment.mobile.about.LegalViewModel;
import com.valvotro.entertainment.mobile.about.LegalViewModelFactory;
import com.valvotro.entertainment.mobile.about.OssListActivity;
import com.valvotro.entertainment.mobile.about.OssListViewModel;
import com.valvotro.entertainment.mobile.about.OssListViewModelFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The activity component, written by hand: one per activity instance, built by RetainedGraph. It
 * injects the activities and makes the view models they ask for with their dependencies; the
 * injector interfaces of the screens (BaseActivityComponent) are implemented here as their parts
 * come into the build.
 */
public class ActivityGraph implements SupportInjector, myfeed.FeedActivityInjector, app.setup.SetupInjector, app.entertainment.browse.FilterActivityInjector, app.account.SignInInjector, app.account.SignUpInjector,
    app.account.ForgotPasswordInjector, app.account.UpdatePasswordInjector, app.account.DeleteAccountInjector,
    app.account.BiometricSuccessInjector, accountui.AccountInjector,
    com.valvotro.entertainment.mobile.about.AboutActivityInjector, com.valvotro.entertainment.mobile.about.OssListActivityInjector,
    app.games.base.GameActivityEntryPoint, app.games.base.LeaderboardActivityInjector, app.games.score.ScoreInjector,
    ResultsActivityInjector, ui.BaseResultActivityInjector, app.music.story.ArticleStoryComponent, app.music.story.VideoStoryComponent, app.bookmarks.ui.BookmarksActivityInjector, app.detail.ArticleInjector,
    app.detail.KapusoProfileInjector, app.detail.VideoStoryInjector, app.detail.PhotoStoryInjector, app.music.story.PhotoStoryComponent, app.news.ui.NewsActivityInjector, app.news.ui.NewsGalleryActivityInjector,
    app.polls2.PollsActivityEntryPoint, pollui.PollActivityEntryPoint,
    app.episodes.EpisodeListEntryPoint, app.episodes.ContinueWatchingEntryPoint, app.episodes.EpisodePlayerInjector,
    app.widget.WatchWidgetConfigInjector,
    promos.ui.ActivityInjector, app.promos.LoaderInjector, app.promos.MechanicsInjector, app.promos.shake.AnswerToWinComponent,
    app.promos.shake.PicToWinComponent, app.promos.shake.ScanToWinComponent, app.promos.shake.ShakeToWinInjector,
    app.promos.winners.WinnersComponent,
    MainActivityInjector,
    ViewModelFactories.ViewModelFactoriesEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    // The parent graph; app is copied out of it so that the injectors and suppliers reach the
    // application-wide bindings directly.
    public final RetainedGraph retained;
    public final AppGraph app;
    // The suppliers read this when a model is created, to get the current intent extras.
    public final Activity activity;

    /** The view models this graph makes itself, by class. */
    public final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();

    // Building the graph calls each feature getter on the application graph, which creates those
    // bindings there the first time any activity graph is made.
    public ActivityGraph(RetainedGraph retained, Activity activity) {
        this.retained = retained;
        this.app = retained.app;
        this.activity = activity;
        // Order matters: putAll and put replace an existing key, so a class registered by two
        // parts keeps the entry added last.
        viewModels.putAll(app.account().activityViewModels());
        viewModels.putAll(app.polls().activityViewModels(activity));
        viewModels.putAll(app.articles().activityViewModels(activity));
        viewModels.putAll(app.music().activityViewModels(activity));
        // Extras go in as a supplier, so getIntent() is read when the model is created rather than
        // now.
        viewModels.putAll(app.episodes().viewModels(() -> activity.getIntent().getExtras()));
        viewModels.putAll(app.listings().activityViewModels(() -> activity.getIntent().getExtras()));
        viewModels.putAll(app.promos().viewModels(activity));
        // Shares the application's one HTTP client.
        viewModels.put(OssListViewModel.class, () -> OssListViewModelFactory.create(app.application, app.httpClient()));
        // activity 1.2's creation extras carry no saved-state owner: the model starts with an empty state
        viewModels.put(GamesListViewModel.class, () -> GameViewModelModule.provideViewModel(
            app.gamesApi(), app.gameProgress(), AppGraph.savedState(activity.getIntent().getExtras())));
        // Takes the same inputs as the games list model: the games API, the progress store and a
        // state built from the intent extras.
        viewModels.put(ScoreSubmitViewModel.class, () -> ScoreViewModelFactory.create(
            app.gamesApi(), app.gameProgress(), AppGraph.savedState(activity.getIntent().getExtras())));
        // Built straight from its constructor; null extras give an empty saved state through
        // AppGraph.savedState.
        viewModels.put(PollResultsViewModel.class, () -> new PollResultsViewModel(
            AppGraph.savedState(activity.getIntent().getExtras()), app.pollsApi()));
        // Starts from an empty SavedStateHandle, not from the intent extras.
        viewModels.put(LegalViewModel.class, () -> LegalViewModelFactory.create(app.application,
            app.account().legalApi(), new SavedStateHandle()));
        // Each api(...) call creates a new service on the shared Retrofit, one per interface,
        // every time the model is made.
        viewModels.put(MainViewModel.class, () -> new MainViewModel(app.application, app.api(
            com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonApi.class), app.api(
            com.valvotro.entertainment.mobile.forcedupdate.api.ForcedUpdateApi.class), app.api(
            com.valvotro.entertainment.mobile.popup.api.PopUpApi.class)));
    }

    // The account bindings pick the overload that matches each activity type.
    @Override public void inject(ent.feature.account.SignInActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.SignUpActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.ForgotPasswordActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.UpdatePasswordActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.DeleteAccountActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.BiometricSuccessActivity a) { app.account().inject(a); }
    @Override public void inject(ent.feature.account.KapusoAccountActivity a) { app.account().inject(a); }

    // Episode screens are injected by the episodes bindings, which supply the accounts and the
    // cached managers.
    @Override public void inject(ent.feature.evdano.inside.EpisodeListActivity a) { app.episodes().inject(a); }
    @Override public void injectActivity(ent.feature.feed.listing.MyFeedActivity a) { }
    @Override public void inject(ent.feature.feed.setup.SetupActivity a) { app.listings().inject(a); }
    // Setup and filter screens go to the listings bindings.
    @Override public void inject(ent.feature.entertainment.filter.FilterActivity a) { app.listings().inject(a); }
    @Override public void inject(ent.feature.evdano.inside.ContinueWatchingActivity a) { }
    @Override public void inject(ent.feature.evdano.inside.EpisodePlayerActivity a) { app.episodes().inject(a); }
    // Named injectInto by its interface; the configuration screen also gets new widget
    // preferences.
    @Override public void injectInto(ent.feature.evdano.widgets.WatchWidgetConfigurationActivity a) { app.episodes().inject(a); }

    @Override
    public void inject(AboutActivity a) {
        // Sets the public field and calls the field injector, and asks the account bindings for
        // the accounts each time.
        a.accounts = app.account().userAccounts();
        AboutActivityFieldInjector.injectAccountManager(a, app.account().userAccounts());
    }

    // Only the accounts field is set for this screen.
    @Override public void inject(OssListActivity a) { a.accounts = app.account().userAccounts(); }

    @Override
    public void inject(ent.feature.games.GameActivity a) {
        // The game screen gets the accounts through its own injector helper.
        GameActivityInjector.injectSessionManager(a, app.account().userAccounts());
    }

    @Override public void inject(ent.feature.games.LeaderboardActivity a) { }
    @Override public void inject(ent.feature.bookmarks.listing.BookmarksActivity a) { }
    // Article, profile, story and news screens all go to the articles bindings.
    @Override public void inject(ent.feature.dallavio.inside.ArticleActivity a) { app.articles().inject(a); }
    @Override public void inject(ent.feature.dallavio.inside.KapusoProfileActivity a) { app.articles().inject(a); }
    @Override public void inject(ent.feature.dallavio.inside.VideoStoryActivity a) { app.articles().inject(a); }
    @Override public void inject(ent.feature.dallavio.inside.PhotoStoryActivity a) { app.articles().inject(a); }
    @Override public void inject(ent.feature.music.inside.story.MusicPhotoStoryActivity a) { app.articles().inject(a); }
    @Override public void injectNewsActivity(ent.feature.news.inside.NewsActivity a) { app.articles().inject(a); }
    @Override public void injectNewsGalleryActivity(ent.feature.news.inside.NewsGalleryActivity a) { app.articles().inject(a); }

    // As with the open-source list, only the accounts field is set.
    @Override public void inject(ResultsActivity a) { a.accounts = app.account().userAccounts(); }
    // Both poll screens are injected by the polls bindings.
    @Override public void injectActivity(ent.feature.polls.listing.PollsActivity a) { app.polls().inject(a); }
    @Override public void injectActivity(ent.feature.polls.inside.PollActivity a) { app.polls().inject(a); }

    // Result screens with any type arguments are injected by the music bindings.
    @Override public void inject(ui.BaseResultActivity<?, ?> a) { app.music().inject(a); }
    @Override public void inject(ent.feature.music.inside.story.MusicArticleActivity a) { app.articles().inject(a); }
    @Override public void inject(ent.feature.music.inside.story.MusicVideoStoryActivity a) { app.articles().inject(a); }

    @Override
    public void inject(ent.feature.games.post.ScoreActivity a) {
        // The score screen gets only the accounts, through its binder.
        ScoreActivityBinder.injectUserAccounts(a, app.account().userAccounts());
    }

    // Every promos screen, mechanics and winners included, is forwarded to the promos bindings.
    @Override public void injectActivity(ent.feature.promos.listing.PromosActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.mechanics.LoaderActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.mechanics.MechanicsActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.impl.AnswerToWinActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.impl.PicToWinActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.impl.ScanToWinActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.impl.ShakeToWinActivity a) { app.promos().inject(a); }
    @Override public void inject(ent.feature.promos.post.winners.WinnersActivity a) { app.promos().inject(a); }

    @Override
    public void inject(com.valvotro.entertainment.mobile.MainActivity a) {
        // The main screen gets the accounts twice: through its binder and through the result
        // helper.
        MainActivityBinder.injectSessionManager(a, app.account().userAccounts());
        ResultActivityHelper.injectAccounts(a, app.account().userAccounts());
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegateFactory) {
        // Returns a new factory on each call, closed over this graph's map and the delegate given.
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The lookup uses the exact class, so a subclass of a registered model is not
                // found and goes to the delegate.
                final Supplier<? extends ViewModel> supplier = viewModels.get(modelClass);

                // cast checks the supplier's result against the requested class and throws
                // ClassCastException if they do not match.
                return supplier == null ? delegateFactory.create(modelClass) : modelClass.cast(supplier.get());
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                final Supplier<? extends ViewModel> supplier = viewModels.get(modelClass);

                // The creation extras reach only the delegate; mapped models take their state from
                // their suppliers instead.
                return supplier == null ? delegateFactory.create(modelClass, extras) : modelClass.cast(supplier.get());
            }
        };
    }

    @Override
    public FragmentComponentBuilder builder() {
        // Each call gives a new builder with its own fragment field, and build uses the fragment
        // that was set last.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public Object build() {
                // ActivityGraph.this makes the new fragment graph a child of this activity graph.
                return new FragmentGraph(ActivityGraph.this, fragment);
            }
        };
    }
}
