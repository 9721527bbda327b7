/*
 * Keeps the continue-watching widgets in step with the ContentSelectionHolder. While enabled, it
 * listens to the holder, stores each new RecordIds set and enqueues an update for every widget
 * currently placed. Each update is a WorkManager request that runs ContinueWatchingWidgetWorker,
 * is unique per widget ID with REPLACE, requires a connected network and passes the widget ID as
 * input. Update requests made before the first record set arrives are dropped.
 */
package ent.feature.evdano.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.squareup.picasso.PicassoInitializer;

import timber.log.Timber;
import app.di.retained.DependencyGraph;
import org.apache.commons.lang3.ArrayUtils;
import app.records.RecordIds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An instance of this class is created by {@link Initializer}.
 */
public class ContinueWatchingWidgetUpdater
{
    public final AppWidgetManager appWidgetManager;
    public final ComponentName componentName;
    public final Context context;
    public final ContentSelectionHolder selectionHolder;

    /**
     * Non-null exactly while enabled; it serves as the enabled flag and is the object later passed
     * to removeListener.
     */
    public ContentSelectionHolder.SelectionListener registration;
    /**
     * Null until the first listener callback and cleared again by disable; enqueueUpdate checks
     * it.
     */
    public RecordIds recordIds;

    /**
     * Creates a new instance.
     *
     * @param context          a context.
     * @param manager          an {@link AppWidgetManager} instance.
     * @param componentName    the component name of the widget.
     * @param selectionHolder the {@link ContentSelectionHolder} that supplies the widget content.
     */
    public ContinueWatchingWidgetUpdater(Context context, AppWidgetManager manager, ComponentName componentName, ContentSelectionHolder selectionHolder)
    {
        this.context = context;
        this.appWidgetManager = manager;
        this.componentName = componentName;
        this.selectionHolder = selectionHolder;

        int[] widgetIds = manager.getAppWidgetIds(componentName);
        // Widgets can already exist when the process starts, and onEnabled fires only for the
        // first widget instance, so listening starts here in that case.
        if (ArrayUtils.isNotEmpty(widgetIds)) enable();
    }

    /**
     * Cancels outstanding work for widgets that were deleted.
     *
     * @param ids the widget IDs.
     */
    public void cancelWork(int... ids)
    {
        Timber.d("Canceling work for widgets %s...", Arrays.toString(ids));

        WorkManager workManager = WorkManager.getInstance(context);
        for (int id : ids)
        {
            // The name must match the one built in enqueueUpdate, or the cancel would miss the
            // work.
            workManager.cancelUniqueWork("updateContinueWatchingWidget_" + id);
        }
    }

    /**
     * Call this method in response to {@link ContinueWatchingWidgetProvider#onDisabled(Context)}.
     */
    public void disable()
    {
        // A local copy keeps the null check and the removal on the same reference.
        ContentSelectionHolder.SelectionListener registration = this.registration;
        if (registration != null)
        {
            selectionHolder.removeListener(registration);
            this.registration = null;
            // Clearing the IDs makes later enqueueUpdate calls no-ops until the holder delivers a
            // new set.
            recordIds = null;
            Timber.d("Disabled");
        }
    }

    /**
     * Call this method in response to {@link ContinueWatchingWidgetProvider#onEnabled(Context)}.
     */
    public void enable()
    {
        if (registration == null)
        {
            // The stored method reference is the same object disable() later removes. The null
            // check means repeated calls register only once.
            selectionHolder.addListener(registration = this::onRecordIdsReceived);
            Timber.d("Enabled");
        }
    }

    public void onRecordIdsReceived(RecordIds records)
    {
        Timber.d("Received new record IDs");

        recordIds = records;

        // Updates every placed widget, not only the ones that triggered earlier requests.
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        updateWidgets(ids);
    }

    /**
     * Enqueues work for updating {@code appWidgetId}.
     *
     * @param appWidgetId the widget ID to update.
     */
    public void enqueueUpdate(int appWidgetId)
    {
        if (recordIds == null)
        {
            // The dropped request is not retried. The next onRecordIdsReceived enqueues work for
            // every placed widget anyway.
            Timber.d("Not updating %d. No record IDs received yet.", appWidgetId);
        }
        else
        {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            Data data = new Data.Builder()
                    .putInt("appWidgetId", appWidgetId)
                    .build();

            OneTimeWorkRequest updateWork = new OneTimeWorkRequest.Builder(ContinueWatchingWidgetWorker.class)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .addTag(context.getPackageName())
                    .build();

            // REPLACE cancels any pending or running work for the same widget. If widget 7 is
            // updated twice in quick succession, only the second request runs.
            WorkManager.getInstance(context).enqueueUniqueWork(
                    "updateContinueWatchingWidget_" + appWidgetId,
                    ExistingWorkPolicy.REPLACE,
                    updateWork);
        }
    }

    /**
     * Updates the widgets with the specified IDs.
     *
     * @param ids the widget IDs.
     */
    public void updateWidgets(int... ids)
    {
        Timber.d("Updating widgets %s...", Arrays.toString(ids));

        // An empty array enqueues nothing.
        for (int id : ids)
        {
            enqueueUpdate(id);
        }
    }

    /**
     * Resolved through DependencyGraph in Initializer.create to supply the selection holder.
     */
    public interface WidgetProviderSource
    {
        ContentSelectionHolder getSelectionHolder();
    }

    public static class Initializer implements androidx.startup.Initializer<ContinueWatchingWidgetUpdater>
    {
        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies()
        {
            // Declaring Picasso's initializer as a dependency makes androidx.startup run it before
            // create.
            return Collections.singletonList(PicassoInitializer.class);
        }

        @Override
        public ContinueWatchingWidgetUpdater create(Context context)
        {
            return new ContinueWatchingWidgetUpdater(
                    context,
                    AppWidgetManager.getInstance(context),
                    new ComponentName(context, ContinueWatchingWidgetProvider.class),
                    DependencyGraph.get(context, WidgetProviderSource.class).getSelectionHolder());
        }
    }
}
