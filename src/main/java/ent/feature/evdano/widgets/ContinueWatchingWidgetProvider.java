/*
 * Routes the app-widget lifecycle callbacks to one shared ContinueWatchingWidgetUpdater, which
 * androidx.startup creates on first use. onEnabled enqueues a long-delayed placeholder work
 * request and then enables the updater. onDisabled undoes both. Resizes and host update requests
 * become per-widget update work, and deleting a widget cancels that widget's work.
 */
package ent.feature.evdano.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import androidx.startup.AppInitializer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ContinueWatchingWidgetProvider extends AppWidgetProvider
{
    public static ContinueWatchingWidgetUpdater getUpdater(Context context)
    {
        // AppInitializer caches initialized components, so every callback gets the same updater,
        // and its Picasso dependency is initialized before it.
        return AppInitializer.getInstance(context).initializeComponent(ContinueWatchingWidgetUpdater.Initializer.class);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
    {
        Timber.d("onAppWidgetOptionsChanged(%d)", appWidgetId);
        // Re-enqueues work for just this widget, for example after a resize; it is dropped if the
        // updater has not received record IDs yet.
        getUpdater(context).enqueueUpdate(appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        Timber.d("onDeleted(%s)", Arrays.toString(appWidgetIds));
        getUpdater(context).cancelWork(appWidgetIds);
    }

    @Override
    public void onDisabled(Context context)
    {
        Timber.d("onDisabled()");

        getUpdater(context).disable();

        // The unique name must match the one enqueued in onEnabled, or the placeholder would
        // outlive the last widget.
        WorkManager.getInstance(context).cancelUniqueWork("doNothing");
    }

    @Override
    public void onEnabled(Context context)
    {
        Timber.d("onEnabled()");

        // A no-op work request, delayed by a year, stays enqueued until onDisabled().
        OneTimeWorkRequest doNothingWork = new OneTimeWorkRequest.Builder(NoOpWorker.class)
                .setInitialDelay(365L, TimeUnit.DAYS)
                .addTag(context.getPackageName())
                .build();

        // REPLACE keeps at most one placeholder: enabling again swaps the pending request instead
        // of adding a second.
        WorkManager.getInstance(context).enqueueUniqueWork("doNothing", ExistingWorkPolicy.REPLACE, doNothingWork);

        // enable() does nothing if the updater is already listening.
        getUpdater(context).enable();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Timber.d("onUpdate(%s)", Arrays.toString(appWidgetIds));
        getUpdater(context).updateWidgets(appWidgetIds);
    }

    /**
     * Placeholder worker that reports success at once; it only exists so the delayed request has a
     * worker class.
     */
    public static class NoOpWorker extends Worker
    {
        public NoOpWorker(Context context, WorkerParameters workerParams)
        {
            super(context, workerParams);
        }

        @Override
        public Result doWork()
        {
            return Result.success();
        }
    }
}
