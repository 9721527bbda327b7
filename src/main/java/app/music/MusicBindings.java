/*
 * Builds the music feature's objects for the component graph from suppliers handed in at
 * construction: one repository over the Retrofit music API, field injection for the artist screens
 * and the music service, and a per-activity map from view-model class to supplier. Each view-model
 * supplier calls repository() when it runs, so all of them share one repository. The suppliers
 * that need saved state build it from the activity's intent extras at the moment they run. Nothing
 * is created until repository() or one of the suppliers is called.
 */
package app.music;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.account2.UserAccounts;
import app.graph.AppGraph;

import ent.feature.music.api.MusicApi;
import ent.feature.music.api.MusicRepository;
import ent.feature.music.inside.artist.ArtistListViewModel;
import ent.feature.music.inside.artist.ArtistViewModel;
import ent.feature.music.inside.artist.MusicService;
import ent.feature.music.listing.MusicViewModel;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ui.BaseResultActivity;

/**
 * The music part's bindings for the hand-written component graph (app.graph): its repository on
 * the app's Retrofit, what the music screens get injected, and the view models they ask for.
 */
public final class MusicBindings {
    public final Application application;
    public final Supplier<Retrofit> retrofit;
    public final Supplier<UserAccounts> userAccounts;
    public final Supplier<OkHttpClient> httpClient;

    /**
     * Stays null until the first repository() call creates it, and is reused after that.
     */
    private MusicRepository repository;

    public MusicBindings(Application application, Supplier<Retrofit> retrofit, Supplier<UserAccounts> userAccounts,
            Supplier<OkHttpClient> httpClient) {
        this.application = application;
        this.retrofit = retrofit;
        this.userAccounts = userAccounts;
        this.httpClient = httpClient;
    }

    /**
     * Synchronized, so two threads making the first call together still create one repository and
     * call retrofit.get() once.
     */
    public synchronized MusicRepository repository() {
        if (repository == null) {
            repository = new MusicRepository(retrofit.get().create(MusicApi.class));
        }
        return repository;
    }

    /** The artist screens (ArtistActivity, ArtistListActivity). */
    public void inject(BaseResultActivity<?, ?> activity) {
        // The supplier is read each time a screen is injected, not when the bindings are built.
        activity.accounts = userAccounts.get();
    }

    /** MusicService streams through the app's HTTP client. */
    public void inject(MusicService service) {
        service.httpClient = httpClient.get();
    }

    /** The view models of the music screens and of MusicFragment in its host activity. */
    public Map<Class<?>, Supplier<? extends ViewModel>> activityViewModels(Activity activity) {
        // Each call returns a new map whose suppliers hold this activity, so the map should not be
        // kept past the activity's life.
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(MusicViewModel.class, () -> new MusicViewModel(repository()));
        viewModels.put(ArtistViewModel.class, () -> new ArtistViewModel(
            AppGraph.savedState(activity.getIntent().getExtras()), repository()));
        viewModels.put(ArtistListViewModel.class, () -> {
            // load is called with the repository's full artist list and 0 before the model is
            // returned, so the caller gets a model that has already started loading.
            final ArtistListViewModel model = new ArtistListViewModel(BehaviorSubject.create());
            model.load(repository().getAllArtists(), 0);
            return model;
        });
        // The three story view models take the repository's api field directly rather than the
        // repository.
        viewModels.put(app.music.story.ArticleViewModel.class, () -> app.music.story.ArticleViewModelFactory.create(
            application, repository().api, AppGraph.savedState(activity.getIntent().getExtras())));
        viewModels.put(app.music.story.GalleryViewModel.class, () -> app.music.story.GalleryViewModelFactory.create(
            repository().api, AppGraph.savedState(activity.getIntent().getExtras())));
        viewModels.put(app.music.story.VideoViewModel.class, () -> app.music.story.VideoViewModelFactory.create(
            application, repository().api, AppGraph.savedState(activity.getIntent().getExtras())));
        return viewModels;
    }
}
