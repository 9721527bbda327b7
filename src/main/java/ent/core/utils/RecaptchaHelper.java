/*
 * Runs an invisible reCAPTCHA challenge inside a given WebView and reports the outcome through
 * callbacks. loadRecaptcha makes the view visible, turns on JavaScript, attaches a RecaptchaBridge
 * and loads an inline page that renders the widget and executes it as soon as the script loads.
 * The page sends a token or error back through the bridge, which delays delivery until the
 * activity is resumed; the observers then hide the WebView again. Error adapts Play services API
 * failures for callers.
 */
package ent.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.common.api.CommonStatusCodes;

import androidx.activity.ComponentActivity;

public class RecaptchaHelper {
    /**
     * Keeps the ApiException as its cause and uses the status-code name as its message; call
     * startResolution only when hasResolution is true, because it casts the cause.
     */
    public static class Error extends java.lang.Exception {
        private final static long serialVersionUID = 3146265233027096986L;

        public Error(ApiException e) {
            super(CommonStatusCodes.getStatusCodeString(e.getStatusCode()), e);
        }

        public boolean hasResolution() {
            return getCause() instanceof ResolvableApiException;
        }

        public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
            ((ResolvableApiException) getCause()).startResolutionForResult(activity, requestCode);
        }
    }

    public interface TokenCallback {
        void onToken(String token);
    }

    public interface ErrorCallback {
        void onError(Exception e);
    }

    public final ComponentActivity activity;

    public RecaptchaHelper(ComponentActivity activity) {
        this.activity = activity;
    }

    public void clear() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadRecaptcha(WebView webView,
                       TokenCallback tokenCallback,
                       ErrorCallback errorCallback) {
        // Made visible so the widget can render; the lifecycle observers set it back to INVISIBLE
        // after delivery.
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // A new bridge per call carries this call's callbacks, and registering it under the same
        // name replaces any earlier bridge on this WebView.
        RecaptchaBridge jsBridge = new RecaptchaBridge(this, tokenCallback, webView, errorCallback);
        webView.addJavascriptInterface(jsBridge, "Android");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The page renders an invisible widget into the recaptcha div when the script loads and
        // calls execute at once; its success and error callbacks call the bridge's onTokenReceived
        // and onRecaptchaError.
        String data = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "  <meta charset=\"utf-8\" />\n" +
            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n" +
            "  <script src=\"https://www.google.com/recaptcha/api.js?onload=onLoad&render=explicit&hl=en\" async defer></script>\n" +
            "  <title></title>\n" +
            "  <script type=\"text/javascript\">\n" +
            "    const post = function(value) {\n" +
            "      Android.onTokenReceived(value)\n" +
            "    };\n" +
            "\n" +
            "    const errorPost = function(error) {\n" +
            "      Android.onRecaptchaError(error);\n" +
            "    };\n" +
            "\n" +
            "    var onLoad = function() {\n" +
            "      grecaptcha.render(\n" +
            "        \"recaptcha\", {\n" +
            "        sitekey: \"YOUR_RECAPTCHA_SITE_KEY\",\n" +
            "        callback: function(token) {\n" +
            "          post(token);\n" +
            "        },\n" +
            "        'error-callback': function(error) {\n" +
            "          errorPost(error)\n" +
            "        },\n" +
            "        size: \"invisible\"\n" +
            "        }\n" +
            "      );\n" +
            "      grecaptcha.execute();\n" +
            "    };\n" +
            "    </script>\n" +
            "  </head>\n" +
            "  <body>\n" +
            "    <div id=\"recaptcha\"></div>\n" +
            "  </body>\n" +
            "</html>";
        // The http base URL gives the inline page an http origin instead of an opaque data:
        // origin.
        webView.loadDataWithBaseURL("http://localhost", data, "text/html",
            "UTF-8", null);
    }
}
