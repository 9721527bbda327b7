/*
 * Shows a profile page by loading the intent's URL extra into a web view; showData has nothing to
 * display. onCreate installs a web view client that raises a one-time not-found dialog on certain
 * main-frame HTTP errors. It also installs a chrome client that drives the progress bar and
 * applies the text zoom once loading reaches 100. Each onResume resumes the web view and sends a
 * screen view built from intent extras, with sections chosen by substrings of the URL. The
 * Chartbeat tracker picks its section with the same URL tests.
 */
package ent.feature.dallavio.inside;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.analytics.ChartbeatTracker;
import app.article.ArticleUtils;
import app.article.PermissionChromeClient;
import app.binding2.ProfilePageBinding;
import com.valvotro.entertainment.mobile.R;
import app.detail.KapusoProfileActivityBase;
import app.ui.result.AnalyticsActivity;
import app.ui.result.ResultViewModel;

import timber.log.Timber;

import androidx.appcompat.app.AlertDialog;

import androidx.collection.ArrayMap;

public class KapusoProfileActivity extends KapusoProfileActivityBase<Void, KapusoProfileActivity.ProfileParams> {
    public ProfilePageBinding binding;
    /**
     * Created in onCreate, so setTextScale relies on onCreate having run.
     */
    public ProgressChromeClient chromeClient;
    /**
     * Set by the first qualifying HTTP error so that later errors on the same page open no further
     * dialogs.
     */
    public boolean errorShown = false;

    public KapusoProfileActivity() {
        super("profile");
    }

    @Override
    public void setTextScale(float scale) {
        // Delegated to the chrome client, which defers the zoom until the page has finished
        // loading.
        chromeClient.applyTextZoom(scale);
    }

    @Override
    public void showData(Void data) {
        // There are no contents for it here.
    }

    /**
     * Called from every onResume, so returning to the screen sends another screen view.
     */
    public final void trackPageView() {
        // A missing id or site extra falls back to -1. A missing title concatenates as the text
        // "null", giving "Entertainment - null".
        final long id = this.getIntent().getLongExtra("ent.extra.ID", -1L);
        final String newsSection = "Entertainment - " + this.getIntent().getCharSequenceExtra("ent.extra.TITLE");
        final String publishDate = this.getIntent().getStringExtra("ent.extra.PUBLISH_DATE");
        final String section = ArticleUtils.sectionName(
                this.getIntent().getByteExtra("ent.extra.SITE", (byte) -1));

        ArrayMap<String, String> bundle = new ArrayMap<>(8);
        bundle.put("screen_class", this.getClass().getSimpleName());
        bundle.put("screen_name", newsSection);
        bundle.put("content_id", Long.toString(id));
        bundle.put("content_type", "Specials");
        bundle.put("portal_section", section);
        bundle.put("publish_date", publishDate);

        // The audience interest is added only when the site's section name is exactly
        // "Entertainment".
        if (section.equals("Entertainment")) {
            bundle.put("audience_interest", "Entertainment");
        }

        final String url = this.getIntent().getStringExtra("ent.extra.URL");
        // The "/infocus/" test wins over "/kapusoprofiles/". A URL such as ".../infocus/x" sets
        // subsection "In Focus" and section "Lifestyle"; a URL with neither substring sets no
        // section keys.
        if (url.contains("/infocus/")) {
            bundle.put("subsection", "In Focus");
            bundle.put("section", "Lifestyle");
        }
        else if (url.contains("/kapusoprofiles/")) {
            bundle.put("section", "Kapuso Profiles");
        }

        this.sendScreenView(bundle);
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        final String url = this.getIntent().getStringExtra("ent.extra.URL");
        // The title is passed through sanitizeTitle. The same URL substrings select the section
        // here, "In Focus" or "Kapuso Profiles", and no section is set otherwise.
        final String title = AnalyticsActivity.sanitizeTitle(
                this.getIntent().getCharSequenceExtra("ent.extra.TITLE"));

        ChartbeatTracker chartbeat = new ChartbeatTracker(url, title);
        if (url.contains("/infocus/")) {
            chartbeat.setSections("In Focus");
        }
        else if (url.contains("/kapusoprofiles/")) {
            chartbeat.setSections("Kapuso Profiles");
        }

        return chartbeat;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ProfilePageBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // Base-class web view setup runs before the clients are installed and the URL is loaded.
        this.configureWebView(this.binding.scroller);

        final String url = this.getIntent().getStringExtra("ent.extra.URL");

        Timber.d("URL: %s", url);

        // Holds both the web view and the progress bar, so it can update the bar and apply the
        // zoom when loading finishes.
        this.chromeClient = new ProgressChromeClient(this.binding.scroller, this.binding.progressBar);
        this.binding.scroller.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only 400, 403 and 500 of the page itself (or of an unknown request) raise the
                // dialog. Other statuses and failed subresources are ignored.
                if ((request == null || request.isForMainFrame()) && (errorResponse.getStatusCode() == 403
                        || errorResponse.getStatusCode() == 400
                        || errorResponse.getStatusCode() == 500) && !errorShown) {
                    // Set before the dialog is shown, so a second error arriving while it is up is
                    // ignored. The dialog can only be closed with its button, which finishes the
                    // activity.
                    errorShown = true;
                    new AlertDialog.Builder(KapusoProfileActivity.this)
                            .setTitle(R.string.content_not_found_title)
                            .setMessage(R.string.content_not_found_message)
                            .setPositiveButton(R.string.content_not_found_button, this::finishOnDismiss)
                            .setCancelable(false)
                            .show();
                }
            }

            // Fits DialogInterface.OnClickListener and finishes the outer activity, not the
            // client.
            public final void finishOnDismiss(DialogInterface dialog, int which) {
                KapusoProfileActivity.this.finish();
            }
        });
        this.binding.scroller.setWebChromeClient(this.chromeClient);
        // The page is loaded only after both clients are installed, so its first progress and
        // error callbacks reach them.
        this.binding.scroller.loadUrl(url);
        this.binding.scroller.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The web view is destroyed after the base class's own teardown, and the binding is then
        // dropped.
        this.binding.scroller.destroy();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        this.binding.scroller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.binding.scroller.onResume();
        this.trackPageView();
    }

    /**
     * Adds nothing to ResultViewModel; it only fills the base class's view-model type with a Void
     * result.
     */
    public static class ProfileParams extends ResultViewModel<Void> { }

    public static class ProgressChromeClient extends PermissionChromeClient {
        public final WebView webView;
        public final ProgressBar progressBar;
        /**
         * Last scale passed to applyTextZoom; it is reapplied whenever a load reaches 100.
         */
        public float textZoom;

        public ProgressChromeClient(WebView webView, ProgressBar progressBar) {
            this.webView = webView;
            this.progressBar = progressBar;
        }

        /**
         * Applies the zoom at once only if the bar already reads 100; otherwise onProgressChanged
         * applies the stored value when loading completes. For example, a scale of 1.1 gives 110
         * percent.
         */
        public void applyTextZoom(float textZoom) {
            this.textZoom = textZoom;
            if (progressBar.getProgress() == 100) {
                webView.getSettings().setTextZoom((int) (textZoom * 100));
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // The bar is visible while progress is below 100 and gone at 100.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);

            if (newProgress == 100) {
                view.getSettings().setTextZoom((int) (textZoom * 100));
            }
        }
    }
}
