/*
 * Calls a TickListener every intervalMillis on the Looper of the thread that created it, with the
 * first tick one interval after start; the runnable reposts itself only while running is true.
 */
package evdano.watchlist;

import android.os.Handler;

/**
 * Repeats a task at a fixed interval through a Handler
 */
public class RepeatingTimer {
    public interface TickListener { void onTick(); }

    public final Handler handler = new Handler();
    public final Runnable tickRunnable;
    public final long intervalMillis;
    public boolean running = false;

    public RepeatingTimer(long intervalMillis, final TickListener listener) {
        this.intervalMillis = intervalMillis;
        tickRunnable = new Runnable() {
            @Override public void run() {
                if (running) {
                    listener.onTick();
                    handler.postDelayed(this, intervalMillis);
                }
            }
        };
    }

    public void start() {
        if (!running) { running = true; handler.postDelayed(tickRunnable, intervalMillis); }
    }

    public void stop() {
        // Clearing the flag first stops a tick that is already running from reposting.
        running = false;
        handler.removeCallbacks(tickRunnable);
    }
}
