package app.graph;

import android.app.Service;

import app.support.SupportInjector;

/**
 * The service component, written by hand: one per service instance, built by AppGraph. The
 * services' injector interfaces are implemented here as their parts come into the build.
 */
public class ServiceGraph implements SupportInjector, app.widget.WatchWidgetServiceInjector,
    app.service.BaseMediaService.MusicServiceInjector, widget.TrendingWidgetServiceInjector {

    public final AppGraph app;
    public final Service service;

    public ServiceGraph(AppGraph app, Service service) {
        this.app = app;
        this.service = service;
    }

    @Override public void injectService(ent.feature.evdano.widgets.WatchWidgetService s) { app.episodes().inject(s); }
    @Override public void injectService(com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetService s) { app.listings().inject(s); }
    @Override public void inject(ent.feature.music.inside.artist.MusicService s) { app.music().inject(s); }
}
