/*
 * Drives the trending home-screen widget. Each update binds the widget's list to
 * TrendingWidgetService, gives its rows a click template that opens the app's launcher activity,
 * and schedules one unique periodic WorkManager job. That job's UpdateWorker asks every placed
 * instance of this widget to reload its list. onDisabled cancels the job by the same unique name
 * when the last instance is removed.
 */
package com.valvotro.entertainment.mobile.trending.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.resources.LayoutIds;

import androidx.core.app.TaskStackBuilder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class TrendingWidgetProvider extends AppWidgetProvider {

    /**
     * Builds a two-intent back stack: the package's launcher activity, then a blank intent on top
     * that each row's fill-in intent completes.
     */
    public static PendingIntent createLauncherPendingIntent(Context context) {
        TaskStackBuilder builder = TaskStackBuilder.create(context);

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        builder.addNextIntent(launcherIntent);
        builder.addNextIntent(new Intent());

        // The request code is uptime millis cast to int (low 32 bits), so calls at different
        // moments get different codes; FLAG_MUTABLE lets the fill-in intents change the pending
        // intent.
        return builder.getPendingIntent((int) SystemClock.uptimeMillis(), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT | Intent.FILL_IN_COMPONENT);
    }

    @Override
    public void onDisabled(Context context) {
        Timber.d("onDisabled()");
        // The name must match the one enqueued in onUpdate, or the job keeps running.
        WorkManager.getInstance(context).cancelUniqueWork("updateTrendingWidgets");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.d("onUpdate(%s)", Arrays.toString(appWidgetIds));

        Intent serviceIntent = new Intent(context, TrendingWidgetService.class);
        // Setting the intent's own URI as its data makes its full contents part of intent
        // comparison, so it does not match other service intents.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.trending_widget);
        views.setRemoteAdapter(android.R.id.list, serviceIntent);
        // The progress view shows while the adapter has zero rows, such as before the first load.
        views.setEmptyView(android.R.id.list, android.R.id.progress);
        views.setPendingIntentTemplate(android.R.id.list, createLauncherPendingIntent(context));
        appWidgetManager.updateAppWidget(appWidgetIds, views);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // 30-minute period with a 10-minute flex window: the job runs in the last 10 minutes of
        // each period, and only while a network is connected.
        PeriodicWorkRequest updateRequest = new PeriodicWorkRequest.Builder(UpdateWorker.class, 30, TimeUnit.MINUTES, 10, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(context.getPackageName())
                .build();
        // CANCEL_AND_REENQUEUE replaces any scheduled job on every update, which restarts the
        // period timing.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "updateTrendingWidgets",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                updateRequest
        );
    }

    public static class UpdateWorker extends Worker {
        public UpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            Context context = getApplicationContext();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName provider = new ComponentName(context, TrendingWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
            // This triggers onDataSetChanged in each widget's TrendingViewsFactory; if no widgets
            // are placed, the id array is empty.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);
            return Result.success();
        }
    }
}
