/*
 * Keeps one periodic WatchWidgetWorker job per widget id, under the unique name
 * "updateWatchWidget_" plus the id. Each job runs every 30 minutes, only while a network is
 * connected, and receives the id as input. onUpdate and onAppWidgetOptionsChanged both enqueue
 * with CANCEL_AND_REENQUEUE, which replaces any existing job for that id with a fresh one.
 * onDeleted cancels the job and clears the stored shelf code.
 */
package ent.feature.evdano.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import timber.log.Timber;

import app.widget.BaseWatchWidgetProvider;
import app.widget.WatchWidgetPrefs;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class WatchWidgetProvider extends BaseWatchWidgetProvider
{
  /**
   * Holds the shelf code stored per widget id; onDeleted clears the entry for each removed widget.
   */
  @SuppressWarnings("NullAway.Init") public WatchWidgetPrefs widgetStore;

  @Override
  public void onAppWidgetOptionsChanged( @NonNull Context context, @NonNull AppWidgetManager appWidgetManager,
                                         int appWidgetId, @NonNull Bundle newOptions )
  {
    Timber.d( "onAppWidgetOptionsChanged(%d)", appWidgetId );

    WorkManager workManager = WorkManager.getInstance( context );

    Constraints constraints = new Constraints.Builder()
      .setRequiredNetworkType( NetworkType.CONNECTED )
      .build();

    Data inputData = new Data.Builder()
      .putInt( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId )
      .build();

    PeriodicWorkRequest request = new PeriodicWorkRequest.Builder( WatchWidgetWorker.class, 30L, TimeUnit.MINUTES )
      .setConstraints( constraints )
      .setInputData( inputData )
      .addTag( context.getPackageName() )
      .build();

    // Replacing the job on a resize starts a new schedule, so the widget is rebuilt for its new
    // size without waiting for the old period to end.
    workManager.enqueueUniquePeriodicWork( "updateWatchWidget_" + appWidgetId, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request );
  }

  @Override
  public void onDeleted( @NonNull Context context, @NonNull int[] appWidgetIds )
  {
    Timber.d( "onDeleted(%s)", Arrays.toString( appWidgetIds ) );

    WorkManager workManager = WorkManager.getInstance( context );

    for( int appWidgetId : appWidgetIds )
    {
      // The name must match the one used when enqueuing, or the job would keep running for a
      // removed widget.
      workManager.cancelUniqueWork( "updateWatchWidget_" + appWidgetId );
      widgetStore.clearCode( appWidgetId );
    }
  }

  @Override
  public void onUpdate( @NonNull Context context, @NonNull AppWidgetManager appWidgetManager, @NonNull int[] appWidgetIds )
  {
    Timber.d( "onUpdate(%s)", Arrays.toString( appWidgetIds ) );

    WorkManager workManager = WorkManager.getInstance( context );

    Constraints constraints = new Constraints.Builder()
      .setRequiredNetworkType( NetworkType.CONNECTED )
      .build();

    // Each id gets its own job, with its own input data.
    for( int appWidgetId : appWidgetIds )
    {
      Data inputData = new Data.Builder()
        .putInt( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId )
        .build();

      PeriodicWorkRequest request = new PeriodicWorkRequest.Builder( WatchWidgetWorker.class, 30L, TimeUnit.MINUTES )
        .setConstraints( constraints )
        .setInputData( inputData )
        .addTag( context.getPackageName() )
        .build();

      workManager.enqueueUniquePeriodicWork( "updateWatchWidget_" + appWidgetId, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request );
    }
  }
}
