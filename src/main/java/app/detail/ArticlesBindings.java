/*
 * Lazily builds and caches the part's shared services behind synchronized getters. It hands them
 * to screens through the inject methods and to view-model suppliers keyed by class. The suppliers
 * call the getters only when run, so building a map creates no service; the first supplier that
 * needs the bookmark store or an API creates it, and later ones reuse it. The Retrofit, account
 * and geolocation suppliers are stored, not their results, and are read again on each use.
 */
package app.detail;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account2.UserAccounts;
import app.bookmarks.ui.BookmarksViewModel;
import app.bookmarks.ui.BookmarksViewModelFactory;
import app.colors.BaseWebActivity;
import app.colors.BaseWebActivityInjector;
import app.dallavio.provider.DallaVioApiModule;
import app.graph.AppGraph;
import app.ui.result.ResultActivity;
import app.news.ui.GalleryViewModel;
import app.news.ui.GalleryViewModelFactory;
import app.news.ui.StoryViewModel;
import app.news.ui.StoryViewModelFactory;
import app.news.ui2.NewsListViewModel;
import app.news.ui2.NewsListViewModelFactory;

import ent.core.players.api.GeolocationApi;
import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.bookmarks.db.BookmarkRepositoryFactory;
import ent.feature.dallavio.api.DallaVioApi;
import ent.feature.dallavio.inside.KapusoProfileActivity;
import ent.feature.news.api.NewsApi;

import retrofit2.Retrofit;

/**
 * The articles part's bindings for the hand-written component graph (app.graph): the app-wide
 * objects it makes once (the bookmark store, the news and entertainment APIs), what its screens
 * get injected, and the view models they ask for.
 */
public final class ArticlesBindings {
    public final Application application;
    /**
     * get() is called only inside newsApi() and dallaVioApi(), once per API, on the first call to
     * each.
     */
    public final Supplier<Retrofit> retrofit;
    public final Supplier<UserAccounts> userAccounts;
    public final Supplier<GeolocationApi> geolocationApi;

    /**
     * Null until the first call to its getter. The getters are synchronized on this object, so
     * concurrent first calls still build a single instance.
     */
    private BookmarkRepository bookmarks;
    private NewsApi newsApi;
    private DallaVioApi dallaVioApi;

    public ArticlesBindings(Application application, Supplier<Retrofit> retrofit, Supplier<UserAccounts> userAccounts,
                            Supplier<GeolocationApi> geolocationApi) {
        this.application = application;
        this.retrofit = retrofit;
        this.userAccounts = userAccounts;
        this.geolocationApi = geolocationApi;
    }

    /** The app's one bookmark store (one Room database). */
    public synchronized BookmarkRepository bookmarks() {
        if (bookmarks == null) {
            bookmarks = BookmarkRepositoryFactory.create(application);
        }
        return bookmarks;
    }

    public synchronized NewsApi newsApi() {
        if (newsApi == null) {
            // Retrofit.create builds an implementation of the NewsApi interface. It is made once
            // and shared by the story, gallery and news-list view models.
            newsApi = retrofit.get().create(NewsApi.class);
        }
        return newsApi;
    }

    public synchronized DallaVioApi dallaVioApi() {
        if (dallaVioApi == null) {
            dallaVioApi = DallaVioApiModule.provideApi(retrofit.get());
        }
        return dallaVioApi;
    }

    /** What every web screen (article, stories, news, profile) gets injected. */
    public void inject(BaseWebActivity<?, ?> activity) {
        // Runs the result-screen injection first, then adds the bookmark store and accounts
        // through BaseWebActivityInjector.
        inject((ResultActivity<?, ?>) activity);
        BaseWebActivityInjector.injectBookmarkDao(activity, bookmarks());
        BaseWebActivityInjector.injectUserAccounts(activity, userAccounts.get());
    }

    /** What every result screen (the news gallery too) gets injected. */
    public void inject(ResultActivity<?, ?> activity) {
        // userAccounts.get() runs on every injection; whether each screen gets the same instance
        // depends on the supplier passed to the constructor.
        activity.accounts = userAccounts.get();
    }

    /** The view models of the part's activities, by class; their state starts from the screen's extras. */
    public Map<Class<?>, Supplier<? extends ViewModel>> activityViewModels(Activity activity) {
        // Builds a new map on each call. Each entry is a supplier, so no view model is made until
        // one is run.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        // The intent extras are read when the supplier runs, not when the map is built, so they
        // match the activity's intent at that moment.
        viewModels.put(ArticleViewModel.class, () -> ArticleViewModelFactory.create(application, dallaVioApi(),
            AppGraph.savedState(activity.getIntent().getExtras())));
        viewModels.put(VideoViewModel.class, () -> VideoViewModelFactory.create(application, dallaVioApi(), geolocationApi.get(),
            AppGraph.savedState(activity.getIntent().getExtras())));
        viewModels.put(app.detail.GalleryViewModel.class, () -> app.detail.GalleryViewModelFactory.create(application, dallaVioApi(),
            AppGraph.savedState(activity.getIntent().getExtras())));
        // Unlike the other entries, this one needs no dependencies: its no-argument constructor
        // builds it.
        viewModels.put(KapusoProfileActivity.ProfileParams.class, KapusoProfileActivity.ProfileParams::new);
        viewModels.put(StoryViewModel.class, () -> StoryViewModelFactory.createStoryViewModel(application, newsApi(),
            AppGraph.savedState(activity.getIntent().getExtras())));
        viewModels.put(GalleryViewModel.class, () -> GalleryViewModelFactory.createGalleryViewModel(newsApi(),
            AppGraph.savedState(activity.getIntent().getExtras())));
        return viewModels;
    }

    /** The view models of the part's fragments, by class. */
    public Map<Class<?>, Supplier<? extends ViewModel>> fragmentViewModels() {
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        // These suppliers reuse the same cached store and API as the activity map, so fragments
        // and activities share one instance of each.
        viewModels.put(BookmarksViewModel.class, () -> BookmarksViewModelFactory.create(bookmarks()));
        viewModels.put(NewsListViewModel.class, () -> NewsListViewModelFactory.create(newsApi()));
        return viewModels;
    }
}
