package start;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A WebView's load of a page by its address (http, https), as the device's WebView does it and
 * Robolectric's does not: the page is fetched off the main thread from the network (the JVM's proxy:
 * the stand-in server), then the page's clients hear of it on the main thread: the page started, an
 * HTTP error status (400 and up) or a network error, the progress at 100, the page finished. The
 * page's text is what {@link AppHarness#webPage} prints. Used by the WebView shadow ({@link RecaptchaWidget}).
 */
final class WebPages {

    /** A fetched page: its address, HTTP status and reason, type and text; {@code error} when the network failed. */
    static final class Page {
        final String url;
        final int status;
        final String reason;
        final String mimeType;
        final String body;
        final IOException error;

        Page(String url, int status, String reason, String mimeType, String body, IOException error) {
            this.url = url;
            this.status = status;
            this.reason = reason;
            this.mimeType = mimeType;
            this.body = body;
            this.error = error;
        }
    }

    private WebPages() {
    }

    /** What the WebView shows when its last load was by address: the page (no text while it loads), else null. */
    static Page shown(WebView web) {
        final Object shadow = org.robolectric.shadow.api.Shadow.extract(web);
        if (!(shadow instanceof RecaptchaWidget) || !((RecaptchaWidget) shadow).loadedByAddress()) {
            return null;
        }
        final Page page = ((RecaptchaWidget) shadow).page();
        return page != null ? page : new Page(((RecaptchaWidget) shadow).getLastLoadedUrl(), 0, null, null, null, null);
    }

    /** Fetches {@code url} (with the load's extra headers) on a network thread; {@code done} gets the page on the main thread. */
    static void fetch(String url, Map<String, String> headers, Consumer<Page> done) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Page page;
            try {
                final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,*/*");
                for (Map.Entry<String, String> header : (headers == null ? Collections.<String, String>emptyMap() : headers).entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                final int status = connection.getResponseCode();
                final String type = connection.getContentType() == null ? "text/html" : connection.getContentType();
                final byte[] bytes;
                try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    bytes = in == null ? new byte[0] : in.readAllBytes();
                }
                final java.util.regex.Matcher charset = java.util.regex.Pattern.compile("(?i)charset=([\\w.-]+)").matcher(type);
                page = new Page(url, status, connection.getResponseMessage(), type.replaceFirst(";.*", "").trim(),
                    new String(bytes, charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8), null);
            } catch (IOException e) {
                page = new Page(url, 0, null, null, null, e);
            }
            final Page fetched = page;
            main.post(() -> done.accept(fetched));
        }, "WebView page " + url).start();
    }

    /** The page's clients hear of the load, in the device WebView's order. */
    static void deliver(WebView view, WebViewClient client, WebChromeClient chrome, Page page) {
        final WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() {
                return Uri.parse(page.url);
            }

            @Override public boolean isForMainFrame() {
                return true;
            }

            @Override public boolean isRedirect() {
                return false;
            }

            @Override public boolean hasGesture() {
                return false;
            }

            @Override public String getMethod() {
                return "GET";
            }

            @Override public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        if (client != null) {
            client.onPageStarted(view, page.url, null);
            if (page.error != null) {
                client.onReceivedError(view, request, new WebResourceError() {
                    @Override public int getErrorCode() {
                        return page.error instanceof java.net.UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                    }

                    @Override public CharSequence getDescription() {
                        return "net::ERR_CONNECTION_FAILED " + page.error.getMessage();
                    }
                });
            } else if (page.status >= 400) {
                client.onReceivedHttpError(view, request, new WebResourceResponse(page.mimeType, "utf-8", page.status,
                    page.reason == null || page.reason.isEmpty() ? "Error" : page.reason, Collections.emptyMap(),
                    new ByteArrayInputStream(page.body.getBytes(StandardCharsets.UTF_8))));
            }
        }
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, page.url);
        }
    }
}
