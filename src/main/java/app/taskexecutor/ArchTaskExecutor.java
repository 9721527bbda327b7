/*
 * Process-wide singleton that forwards main-thread posting, main-thread checks and disk I/O work
 * to a delegate, which starts as a DefaultTaskExecutor. The two static Executor fields resolve the
 * singleton on each execute call, so work goes through whatever delegate is current at that
 * moment.
 */
package app.taskexecutor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {

    public static final Executor mainThreadExecutor = command ->
            ArchTaskExecutor.getInstance().postToMainThread(command);

    public static final Executor diskIoExecutor = command ->
            ArchTaskExecutor.getInstance().executeOnDiskIO(command);

    public static volatile ArchTaskExecutor sInstance;

    public final TaskExecutor mDefaultTaskExecutor;

    public TaskExecutor mDelegate;

    public ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }
}
