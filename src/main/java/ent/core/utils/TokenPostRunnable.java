/*
 * Runs on the UI thread and registers a TokenLifecycleObserver on the activity; if the activity is
 * already resumed, the observer's onResume fires at once.
 */
package ent.core.utils;

public class TokenPostRunnable implements Runnable {
    public final RecaptchaBridge bridge;
    public final String token;

    public TokenPostRunnable(RecaptchaBridge bridge, String token) {
        this.bridge = bridge;
        this.token = token;
    }

    @Override
    public void run() {
        bridge.helper.activity.getLifecycle().addObserver(new TokenLifecycleObserver(this));
    }
}
