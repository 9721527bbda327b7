/*
 * Builds a new ContinueWatchingManager from the given context on every call to create(), without
 * caching it.
 */
package ent.feature.evdano.db;

import android.content.Context;

import app.di.factory.ProvisionFactory;

/**
 * Creates {@link ContinueWatchingManager} instances.
 */
public final class ContinueWatchingManagerFactory implements ProvisionFactory {
    public static ContinueWatchingManager create(Context context) {
        return new ContinueWatchingManager(context);
    }
}
