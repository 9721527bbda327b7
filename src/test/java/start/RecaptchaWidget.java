package start;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import java.security.SecureRandom;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the reCAPTCHA service (its script {@code https://www.google.com/recaptcha/api.js} and
 * servers) as the device's WebView runs it; Robolectric's WebView runs no script. A page loaded into a
 * WebView that names that script and runs {@code grecaptcha.execute} is answered, after the load, the
 * way the invisible widget answers: a fresh token to the page's {@code Android.onTokenReceived}; with
 * the device offline, the widget's error callback, {@code Android.onRecaptchaError}. Installed for
 * every run by robolectric.properties ({@code shadows=}). It is also the device WebView's load of a page
 * by its address: the page is fetched and its clients told ({@link WebPages}).
 */
@Implements(WebView.class)
public class RecaptchaWidget extends ShadowWebView {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The page the last load by address brought (null while it loads); whether the last load was by address. */
    private WebPages.Page page;
    private boolean byAddress;
    private int loads;

    /** A load by address: an http(s) page is fetched as the device's WebView does; a script (javascript:) runs in the page shown. */
    @Implementation
    @Override
    protected void loadUrl(String url, java.util.Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url == null || url.startsWith("javascript:")) {
            return;
        }
        final int load = ++loads;
        page = null;
        byAddress = true;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebPages.fetch(url, headers, fetched -> {
                if (load == loads && !wasDestroyCalled()) {
                    page = fetched;
                    WebPages.deliver((WebView) realView, getWebViewClient(), getWebChromeClient(), fetched);
                }
            });
        }
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        loads++;
        byAddress = false;
    }

    WebPages.Page page() {
        return page;
    }

    boolean loadedByAddress() {
        return byAddress;
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        loads++;
        byAddress = false;
        if (data != null && data.contains("www.google.com/recaptcha/api.js") && data.contains("grecaptcha.execute")
                && data.contains("Android.onTokenReceived")) {
            // the page's "Android" is the interface added before this load
            final Object page = getJavascriptInterface("Android");
            new Handler(Looper.getMainLooper()).post(() -> execute(page));
        }
    }

    /** The widget's execute: the page's callback gets a token, or its error callback the network error. */
    private void execute(Object page) {
        final WebView view = (WebView) realView;
        final NetworkInfo network = ((ConnectivityManager) view.getContext().getSystemService(
            android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        try {
            if (network == null || !network.isConnected()) {
                page.getClass().getMethod("onRecaptchaError", Exception.class)
                    .invoke(page, new java.io.IOException("reCAPTCHA: the device is offline"));
                return;
            }
            final byte[] token = new byte[48];
            RANDOM.nextBytes(token);
            final String text = Base64.encodeToString(token, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            Log.i("RecaptchaWidget", "token " + text);
            page.getClass().getMethod("onTokenReceived", String.class).invoke(page, text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
