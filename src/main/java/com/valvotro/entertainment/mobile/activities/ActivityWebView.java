/*
 * Shows one piece of content inside a WebView, with a title bar, a back button and a bookmark
 * toggle. onCreate finds the views, then setupViews builds the title, sets the bookmark state from
 * the shared AppConfig cache, creates the analytics tracker, configures and loads the WebView, and
 * shows the loading indicator. A bookmark tap either adds the item or removes it through
 * ApiClient, depending on AppConfig.canBookmark. The activity shares state with other screens
 * through static fields: AppConfig.bookmarks, AppConfig.canBookmark, AppConfig.bookmarkView and
 * loadingLayout. The lifecycle overrides forward pause and resume to the WebView.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.data.remote.ApiClient;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import j.a.a.s.d_2;

import java.util.HashMap;
import java.util.Map;

public class ActivityWebView extends AppCompatActivity {

    WebView webView;
    TextView statusText;
    ImageView bookmarkButton;
    ProgressBar progressBar;
    GoogleAnalytics defaultTracker, dispatchTracker;
    Tracker analytics;
    /**
     * Static, so code outside this activity can reach the loading overlay; removeBookmark shows it
     * before its request.
     */
    public static View loadingLayout;

    /**
     * Hides the progress bar and the "Loading" text once a page either finishes or fails, so
     * neither stays on screen after an error.
     */
    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-empty "sid" session value; without one it shows dialog "16" and sends nothing. A
     * null cached list counts as having no bookmarks, so the 50-item cap is only checked against a
     * loaded cache.
     */
    private void addBookmark(SharedPreferences preferences) {
        if (!preferences.getString("sid", "").isEmpty()) {
            AppUtils.trackEvent(analytics, "UI_BOOKMARKS_CLICKS", "android_add_bookmark", getIntent().getStringExtra("title"), this);
            // bookmarks are capped at 50
            if (AppConfig.bookmarks == null || AppConfig.bookmarks.size() < 50) {
                // Disabled before the request is sent, so repeated taps do not send duplicate add
                // requests.
                AppConfig.bookmarkView.setEnabled(false);
                ApiClient.addBookmark(ActivityWebView.this, preferences.getString("sid", ""),
                        getIntent().getStringExtra("id"), getIntent().getStringExtra("type"));
            } else {
                DialogUtils.showLimitDialog(getSupportFragmentManager());
            }
        } else {
            DialogUtils.showDialog(getSupportFragmentManager(), "16");
        }
    }

    private void initViews() {
        loadingLayout = (View) findViewById(R.id.layout_loading);
        AppConfig.mainLayout = (ViewGroup) findViewById(R.id.mainLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress_loading);
        statusText = (TextView) findViewById(R.id.txt_status);
        webView = (WebView) findViewById(R.id.web_inapp);
        bookmarkButton = (ImageView) findViewById(R.id.btn_bookmark);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Checks the network before touching preferences. canBookmark starts true and becomes false
     * only when updateBookmarkIcon finds this item's id in the cache, so a tap adds items that are
     * not cached and removes items that are.
     */
    private void onBookmarkClicked(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            SharedPreferences preferences = getSharedPreferences("user_informations", MODE_PRIVATE);
            if (AppConfig.canBookmark) {
                addBookmark(preferences);
            } else {
                removeBookmark(preferences);
            }
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a one-entry batch in the same b[i][c]/b[i][t] form that BookmarkList uses for its
     * multi-delete, with index 0 holding this item's content id and type.
     */
    private void removeBookmark(SharedPreferences preferences) {
        AppConfig.bookmarkView.setEnabled(false);
        loadingLayout.setVisibility(View.VISIBLE);
        AppUtils.trackEvent(analytics, "UI_BOOKMARKS_CLICKS", "android_remove_bookmark", getIntent().getStringExtra("title"), this);

        Map<String, String> params = new HashMap<>();
        params.put("b[0][c]", getIntent().getStringExtra("id"));
        params.put("b[0][t]", getIntent().getStringExtra("type"));

        ApiClient.updateBookmarks(ActivityWebView.this, preferences.getString("sid", ""), params,
                getIntent().getStringExtra("id"),
                getIntent().getStringExtra("type"));
    }

    private void setupBackButton() {
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this::onBackClicked);
    }

    /**
     * Must run after initViews because it uses bookmarkButton. It resets canBookmark to true for
     * every new screen, lets updateBookmarkIcon switch it off, then publishes the button through
     * AppConfig.bookmarkView for addBookmark and removeBookmark.
     */
    private void initBookmarkState() {
        AppConfig.canBookmark = true;
        showBookmarkButton();
        updateBookmarkIcon();
        AppConfig.bookmarkView = bookmarkButton;
    }

    /**
     * Adds a query marker based on the "from" extra. For example, with url "X" and from
     * "bookmarklist", url becomes "X?bookmarks"; that is not "my_favorites", so finalUrl stays
     * "X?bookmarks". With from "my_favorites", finalUrl is "X?favorites". The page is then POSTed
     * with the body returned by d_2.a.
     */
    private void loadPostUrl(String url) {
        String finalUrl;
        if (getIntent().getExtras().get("from").equals("bookmarklist")) {
            url = url + "?bookmarks";
        }

        if (getIntent().getExtras().get("from").equals("my_favorites")) {
            finalUrl = url + "?favorites";
        } else {
            finalUrl = url;
        }

        webView.postUrl(finalUrl, d_2.a("&d=android", "BASE64"));
    }

    /**
     * analytics is the tracker that trackEvent receives on bookmark taps. The second
     * GoogleAnalytics handle sets the local dispatch period to 1 second.
     */
    private void setupAnalytics() {
        defaultTracker = GoogleAnalytics.getInstance(this);
        analytics = defaultTracker.newTracker("UA-XXXXXXXX-X");
        dispatchTracker = GoogleAnalytics.getInstance(this);
        dispatchTracker.setLocalDispatchPeriod(1);
        dispatchTracker.newTracker(AppConfig.trackingId);
    }

    private void configureWebView() {
        loadContent();
        webView.setWebViewClient(new PageLoadClient());
        enableDebugging();
    }

    /**
     * Turns on remote WebView debugging only when the app is built debuggable. The static call
     * needs API 19 (KitKat) or higher.
     */
    private void enableDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    private void configureSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Type "16" content is loaded with a POST through loadPostUrl. Any other type, or no type
     * extra, is loaded with a plain GET of the "url" extra.
     */
    private void loadContent() {
        String url = getIntent().getStringExtra("url");

        if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("16")) {
            loadPostUrl(url);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The order matters: hideSocialLinks runs after showLoading, so for social profile URLs it
     * hides the progress bar and status text that showLoading has just shown.
     */
    private void setupViews() {
        addTitleBar();
        setupBackButton();
        initBookmarkState();
        setupAnalytics();
        initWebView();
        showLoading();
        hideSocialLinks();
    }

    private void showBookmarkButton() {
        bookmarkButton.setVisibility(View.VISIBLE);
        bookmarkButton.setOnClickListener(this::onBookmarkClicked);
    }

    /**
     * Compares each cached content_id with this screen's "id" extra. A match shows the active icon
     * and clears canBookmark, so the next tap removes the bookmark. A null cache leaves the
     * default add state.
     */
    private void updateBookmarkIcon() {
        if (AppConfig.bookmarks == null) return;

        for (int i = 0; i < AppConfig.bookmarks.size(); i++) {
            if (AppConfig.bookmarks.get(i).get("content_id").equals(getIntent().getStringExtra("id"))) {
                bookmarkButton.setImageResource(R.drawable.bookmark_active);
                AppConfig.canBookmark = false;
            }
        }
    }

    /**
     * Checks the "url" extra against three fixed social-profile prefixes. These pages get no
     * bookmark button and no loading indicator.
     */
    private void hideSocialLinks() {
        boolean isSocialContent = getIntent().hasExtra("url") && (
                getIntent().getStringExtra("url").contains("https://m.facebook.com/ExampleMedia") ||
                        getIntent().getStringExtra("url").contains("https://m.twitter.com/ExampleMedia") ||
                        getIntent().getStringExtra("url").contains("https://m.instagram.com/ExampleMedia")
        );

        if (isSocialContent) {
            bookmarkButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }

    private void addTitleBar() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView titleView = new TitleTextView(this);

        FontUtils.applyFont(this, titleView, FontUtils.TITLE_FONT);
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        titleView.setLetterSpacing(10);

        // "NEWS" only when the "type" extra is exactly "news"; a missing extra or any other value
        // gives "ENTERTAINMENT".
        String titleText = (getIntent().hasExtra("type") &&
                getIntent().getStringExtra("type").equals("news"))
                ? "NEWS"
                : "ENTERTAINMENT";

        titleView.setText(titleText);
        container.addView(titleView);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText("Loading");
        statusText.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        configureSettings();
        configureWebView();
    }

    /**
     * Pauses the WebView and finishes the activity after the default back handling; the toolbar
     * home item and the back button both come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.onPause();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the session each time the activity comes back from the stopped state.
        AppUtils.refreshSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared skipResumeCheck flag each time the activity becomes visible.
        AppConfig.skipResumeCheck = false;
    }
}
