/*
 * Delivers a reCAPTCHA failure to the caller's error callback only once the activity is resumed.
 * It hides the WebView and unregisters itself first, so it fires a single time.
 */
package ent.core.utils;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ApiException;

public class ErrorLifecycleObserver implements DefaultLifecycleObserver {
    public final ErrorPostRunnable errorPostRunnable;

    public ErrorLifecycleObserver(ErrorPostRunnable runnable) {
        errorPostRunnable = runnable;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        errorPostRunnable.bridge.webView.setVisibility(View.INVISIBLE);
        owner.getLifecycle().removeObserver(this);
        RecaptchaHelper.ErrorCallback errorCallback = errorPostRunnable.bridge.errorCallback;
        if (errorCallback != null) {
            // An ApiException is wrapped in RecaptchaHelper.Error so callers get a readable status
            // message and can check hasResolution; other exceptions pass through unchanged.
            if (errorPostRunnable.error instanceof ApiException) {
                errorCallback.onError(new RecaptchaHelper.Error((ApiException) errorPostRunnable.error));
            } else {
                errorCallback.onError(errorPostRunnable.error);
            }
        }
    }
}
