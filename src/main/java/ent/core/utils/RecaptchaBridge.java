/*
 * Receives calls from the reCAPTCHA page's JavaScript, which reaches it under the name "Android",
 * and passes each token or error to the UI thread. There a lifecycle observer forwards it to the
 * callbacks once the activity is resumed.
 */
package ent.core.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ent.core.settings.SettingsFragment;

public class RecaptchaBridge {
    public final RecaptchaHelper helper;
    public final RecaptchaHelper.TokenCallback tokenCallback;
    public final WebView webView;
    public final RecaptchaHelper.ErrorCallback errorCallback;


    public RecaptchaBridge(RecaptchaHelper helper,
                                    RecaptchaHelper.TokenCallback tokenCallback,
                                    WebView webview,
                                    RecaptchaHelper.ErrorCallback errorCallback) {
        this.helper = helper;
        this.tokenCallback = tokenCallback;
        this.webView = webview;
        this.errorCallback = errorCallback;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so both entry points move to
     * the UI thread with runOnUiThread before touching the lifecycle or views.
     */
    @JavascriptInterface
    public void onRecaptchaError(String message) {
        onRecaptchaError(new Exception(message));
    }

    public void onRecaptchaError(Exception e) {
        helper.activity.runOnUiThread(new ErrorPostRunnable(this, e));
    }

    @JavascriptInterface
    public void onTokenReceived(String token) {
        // The token is saved to settings at once, before callback delivery waits on the lifecycle.
        SettingsFragment.setRecaptchaToken(helper.activity, token);
        helper.activity.runOnUiThread(new TokenPostRunnable(this, token));
    }
}
