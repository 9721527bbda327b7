/*
 * Runs runnables one at a time, each on its own chosen executor. The lock guards the queue and the
 * running flag. A call made while work is running is queued. Otherwise it is dispatched at once,
 * wrapped in a ScheduleNextRunnable that holds this instance. scheduleNext, which is also
 * reachable through scheduleNextFor, starts the oldest queued task or clears running once the
 * queue is empty.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor {

    public final Object lock = new Object();
    public final Queue tasks;
    public final AtomicReference tailRef;
    /**
     * Set by execute when it dispatches directly and cleared only by scheduleNext on an empty
     * queue; read and written only under lock.
     */
    public boolean running;

    public SerialExecutor() {
        this.running = false;
        this.tasks = new ArrayDeque();
        this.tailRef = new AtomicReference();
    }

    public static AtomicReference getTailRef(SerialExecutor serialExecutor) {
        return serialExecutor.tailRef;
    }

    public static void scheduleNextFor(SerialExecutor serialExecutor) {
        serialExecutor.scheduleNext();
    }

    public void execute(Executor executor, Runnable runnable) {
        synchronized (lock) {
            // While a task is in flight, new work is queued together with its own executor rather
            // than started alongside it.
            if (running) {
                tasks.add(new ExecutorTask(executor, runnable, null));
                return;
            }

            running = true;
        }
        // Dispatch happens after the synchronized block, so the executor's execute call never runs
        // while holding the lock.
        executeOn(executor, runnable);
    }

    public final void scheduleNext() {
        ExecutorTask task;
        synchronized (lock) {
            if (tasks.isEmpty()) {
                running = false;
                return;
            }

            task = (ExecutorTask) tasks.remove();
        }
        executeOn(task.executor, task.runnable);
    }

    public final void executeOn(Executor executor, final Runnable runnable) {
        ScheduleNextRunnable scheduleNextRunnable = new ScheduleNextRunnable(this, runnable);

        try {
            executor.execute(scheduleNextRunnable);
        } catch (RejectedExecutionException unused) {
            // A rejected task is skipped so the queue keeps moving.
            scheduleNext();
        }
    }
}
