/*
 * Shows a web page in a nested-scrolling WebView with a linear progress bar; the page address
 * comes from the launching intent's data. onCreate inflates the layout, binds the two required
 * views or throws a NullPointerException naming the first absent one, then sets up the WebView and
 * loads the page. The WebView's lifecycle follows the activity through onPause, onResume and
 * onDestroy. Back presses step through the WebView's history before they leave the activity.
 */
package com.valvotro.entertainment.mobile.about;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

import base.StringUtil;
import bindings.LicenseBinding;
import views.ViewUtils;

public class LicenseActivity extends StringUtil {

    /**
     * Assigned in onCreate and set to null in onDestroy; every lifecycle method below reads it
     * without a null check.
     */
    public LicenseBinding binding;

    @Override
    public final void onBackPressed() {
        // While the WebView has history, back goes to the previous page; only on the first page
        // does the default behaviour close the activity.
        if (((NestedScrollWebView) binding.webView).canGoBack()) {
            ((NestedScrollWebView) binding.webView).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558532, null, false);
        // Holds the id of the lookup being tried, updated before each lookup, so the exception at
        // the end can name the view that was absent.
        int missingId = 2131362582;
        LinearProgressIndicator progressIndicator =
                (LinearProgressIndicator) ViewUtils.findChildViewById(view, 2131362582);
        if (progressIndicator != null) {
            missingId = 2131362646;
            NestedScrollWebView webView = (NestedScrollWebView) ViewUtils.findChildViewById(view, 2131362646);
            if (webView != null) {
                CoordinatorLayout root = (CoordinatorLayout) view;
                binding = new LicenseBinding(root, progressIndicator, webView);
                setContentView(root);

                ProgressChromeClient progressChromeClient =
                        new ProgressChromeClient((LinearProgressIndicator) binding.progressIndicator);
                ((NestedScrollWebView) binding.webView).setWebChromeClient(progressChromeClient);
                ((NestedScrollWebView) binding.webView).setWebViewClient(new WebViewClient());

                WebSettings settings = ((NestedScrollWebView) binding.webView).getSettings();
                settings.setDomStorageEnabled(true);
                settings.setJavaScriptEnabled(true);

                // Third-party cookies are enabled only for this WebView instance, which is passed
                // in.
                CookieManager.getInstance().setAcceptThirdPartyCookies((NestedScrollWebView) binding.webView, true);

                String url = getIntent().getDataString();
                if (url.startsWith("http://")) {
                    url = url.replace("http://", "https://");
                }

                ((NestedScrollWebView) binding.webView).loadUrl(url);
                ((NestedScrollWebView) binding.webView).setBackgroundColor(Color.TRANSPARENT);
                // Returning here skips the exception below, which is reached only when a required
                // view is absent.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed after the superclass teardown, and the binding is dropped so
        // the destroyed views are not held.
        super.onDestroy();
        ((NestedScrollWebView) binding.webView).destroy();
        binding = null;
    }

    @Override
    public final void onPause() {
        // Pauses the WebView together with the activity; onResume below resumes it.
        super.onPause();
        ((NestedScrollWebView) binding.webView).onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((NestedScrollWebView) binding.webView).onResume();
    }

    /**
     * Copies page load progress, 0 to 100, onto the progress bar it was built with.
     */
    public static final class ProgressChromeClient extends WebChromeClient {

        public final ProgressBar progressBar;

        public ProgressChromeClient(LinearProgressIndicator progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // At 100 the bar becomes GONE and gives up its layout space; a later load below 100
            // shows it again.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

}
