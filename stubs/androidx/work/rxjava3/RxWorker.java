package androidx.work.rxjava3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for androidx.work:work-rxjava3's RxWorker (the artifact is not served here): a worker
 * whose work is the Single that createWork returns, waited for on WorkManager's worker thread.
 */
public abstract class RxWorker extends Worker {

    public RxWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public final Result doWork() {
        return createWork().blockingGet();
    }
}
