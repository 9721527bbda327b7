/*
 * Provides HandlerScheduler instances, including one for the main thread. The main scheduler is
 * created in MainSchedulerHolder only when the RxAndroid init hook calls the supplier passed to
 * it. getMainScheduler applies the RxAndroid main-thread hook on every call, so a replacement
 * scheduler set later still takes effect.
 */
package app.schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;

import io.reactivex.rxjava3.core.Scheduler;

public final class Schedulers
{
    public static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(() -> MainSchedulerHolder.scheduler);

    public static Scheduler newScheduler(Looper looper, boolean async)
    {
        return createHandlerScheduler(looper, async);
    }

    @SuppressLint("NewApi")
    public static Scheduler createHandlerScheduler(Looper looper, boolean async)
    {
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static Scheduler getMainScheduler()
    {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    public static final class MainSchedulerHolder
    {
        public static final Scheduler scheduler = newScheduler(Looper.getMainLooper(), true);
    }
}
