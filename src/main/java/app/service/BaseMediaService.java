/*
 * Creates a service component manager at most once, using a volatile field and a lock, and uses
 * its generated component to inject this service as a MusicService through MusicServiceInjector.
 */
package app.service;

import androidx.media3.session.MediaSessionService;

import app.di.managers.ServiceComponentManager;
import app.support.Casts;
import app.support.Provider;

import ent.feature.music.inside.artist.MusicService;

/**
 * Injecting base of MusicService: its service component injects it before MediaSessionService's
 * onCreate runs.
 */
public abstract class BaseMediaService extends MediaSessionService implements Provider {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (injected) {
            return;
        }
        // Set before the injection call, so a repeated inject() returns at once; the cast to
        // MusicService throws ClassCastException for any other subclass.
        injected = true;
        ((MusicServiceInjector) generatedComponent()).inject((MusicService) Casts.unsafeCast(this));
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /** The service component's injector for MusicService. */
    public interface MusicServiceInjector {
        /**
         * Implemented by the generated component; inject() reaches it only by casting that
         * component.
         */
        void inject(MusicService service);
    }
}
