package com.squareup.picasso;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * App startup initializer that sets Picasso's shared instance for the application context, so
 * that Picasso.get() works in widgets and workers that run before any screen.
 */
public final class PicassoInitializer implements Initializer<Picasso> {

    /**
     * Entry point of the application component for this initializer.
     */
    public interface PicassoInitializerEntryPoint {
    }

    @NonNull
    @Override
    public Picasso create(@NonNull Context context) {
        Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
        Picasso.setSingletonInstance(picasso);
        return picasso;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
