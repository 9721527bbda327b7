package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

/**
 * The app's WorkerFactory, set on WorkManager's configuration by AppController. A worker whose
 * class name has a creator (given by the component graph) is made with its dependencies; any other
 * is left to WorkManager's default factory.
 */
public final class WorkConfig extends WorkerFactory {

    /** Makes one kind of worker with what it needs. */
    public interface Creator {
        ListenableWorker create(Context context, WorkerParameters params);
    }

    private final Map<String, Creator> creators;

    public WorkConfig(Map<String, Creator> creators) {
        this.creators = creators;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters params) {
        final Creator creator = creators.get(workerClassName);

        return creator == null ? null : creator.create(context, params);
    }
}
