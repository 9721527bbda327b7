/*
 * Shows one entertainment video item. onCreate wires the toolbar, bookmark button, theme and size
 * panel, share buttons, points banner, ads, Facebook login and share callbacks and two analytics
 * trackers, then asks ApiClient for the content named by the intent's "id" extra. The JSON comes
 * back through onContentFetched, which parses it into videoData and, for a record marked live and
 * mobile, renders the title and body into two WebViews, logs a screen view and checks for points.
 * Most click handlers read videoData.get(0), so they expect that fetch to have finished. Bookmark
 * state is held in static AppConfig fields, and the display theme and size are saved under the
 * "config" preference.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.InteractiveScrollView;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.data.PointsPresenter;
import com.valvotro.entertainment.mobile.data.api.ApiClient;
import com.valvotro.entertainment.mobile.listeners.ArticleListener;
import com.valvotro.entertainment.mobile.model.PointsEvent;
import com.valvotro.entertainment.mobile.tracking.AnalyticsTracker;
import com.valvotro.entertainment.mobile.utils.AlexaPingTask;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.bookmarks.BookmarkStore;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * onContentFetched is the listener callback that ApiClient.fetchContent drives, since loadContent
 * passes this activity as the listener. Its callbackResId argument is not read here.
 */
@SuppressWarnings("deprecation")
public class VideosContentv2 extends BaseActivity implements ArticleListener{

    /**
     * This field is static, so each new instance replaces it with its own loading view. It is
     * shown while a fetch or a bookmark removal is pending, and hidden when content arrives, when
     * a page finishes theming or on a connection error.
     */
    public static View loadingLayout;
    WebView titleWebView, contentWebView;
    TextView statusText;
    LinearLayout shareLayout, contentLayout;
    /**
     * Holds the records from AppUtils.parseContent. Only element 0 is ever read, by rendering,
     * sharing, bookmarking and points. It starts as an empty list until content arrives.
     */
    ArrayList<HashMap<String, String>> videoData;
    ImageView shareFbButton, shareTwitterButton, shareEmailButton, reduceSizeButton, increaseSizeButton;
    ImageView defaultThemeButton, darkThemeButton, sepiaThemeButton;
    PointsPresenter pointsTask;
    RelativeLayout pointsLayout;
    TextView txtPointsNote;
    ImageView imgPointsIcon;
    /**
     * Both fields come from GoogleAnalytics.getInstance(this).
     */
    GoogleAnalytics analytics, analyticsDispatcher;
    /**
     * defaultTracker receives UI click events. contentTracker receives the screen view in
     * trackVideoView.
     */
    Tracker defaultTracker, contentTracker;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    LinearLayout themeSizeLayout;
    String siteName, body, title;
    /**
     * The increase and decrease handlers keep fontSize in the range 0 to 2. theme is 0 for
     * default, 1 for dark and 2 for sepia. Both are saved on the back button and read again by
     * applyWebTheme.
     */
    int fontSize = 0;
    int theme = 0;
    /**
     * Tracks whether themeSizeLayout is currently shown, so toggleThemePanel knows which way to
     * switch.
     */
    boolean themePanelVisible = false;
    /**
     * Makes checkPointsGain send at most one points request for each instance of this screen.
     */
    private boolean pointsRequested = false;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_videos_content_v2);
        Log.e("DEBUG_vid","onCreate");

        themeSizeLayout = findViewById(R.id.theme_size);
        // canBookmark is reset to true for this item. It is cleared below if the item is already
        // bookmarked, which makes the bookmark button remove instead of add.
        AppConfig.canBookmark = true;


        LinearLayout containerTitle = findViewById(R.id.container_title);
        LinearLayout followUs = findViewById(R.id.follow_us);
        TitleTextView headerTitle = new TitleTextView(this);
        FontUtils.applyFont(this, headerTitle, FontUtils.DEFAULT_FONT);
        headerTitle.setTextSize(12);
        headerTitle.setTextColor(Color.WHITE);
        headerTitle.setLetterSpacing(10);
        headerTitle.setText("ENTERTAINMENT");
        containerTitle.addView(headerTitle);

        ImageView btnBack = (ImageView) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(v-> onBackClick(v));


        AppConfig.mainLayout = (ViewGroup) findViewById(R.id.main_layout);


        ImageView imgBookmark = (ImageView) findViewById(R.id.btn_bookmark);
        imgBookmark.setVisibility(View.VISIBLE);
        imgBookmark.setOnClickListener(v-> onBookmarkClick(v));

        // Each saved bookmark's "content_id" is compared with the intent id. Any match marks the
        // button active and switches it to removal mode.
        if (AppConfig.bookmarks != null) {
            for (int x = 0; x < AppConfig.bookmarks.size(); x++) {
                if (AppConfig.bookmarks.get(x).get("content_id").equals(getIntent().getStringExtra("id"))) {
                    imgBookmark.setImageResource(R.drawable.bookmark_active);
                    AppConfig.canBookmark = false;
                }
            }
        }
        // The button is kept in a static field so that addBookmark and other bookmark code can
        // change its image and enabled state.
        AppConfig.bookmarkButton = imgBookmark;

        ImageView imgThemeSize = (ImageView) findViewById(R.id.btn_theme_size);
        imgThemeSize.setVisibility(View.VISIBLE);
        imgThemeSize.setOnClickListener(v-> toggleThemePanel(v));

        reduceSizeButton = (ImageView) findViewById(R.id.reduce_size);
        increaseSizeButton = (ImageView) findViewById(R.id.inrease_size);
        defaultThemeButton = (ImageView) findViewById(R.id.theme1);
        darkThemeButton = (ImageView) findViewById(R.id.theme2);
        sepiaThemeButton = (ImageView) findViewById(R.id.theme3);


        reduceSizeButton.setOnClickListener(v-> decreaseFontSize(v));
        increaseSizeButton.setOnClickListener(v-> increaseFontSize(v));
        defaultThemeButton.setOnClickListener(v-> setDefaultTheme(v));
        darkThemeButton.setOnClickListener(v-> setDarkTheme(v));
        sepiaThemeButton.setOnClickListener(v-> setSepiaTheme(v));

        pointsLayout = (RelativeLayout) findViewById(R.id.ll_save_points);
        txtPointsNote = (TextView) findViewById(R.id.txt_save_points_message);
        imgPointsIcon = (ImageView) findViewById(R.id.img_save_points_icon);
        loadingLayout = (View) findViewById(R.id.layout_loading);

        // Tapping the points icon goes into the same share flow that the points banner promotes.
        imgPointsIcon.setOnClickListener(v-> onShareClick(v));


        PublisherAdView publisherAdView = findViewById(R.id.adView);
        PublisherAdView publisherAdView2 = findViewById(R.id.publisherAdView);
        // A single request is built and used for both ad slots.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherAdView2.loadAd(adRequest);
        publisherAdView.loadAd(adRequest);

        applyFonts();

        // The SDK is initialised before CallbackManager and ShareDialog are created, because both
        // rely on it.
        FacebookSdk.sdkInitialize(this);

        callbackManager = CallbackManager.Factory.create();

        // A successful login needs no handling here. On an authorization error with a live token,
        // the user is logged out so that the next attempt starts fresh.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

            }

            @Override
            public void onCancel() {
                Toast.makeText(VideosContentv2.this, "Login Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                Toast.makeText(VideosContentv2.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
        });

        // Share results come through the same callbackManager. onActivityResult has to forward to
        // it, or none of these callbacks run.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
                Toast.makeText(VideosContentv2.this, "Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(VideosContentv2.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
        });

        //Tracker
        analytics = GoogleAnalytics.getInstance(this);
        defaultTracker = analytics.newTracker("UA-XXXXXXXX-X");
        analyticsDispatcher = GoogleAnalytics.getInstance(this);
        analyticsDispatcher.o(1);
        // The tracking id for content screen views comes from AppConfig, apart from the tracker
        // used for UI events.
        contentTracker = analytics.newTracker(AppConfig.contentTrackingId);

        titleWebView = (WebView) findViewById(R.id.wv_video_title);
        contentWebView = (WebView) findViewById(R.id.wv_video_content);
        InteractiveScrollView interactiveScrollView = (InteractiveScrollView) findViewById(R.id.scroll_content);

        statusText = (TextView) findViewById(R.id.txt_status);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        //Initialize Variables
        videoData = new ArrayList<HashMap<String, String>>();

        shareFbButton = (ImageView) findViewById(R.id.share_fb);
        shareFbButton.setOnClickListener(v-> onFacebookShareClick(v));

        shareTwitterButton = (ImageView) findViewById(R.id.share_twitter);
        shareTwitterButton.setOnClickListener(v-> onTwitterClick(v));

        shareEmailButton = (ImageView) findViewById(R.id.share_email);
        shareEmailButton.setOnClickListener(v-> onMailClick(v));

        ProgressDialog progress = new ProgressDialog(this);
        Intent itt = getIntent();
        // siteName is later sent with the points request. The "id" extra selects the content to
        // fetch.
        siteName = itt.getStringExtra("site");
        String id = itt.getStringExtra("id");
        String site = itt.getStringExtra("site");
        loadContent(id, site);
    }

    /**
     * When a network is available, this starts the fetch with callback id 1 and shows the loading
     * view, and the result arrives in onContentFetched. Offline, it hides the loading view and
     * shows the no-connection message instead. The site argument is not read.
     */
    private void loadContent(String id, String site) {

        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient.fetchContent(this, id, 1);
            loadingLayout.setVisibility(View.VISIBLE);

        } else {
            loadingLayout.setVisibility(View.GONE);
            statusText.setText(getString(R.string.no_connection));
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A user counts as logged in when user_informations is not empty and its username is not
     * blank. A logged-in user goes to ShareActivity with the first record's fields and the fixed
     * classification "6" and section "600". Anyone else goes to Login with origin "1" plus the
     * site and id extras, and this screen then finishes.
     */
    private void onShareClick(View view) {

        hidePointsViews();
        SharedPreferences pref = getSharedPreferences("user_informations", MODE_PRIVATE);

        if (pref.getAll().size() > 0 && ! pref.getString("username", "").equals("")) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("web_url", videoData.get(0).get("web_url"));
            intent.putExtra("title", videoData.get(0).get("title"));
            intent.putExtra("image", videoData.get(0).get("image"));
            intent.putExtra("classification_id", "6");
            intent.putExtra("section_id", "600");
            intent.putExtra("content_id", videoData.get(0).get("id"));
            intent.putExtra("username", pref.getString("username", ""));
            intent.putExtra("kapuso_points", videoData.get(0).get("kapuso_points"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Login.class);
            intent.putExtra("origin","1");
            intent.putExtra("site",getIntent().getExtras().getString("site"));
            intent.putExtra("id", getIntent().getExtras().getString("id"));
            startActivity(intent);
            finish();
        }
    }

    private void onMailClick(View v) {
        mailShare();
    }

    private void onTwitterClick(View v) {
        twitterShare();
    }

    private void onFacebookShareClick(View v) {
        facebookShare();
    }

    /**
     * This is the action on the "View Items" snackbar. It logs the click and opens the bookmark
     * list.
     */
    private void onBookmarksClick(View view) {

        AppUtils.sendEvent(defaultTracker, "UI_BOOKMARKS_CLICKS", "android_view_bookmark", this);
        startActivity(new Intent(this, BookmarkList.class));

    }

    /**
     * Taps before content has loaded are ignored, and offline taps only show a toast. In add mode
     * a non-empty "sid" is required, or a login dialog is shown. In removal mode the button is
     * disabled, the loading view is shown, and the server gets b[0][c]=id and b[0][t]="2". "2" is
     * the type code that every bookmark and points call in this class uses.
     */
    private void onBookmarkClick(View view) {
        if (videoData == null || videoData.isEmpty()) return;
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppConfig.canBookmark) {
                SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);
                if (! userInformations.getString("sid", "").isEmpty()) {

                    AppUtils.sendLabeledEvent(defaultTracker, "UI_BOOKMARKS_CLICKS", "android_add_bookmark", videoData.get(0).get("title"), this);

                    // The cap is 50. With 49 bookmarks the add goes ahead; at 50 or more the limit
                    // dialog is shown instead.
                    if (AppConfig.bookmarks != null && AppConfig.bookmarks.size() >= 50) {
                        DialogUtils.showBookmarkLimitDialog(z());
                    } else {
                        // The button is disabled here to block a second tap while the add is in
                        // progress.
                        AppConfig.bookmarkButton.setEnabled(false);

                        addBookmark();
                    }
                } else
                    DialogUtils.showLoginDialog(z(), "2");
            } else {
                AppConfig.bookmarkButton.setEnabled(false);
                loadingLayout.setVisibility(View.VISIBLE);

                AppUtils.sendLabeledEvent(defaultTracker, "UI_BOOKMARKS_CLICKS", "android_remove_bookmark", videoData.get(0).get("title"), this);

                SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);

                Map<String, String> params = new HashMap<String, String>();
                params.put("b[0][c]", videoData.get(0).get("id"));
                params.put("b[0][t]", "2");

                ApiClient.removeBookmarks(this, userInformations.getString("sid", ""), params, videoData.get(0).get("id"), "2");
            }
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This does nothing until content has loaded. It first saves "<id>-2," under failed_bookmarks,
     * so id 123 gives "123-2,". It then sends the server request and writes the same item to the
     * local BookmarkStore.
     */
    private void addBookmark() {

        if (videoData != null && ! videoData.isEmpty()) {
            AppUtils.savePreference(this, "failed_bookmarks", videoData.get(0).get("id") + "-2,");

            AppConfig.bookmarkButton.setEnabled(false);

            // The timestamp uses the US locale, so its digits and layout do not depend on the
            // device locale.
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());

            SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);
            ApiClient.addBookmark(this, userInformations.getString("sid", ""), videoData.get(0).get("id"), "2");
            // getAll must run while the store is open. Refreshing AppConfig.bookmarks lets the
            // 50-item check and the lookup in onCreate see the new entry.
            BookmarkStore.open(this);
            BookmarkStore.insert(videoData.get(0).get("id"), "2", videoData.get(0).get("title"), videoData.get(0).get("image"), today);
            AppConfig.bookmarks = BookmarkStore.getAll();
            BookmarkStore.close();
            AppConfig.bookmarkButton.setImageResource(R.drawable.bookmark_active);
            // From now on the next tap on the bookmark button takes the removal path.
            AppConfig.canBookmark = false;
            Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout), "Bookmarked video.", Snackbar.LENGTH_SHORT);
            snackbar.setAction("View Items", v-> onBookmarksClick(v));
            snackbar.Z(getResources().getColor(R.color.apple_green));
            View sbView = snackbar.B();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            // From API 23 the snackbar text is centred with text alignment; older versions use
            // horizontal gravity.
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            snackbar.N();

            // The button is enabled again only after the local store, the button image and the
            // snackbar are all updated.
            AppConfig.bookmarkButton.setEnabled(true);
        }
    }


    private void applyFonts(){
        FontUtils.applyFont(this, findViewById(R.id.textView11), FontUtils.DEFAULT_FONT);
    }

    /**
     * The current size and theme are saved under "config" before leaving, and applyWebTheme reads
     * them back when a page finishes.
     */
    private void onBackClick(View view) {
        AppUtils.saveDisplayConfig(fontSize, theme, this, "config");
        onBackPressed();
    }

    /**
     * This runs after each content page finishes loading. It reads "theme" and "size" from the
     * "config" JSON and maps theme 1 to #292929, 2 to #fbf0d9 and anything else to #ffffff. It
     * applies the theme and text size to both WebViews, then swaps the loading and status views
     * for the content. Any exception, such as a missing preference or key, is only printed, and
     * every step after it is skipped.
     */
    private void applyWebTheme() {
        try {
            JSONObject configObject = new JSONObject(AppUtils.readPreference(this, "config"));
            // Any unsaved panel choices in theme and fontSize are overwritten here with the saved
            // values.
            theme = configObject.getInt("theme");
            fontSize = configObject.getInt("size");
            String bcolor = "#ffffff";

            if(theme == 1)
                bcolor = "#292929";
            else if(theme == 2)
                bcolor = "#fbf0d9";

            contentLayout.setBackgroundColor(Color.parseColor(bcolor));
            AppUtils.applyTheme(titleWebView, theme);
            AppUtils.applyTheme(contentWebView, theme);
            AppUtils.applyTextSize(titleWebView.getSettings(), fontSize);
            AppUtils.applyTextSize(contentWebView.getSettings(), fontSize);

            if(statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE){
                loadingLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }

            contentLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This client is set only on the body WebView; the title WebView keeps the default behaviour.
     */
    private class ContentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks use contains, not a prefix test. A URL with "http" and no "youtube" opens
            // in ActivityWebView. One with both goes to an external app through a browsable VIEW
            // intent. Anything else returns false, so the WebView loads it itself.
            if(url.contains("http") && ! url.contains("youtube")){
                Intent intent = new Intent(VideosContentv2.this,
                        ActivityWebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            } else if(url.contains("http") && url.contains("youtube")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error is reported only as a toast that shows the description and the code.
            Toast.makeText(VideosContentv2.this, description  + " errorcode="+ errorCode, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The saved theme is applied before the superclass runs, each time a page finishes.
            applyWebTheme();
            super.onPageFinished(view, url);
        }

    }

    /**
     * The record's "url" is split on "/". The category is its second part only when the first part
     * is "tv" and the URL is not excluded, so "tv/showname/clip" gives the category "showname".
     * The screen path gets a suffix based on the "from" extra, for example
     * "/entertainment/tv/showname/clip?android&bookmarks" when it is "bookmarklist".
     */
    private void trackVideoView(Map<String, String> video) {

        String screenPath, category = "";

        String[] videoURLSplit = video.get("url").split("/");
        // The url must contain at least one "/", because index 1 is read here even when no
        // category is used.
        Log.e("url_split", video.get("url") + " - " + videoURLSplit[1]);
        if (videoURLSplit[0].equals("tv") && ! AppUtils.isExcludedUrl(video.get("url")))
            category = videoURLSplit[1];

        if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("bookmarklist"))
            screenPath = "/entertainment/" + video.get("url") + "?android&bookmarks";
        else if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("my_favorites"))
            screenPath = "/entertainment/" + video.get("url") + "?android&favorites";
        else
            screenPath = "/entertainment/" + video.get("url") + "?android";

        AppUtils.sendScreenView(contentTracker, screenPath, video.get("title"), video.get("author"), AppUtils.getTypeName(this, video.get("type")), video.get("type_id"),
                video.get("publish_date"), this, video.get("youtube"), category);

    }

    /**
     * Each "%" in the title becomes "%25" before URL-decoding, so a literal percent survives while
     * "+" still turns into a space. "100% A+B" becomes "100%25 A+B", which decodes to "100% A B".
     * If decoding throws IllegalArgumentException, the raw title is used.
     */
    private void renderContent(Map<String, String> video) {

        body = video.get("body");
        title = video.get("title");
        String credit = "";

        if(!video.get("author").isEmpty())
            credit = "by " + video.get("author");

        if(title.contains("%"))
            title = title.replaceAll("[%]", "%25");

        try {
            title = URLDecoder.decode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            title = URLDecoder.decode(title);
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            title = video.get("title");
        }

        String datePosted;
        // A post_date that starts with a digit is parsed as "yyyy-MM-dd HH:mm:ss" and shown as
        // "MMMM dd, yyyy", so month 03 day 05 reads "March 05, ...". If parsing fails, date stays
        // null, the format call throws and the date is left blank. An empty value or text that
        // does not start with a digit is shown as it is.
        if (video.get("post_date").length() > 0 && AppUtils.isNumeric(video.get("post_date").substring(0,1))){
            SimpleDateFormat formatterPost = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = null;
            try {
                date = formatterPost.parse(video.get("post_date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy",Locale.US);
            try {
                datePosted = formatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                datePosted = "";
            }

        } else {
            datePosted = video.get("post_date");
        }


        //For Article Title
        String titleStart = "<html><head><style type=\"text/css\"> @font-face { font-family:\"Roboto-Regular\";\nsrc: url(\"file:///android_asset/Roboto-Regular.ttf\")\n} font_reg { font-family:\"Roboto-Regular\"}" +
                "@font-face { font-family:\"Roboto-Light\";\nsrc: url(\"file:///android_asset/Roboto-Light.ttf\")\n} font_light { font-family:\"Roboto-Light\"}" +
                "</style></head><body><b><font size=\"3\"><font_reg>";
        String titleEnd = "</font_reg></font></b><font size=\"0\"><br><br><font_reg>"+ datePosted + "</font_reg><br /></font><font_reg></font_reg></body></html>";
        String postBodyStart = "<html><head><style type=\"text/css\"> @font-face { font-family:\"Roboto-Regular\";\nsrc: url(\"file:///android_asset/Roboto-Regular.ttf\")\n} font_reg { font-family:\"Roboto-Regular\"}" +
                "@font-face { font-family:\"Roboto-Light\";\nsrc: url(\"file:///android_asset/Roboto-Light.ttf\")\n} font_light { font-family:\"Roboto-Light\"}" +
                "</style></head><body><font size=\"2\"><font_light>";
        String postBodyEnd = "</font_light></font><font_reg></font_reg><br><br><br></body></html>";

        String bodycontent = postBodyStart + body + postBodyEnd;
        String titlecontent = titleStart + title + titleEnd;

        // Each page is loaded with a base URL, so relative links and resources in the body resolve
        // against that site. A transparent background lets contentLayout's theme colour show
        // through.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.loadDataWithBaseURL("https://www.broadcaster.example", bodycontent, "text/html", "UTF-8", null);
        contentWebView.setWebViewClient(new ContentWebViewClient());
        contentWebView.setBackgroundColor(Color.TRANSPARENT);

        titleWebView.getSettings().setJavaScriptEnabled(true);
        titleWebView.loadDataWithBaseURL("https://www.broadcaster.example", titlecontent, "text/html", "UTF-8", null);
        titleWebView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings contentSettings = contentWebView.getSettings();
        WebSettings titleSettings = titleWebView.getSettings();

        // AppConfig.textSize 0, 1 or 2 maps to SMALLER, NORMAL or LARGER; any other value leaves
        // the setting alone. When the content page finishes, applyWebTheme then applies the saved
        // fontSize to both WebViews.
        if (AppConfig.textSize == 0) {
            contentSettings.setTextSize(WebSettings.TextSize.SMALLER);
            titleSettings.setTextSize(WebSettings.TextSize.SMALLER);
        }
        if (AppConfig.textSize == 1) {
            contentSettings.setTextSize(WebSettings.TextSize.NORMAL);
            titleSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }
        if (AppConfig.textSize == 2) {
            contentSettings.setTextSize(WebSettings.TextSize.LARGER);
            titleSettings.setTextSize(WebSettings.TextSize.LARGER);
        }

    }

    /**
     * The display event is logged only when the panel opens, not when it closes.
     */
    private void toggleThemePanel(View view) {
        if(themePanelVisible == false){
            themeSizeLayout.setVisibility(View.VISIBLE);
            AppUtils.sendEvent(defaultTracker, "UI_DISPLAY_CLICKS", "android_display", this);
            themePanelVisible = true;
        } else {
            themeSizeLayout.setVisibility(View.GONE);
            themePanelVisible = false;
        }
    }

    /**
     * These colours match the ones applyWebTheme uses for the same theme numbers, so a saved theme
     * brings back the same background.
     */
    private void setDarkTheme(View view) {
        theme = 1;
        AppUtils.applyTheme(titleWebView, theme);
        AppUtils.applyTheme(contentWebView, theme);
        contentLayout.setBackgroundColor(Color.parseColor("#292929"));

        AppUtils.sendEvent(defaultTracker, "UI_DISPLAY_CLICKS", "android_dark_theme", VideosContentv2.this);
    }

    private void setDefaultTheme(View view) {
        theme = 0;
        AppUtils.applyTheme(titleWebView, theme);
        AppUtils.applyTheme(contentWebView, theme);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        AppUtils.sendEvent(defaultTracker, "UI_DISPLAY_CLICKS", "android_default_theme", VideosContentv2.this);
    }

    /**
     * The sepia colour #fbf0d9 is the one applyWebTheme uses for theme 2.
     */
    private void setSepiaTheme(View view) {
        theme = 2;
        AppUtils.applyTheme(titleWebView, theme);
        AppUtils.applyTheme(contentWebView, theme);
        contentLayout.setBackgroundColor(Color.parseColor("#fbf0d9"));

    }

    /**
     * The size is capped at 2, so at 2 a tap does nothing and logs nothing, while from 0 it moves
     * to 1. The new size is saved only when the back button is used.
     */
    private void increaseFontSize(View view) {
        if(fontSize < 2 ) {
            fontSize += 1;
            AppUtils.applyTextSize(titleWebView.getSettings(), fontSize);
            AppUtils.applyTextSize(contentWebView.getSettings(), fontSize);
            AppUtils.sendEvent(defaultTracker, "UI_DISPLAY_CLICKS", "android_font_increase", VideosContentv2.this);
        }
    }

    /**
     * The size cannot go below 0, so at 0 a tap does nothing and logs nothing.
     */
    private void decreaseFontSize(View view) {
        if(fontSize > 0 ) {
            fontSize -= 1;

            AppUtils.applyTextSize(titleWebView.getSettings(), fontSize);
            AppUtils.applyTextSize(contentWebView.getSettings(), fontSize);
            AppUtils.sendEvent(defaultTracker, "UI_DISPLAY_CLICKS", "android_font_decrease", VideosContentv2.this);
        }
    }

    /**
     * The score is stored as a string with "0" as the default, so a stored "15" plus 5 is saved as
     * "20". A stored value that is not numeric throws NumberFormatException.
     */
    public void addScore(int points){

        SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);
        int newPoints =  Integer.parseInt(userInformations.getString("score", "0")) + points;
        userInformations.edit()
                .putString("score",String.valueOf(newPoints))
                .apply();
    }

    /**
     * Points are shown and added only when the banner is hidden and the result status is "1", so
     * repeated calls while it is visible do not add to the score twice. points must parse as an
     * integer.
     */
    public void showPointsEarned(PointsEvent event, String points){
        if (pointsLayout.getVisibility() == View.GONE && event.getResult().getStatus().equals("1")) {
            pointsLayout.startAnimation(AnimationUtils.loadAnimation(VideosContentv2.this, R.anim.slide_down_points));
            pointsLayout.setVisibility(View.VISIBLE);
            txtPointsNote.setText("You earned " + points + " Kapuso Points");
            addScore(Integer.parseInt(points));
        }
    }

    /**
     * This slides in the same banner with a generic message, and only if the banner is not already
     * showing.
     */
    public void showPointsPrompt(String points){
        if (pointsLayout.getVisibility() == View.GONE) {
            pointsLayout.startAnimation(AnimationUtils.loadAnimation(VideosContentv2.this, R.anim.slide_down_points));
            pointsLayout.setVisibility(View.VISIBLE);
            txtPointsNote.setText(R.string.consume_you_could_earn);
        }
    }

    /**
     * This hides the banner, its note and its icon, each only if it is currently visible.
     */
    private void hidePointsViews() {
        if (pointsLayout.getVisibility() == View.VISIBLE){
            Log.e("DEBUG_vid","3: GONE");
            pointsLayout.setVisibility(View.GONE);

        }
        if (txtPointsNote.getVisibility() == View.VISIBLE){
            txtPointsNote.setVisibility(View.GONE);
        }
        if (imgPointsIcon.getVisibility() == View.VISIBLE){
            imgPointsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * This hides both the loading view and the status view, so only the toast reports the failure.
     */
    public void showConnectionError(){
        loadingLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        Toast.makeText(VideosContentv2.this, R.string.connection_problem, Toast.LENGTH_SHORT).show();
    }

    /**
     * The URL is parsed into a Uri and turned back into a string before it is passed as the "url"
     * extra.
     */
    public void openWebUrl(String url2) {
        Intent intent = new Intent(VideosContentv2.this,
                ActivityWebView.class);
        intent.putExtra("url", String.valueOf(Uri.parse(url2)));
        startActivity(intent);
    }

    /**
     * Offline, nothing happens. When the dialog cannot show link content, the no-network toast is
     * shown. Otherwise a link is shared with the first record's web URL, its formatted title and
     * its image.
     */
    public void facebookShare() {
        if (AppUtils.isNetworkAvailable(this)) {

            AppUtils.sendEvent(defaultTracker, "UI_CONTENT_SHARE", "android_facebook_share_videos_" + videoData.get(0).get("title"), this);

            if (ShareDialog.canShow(ShareLinkContent.class)) {

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(videoData.get(0).get("web_url")))
                        .s(AppUtils.formatTitle(videoData.get(0).get("title")))
                        .setImageUrl(Uri.parse(videoData.get(0).get("image")))
                        .build();
                ShareDialog.show(this, content);
            } else {
                Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This logs a social click and opens the channel page inside ActivityWebView.
     */
    public void followUsOnFB(View view) {
        AppUtils.sendEvent(defaultTracker, "UI_SOCIAL_CLICKS", "android_social_facebook_inside", this);
        openWebUrl("https://m.facebook.com/ExampleChannel");
    }

    public void followUsOnIG(View view) {

        AppUtils.sendEvent(defaultTracker, "UI_SOCIAL_CLICKS", "android_social_ig_inside", this);
        openWebUrl("https://m.instagram.com/ExampleChannel");

    }

    public void followUsOnTwitter(View view) {
        AppUtils.sendEvent(defaultTracker, "UI_SOCIAL_CLICKS", "android_social_twitter_inside", this);
        openWebUrl("https://m.twitter.com/ExampleChannel");
    }

    /**
     * The first record's web URL is passed to TwitterShare under the "ent.extra.URL" extra.
     */
    private void twitterShare() {
        if (AppUtils.isNetworkAvailable(this)) {

            AppUtils.sendEvent(defaultTracker, "UI_CONTENT_SHARE", "android_twitter_share_videos_" + videoData.get(0).get("title"), this);

            //Generate Intent to launch TwitterShare activity
            Intent intent = new Intent(this, TwitterShare.class);
            intent.putExtra("ent.extra.URL", videoData.get(0).get("web_url"));
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A mailto URI with no address limits the chooser to email apps. The subject is the title and
     * the body is the web URL.
     */
    private void mailShare() {
        if (AppUtils.isNetworkAvailable(this)) {

            AppUtils.sendEvent(defaultTracker, "UI_CONTENT_SHARE", "android_email_share_videos_" + videoData.get(0).get("title"), this);

            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            i.putExtra(Intent.EXTRA_SUBJECT, videoData.get(0).get("title"));
            i.putExtra(Intent.EXTRA_TEXT, videoData.get(0).get("web_url"));
            startActivity(Intent.createChooser(i, "Choose an Email client :"));
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Forwarding to callbackManager is what delivers the login and share results to the callbacks
     * registered in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        callbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * When a points request was started, it is cancelled and, if user_informations is not empty,
     * saved as pending with the same "6"/"600" codes the share flow uses. Both WebViews are paused
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(pointsTask != null) {
            pointsTask.setCancelled(true);

            SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);
            if(userInformations.getAll().size() > 0){
                pointsTask.savePendingPoints(videoData.get(0).get("web_url"),
                        videoData.get(0).get("title"),
                        videoData.get(0).get("image"),
                        "6", "600",
                        videoData.get(0).get("id"),
                        userInformations.getString("username", ""),
                        videoData.get(0).get("kapuso_points"));
            }
        }


        contentWebView.onPause();
        titleWebView.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The home button takes the same path as back, so it also cancels and saves pending
            // points.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebViews with the activity stops their work in the background; onResume
        // restarts them.
        contentWebView.onPause();
        titleWebView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppUtils.handleRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        contentWebView.onResume();
        titleWebView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This marks the app as being in the foreground whenever this screen starts.
        AppConfig.isInBackground = false;
    }

    /**
     * This needs the "gain_points" extra to be true and the record's points to parse above 0, so
     * "0" does nothing. A logged-in user triggers one PointsPresenter request with type "2". A
     * logged-out user sees the prompt instead, for example with "10" points.
     */
    private void checkPointsGain() {

        SharedPreferences userInformations = getSharedPreferences("user_informations", MODE_PRIVATE);

        if (getIntent().getBooleanExtra("gain_points", false) &&
                Integer.parseInt(videoData.get(0).get("kapuso_points")) > 0) {

            if (userInformations.getAll().size() > 0 && ! userInformations.getString("username", "").equals("")) {
                if (!pointsRequested) {
                    pointsTask = new PointsPresenter(this, this);
                    pointsTask.requestPoints("2",
                            siteName, getIntent().getStringExtra("id"),
                            userInformations.getString("username", ""),
                            videoData.get(0).get("kapuso_points"));
                    pointsRequested = true;
                }
            } else {
                showPointsPrompt(videoData.get(0).get("kapuso_points"));
            }
        }
    }

    @Override
    public void onContentFetched(String json, int callbackResId) {
        // The loading and status views are swapped for the content layout before the JSON is
        // checked, so a rejected record leaves an empty content area.
        if (statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
        if (contentLayout.getVisibility() == View.GONE)
            contentLayout.setVisibility(View.VISIBLE);

        videoData = AppUtils.parseContent(json);

        if (! videoData.isEmpty()) {
            Map<String, String> video = videoData.get(0);

            // Only a first record whose status and is_mobile are both "1" is rendered, tracked and
            // pinged, gets its video fragment loaded from the "youtube" field and is checked for
            // points.
            if ("1".equals(video.get("status")) && "1".equals(video.get("is_mobile"))) {
                renderContent(video);
                trackVideoView(video);
                // The ping URL is ApiConfig.BASE_URL followed by "entertainment/", the record's
                // url and "?alexa".
                new AlexaPingTask().execute(ApiConfig.BASE_URL + "entertainment/" + video.get("url") + "?alexa");
                loadVideoFragment(R.id.ll_video_fragment, video.get("youtube"));
                shareLayout.setVisibility(View.VISIBLE);
                checkPointsGain();
                AnalyticsTracker.getInstance().onContentViewed();
            }
        }


    }

}
