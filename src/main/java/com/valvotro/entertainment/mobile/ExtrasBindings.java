package com.valvotro.entertainment.mobile;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.valvotro.entertainment.mobile.notifications.RegistrationWorker;
import com.valvotro.entertainment.mobile.notifications.api.PushNotificationApi;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsFragment;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsListingFragment;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsLoader;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsLoaderFactory;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsRelatedLoader;
import com.valvotro.entertainment.mobile.shorts.ShortsViewModelFactory;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.graph.AppGraph;

import retrofit2.Retrofit;

import work.WorkConfig;

/**
 * The wiring of the extras part (shorts, TV pairing, push, scanner, shortcuts, app-open ad): the
 * APIs it makes once for the app, what its screens get injected and the view models they ask for.
 * AppGraph holds one; the graph classes only delegate here.
 */
public final class ExtrasBindings {
    public final Application application;
    public final Supplier<Retrofit> retrofit;

    private KapusoShortsApi shortsApi;
    private PushNotificationApi pushApi;

    public ExtrasBindings(Application application, Supplier<Retrofit> retrofit) {
        this.application = application;
        this.retrofit = retrofit;
    }

    public synchronized KapusoShortsApi shortsApi() {
        if (shortsApi == null) {
            shortsApi = retrofit.get().create(KapusoShortsApi.class);
        }
        return shortsApi;
    }

    public synchronized PushNotificationApi pushApi() {
        if (pushApi == null) {
            pushApi = retrofit.get().create(PushNotificationApi.class);
        }
        return pushApi;
    }

    /** The part's workers, by class name, for the app's WorkerFactory. */
    public Map<String, WorkConfig.Creator> workers() {
        final Map<String, WorkConfig.Creator> creators = new HashMap<>();
        creators.put(RegistrationWorker.class.getName(), (context, params) -> new RegistrationWorker(context, params, pushApi()));
        return creators;
    }

    /** The shorts screens have no injected fields: their loaders come from fragmentViewModels. */
    public void inject(KapusoShortsFragment fragment) {
    }

    public void inject(KapusoShortsListingFragment fragment) {
    }

    /** The view models of the part's fragments; a fragment's saved state is seeded with its arguments. */
    public Map<Class<?>, Supplier<? extends ViewModel>> fragmentViewModels(Fragment fragment) {
        final Map<Class<?>, Supplier<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(KapusoShortsLoader.class, () -> KapusoShortsLoaderFactory.newInstance(application, shortsApi()));
        viewModels.put(KapusoShortsRelatedLoader.class, () -> ShortsViewModelFactory.create(
            application, AppGraph.savedState(fragment.getArguments()), shortsApi()));
        return viewModels;
    }
}
