/*
 * Hands the received token to the caller's callback once the activity is resumed. It removes
 * itself first so the token is delivered once, then hides the WebView.
 */
package ent.core.utils;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class TokenLifecycleObserver implements DefaultLifecycleObserver {
    public final TokenPostRunnable postRunnable;

    public TokenLifecycleObserver(TokenPostRunnable runnable) {
        postRunnable = runnable;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        postRunnable.bridge.tokenCallback.onToken(postRunnable.token);
        postRunnable.bridge.webView.setVisibility(View.INVISIBLE);
    }
}
