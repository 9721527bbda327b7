/*
 * Runs RxJava work on an Android Handler's thread by posting each task as a Message whose callback
 * is a ScheduledRunnable. scheduleDirect posts one-off tasks, while HandlerWorker tags its
 * messages with itself so that dispose() can drop all of them in one call. Both paths apply the
 * RxJavaPlugins schedule hook first. When async is set, both mark messages asynchronous, which
 * exempts them from looper synchronization barriers.
 */
package app.schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;

public final class HandlerScheduler extends Scheduler
{
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async)
    {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker()
    {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit)
    {
        if (run == null)
            throw new NullPointerException("run == null");
        if (unit == null)
            throw new NullPointerException("unit == null");

        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async)
        {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a 500-microsecond delay is posted with 0 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Worker
    {
        public final Handler handler;
        public final boolean async;

        /**
         * dispose() sets this before removing messages, and schedule reads it both before and
         * after posting, so a task posted during disposal is not left queued.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async)
        {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit)
        {
            if (run == null)
                throw new NullPointerException("run == null");
            if (unit == null)
                throw new NullPointerException("unit == null");

            // A disposed worker accepts nothing and returns an already-disposed handle.
            if (disposed)
            {
                return Disposable.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async)
            {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removal in case we were racing a call to dispose().
            if (disposed)
            {
                // removeCallbacks matches by runnable, so only this task is removed and other
                // queued work stays.
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose()
        {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all its tasks
            // that have not yet run. A task that is already running is not interrupted.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable
    {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable)
        {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose()
        {
            // Removes only the messages that carry this runnable; if the runnable has already
            // started, it still completes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }

        @Override
        public void run()
        {
            try
            {
                // Exceptions go to RxJavaPlugins.onError instead of escaping the Handler dispatch
                // directly.
                runnable.run();
            }
            catch (Throwable t)
            {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
