/*
 * Runs on the UI thread to register an ErrorLifecycleObserver on the helper's activity, which
 * holds error delivery until that activity is resumed.
 */
package ent.core.utils;

public class ErrorPostRunnable implements Runnable {
    public final RecaptchaBridge bridge;
    public final Exception error;

    public ErrorPostRunnable(RecaptchaBridge bridge, Exception e) {
        this.bridge = bridge;
        this.error = e;
    }

    @Override
    public void run() {
        bridge.helper.activity.getLifecycle().addObserver(new ErrorLifecycleObserver(this));
    }
}
