/*
 * Shows one article: onCreate binds the views, reads the saved theme and text size, starts the
 * ads, Facebook callbacks and two analytics trackers, then calls loadArticle.
 * ApiClient.fetchArticle answers through onArticleLoaded, which parses the JSON into the articles
 * list and, for a published mobile article, loads the cover and the WebView body, tracks the view
 * and may award points. Scroll callbacks on the InteractiveScrollView show a scroll-to-top button
 * and run the points logic at the bottom. Bookmarks, sharing and the theme menu all read element 0
 * of articles, and bookmark state is shared with other screens through static AppConfig fields.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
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
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.network.PointsPresenter;
import com.valvotro.entertainment.mobile.network.api.ApiClient;
import com.valvotro.entertainment.mobile.customviews.InteractiveScrollView;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.PointsEvent;
import com.valvotro.entertainment.mobile.utils.AlexaPingTask;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.database.BookmarkCache;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.analytics.AnalyticsTracker;
import com.valvotro.entertainment.mobile.interfaces.ArticleListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesContent extends BaseActivity implements ArticleListener {

    private static final Pattern videoEmbedPattern = Pattern.compile("<iframe .+? (src=\"https?://www\\.(site\\.example/.+?/evideo\\b.*?|youtube\\.com/embed/.+?)\").*?></iframe>");

    /**
     * Group 1 is post or video and group 2 is the URL-encoded href value, up to the next &amp;. An
     * iframe whose href is its last query parameter does not match and is left as is.
     */
    private static final Pattern facebookEmbedPattern = Pattern.compile("<iframe(?: | .+? )src=\"https://w(?:eb|ww)\\.facebook\\.com/plugins/(post|video).php\\?(?:.+?&amp;)?href=(.+?)&amp;.+?\".*?></iframe>");

    /**
     * Holds the page built by loadBody; its settings carry the text size and its theme is set
     * through AppUtils.applyWebViewTheme.
     */
    WebView webView;
    /**
     * Set from the "site" extra in onCreate and passed to earnPoints in onBottomReached and
     * awardPointsOnOpen.
     */
    String site;
    String title;
    /**
     * Either "by " plus the author or an empty string, and placed under the date in the generated
     * page.
     */
    String byline;
    /**
     * Raw article HTML from the "body" field, rewritten in place by convertFacebookEmbeds and then
     * convertVideoEmbeds before it is put into the page.
     */
    String body;
    /**
     * Static, so each onCreate overwrites it and loadingLayout with the newest activity's views.
     */
    public static TextView statusText;
    public static View loadingLayout;
    /**
     * Receives the UI click events for display, bookmarks, social and share actions; secondTracker
     * receives only the screen view from trackPageView.
     */
    Tracker tracker;
    Tracker secondTracker;

    ImageView twitterShareButton;
    ImageView emailShareButton;

    LinearLayout shareLayout;
    LinearLayout contentLayout;
    InteractiveScrollView scrollView;
    /**
     * Starts empty and is replaced in onArticleLoaded; only element 0 is ever read.
     */
    ArrayList<HashMap<String, String>> articles;

    /**
     * Measured WebView height in pixels, set once by the pre-draw listener in loadBody; while it
     * is 0, onScrollChanged shows the button for any positive scroll offset.
     */
    int contentHeight = 0;
    int screenHeight = 0;
    ImageView scrollTopButton;
    /**
     * Makes the points logic in onBottomReached run once per visit to the bottom; onScrollChanged
     * clears it when the user scrolls back above half the content.
     */
    boolean scrollTopShown = false;

 //for theme
    LinearLayout themeSizeLayout;
    ImageView reduceSizeButton;
    ImageView increaseSizeButton;
    ImageView defaultThemeButton;
    ImageView darkThemeButton;
    ImageView sepiaThemeButton;
    boolean themeMenuVisible = false;
    /**
     * Text size index kept between 0 and 2 by decreaseFont and increaseFont, loaded from the
     * "size" key of the config file and saved back by onBackClick.
     */
    int fontSize = 0;

 //for kapuso points
    private boolean pointsRequested = false;
    /**
     * Created only when points are requested; once it is non-null, onBackPressed submits points
     * through it.
     */
    PointsPresenter pointsService;
    RelativeLayout pointsLayout;
    TextView pointsText;
    ImageView pointsIcon;

 //for Face book share and login
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Only a change to portrait resets the scroll position to the top; landscape keeps the current
     * offset.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * loadArticle is called last because it uses loadingLayout and statusText, which are bound
     * further down in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_article_content);
        LinearLayout followLayout = (LinearLayout) findViewById(R.id.follow_us);
        // Reset to true for every article opened, then set to false below when this article is
        // already bookmarked, which makes toggleBookmark remove instead of add.
        AppConfig.canBookmark = true;
        themeSizeLayout = (LinearLayout) findViewById(R.id.theme_size);

        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView title = new TitleTextView(this);
        FontUtils.applyFont(this, title, FontUtils.defaultFont);
        title.setTextSize(12);
        title.setTextColor(Color.WHITE);
        title.setLetterSpacing(10);

        title.setText("ENTERTAINMENT");
        titleLayout.addView(title);

        ImageView backButton = (ImageView)findViewById(R.id.back_btn);
        backButton.setOnClickListener(this::onBackClick);

        AppConfig.mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        ImageView bookmarkIcon = (ImageView)findViewById(R.id.btn_bookmark);
        bookmarkIcon.setVisibility(View.VISIBLE);

        bookmarkIcon.setOnClickListener(this::toggleBookmark);
        if(AppConfig.bookmarks != null){
            // The loop has no break, so every cached bookmark is checked; any match on content_id
            // against the "id" extra marks the icon active.
            for (int x = 0; x < AppConfig.bookmarks.size(); x++) {
                if (AppConfig.bookmarks.get(x).get("content_id").equals(getIntent().getStringExtra("id"))) {
                    bookmarkIcon.setImageResource(R.drawable.bookmark_active);
                    AppConfig.canBookmark = false;
                }
            }
        }
        // Stored statically so addBookmark and toggleBookmark can disable, enable and repaint the
        // same icon.
        AppConfig.bookmarkButton = bookmarkIcon;

        // The "config" file holds JSON with integer "theme" and "size"; any failure, such as a
        // missing file or key, is printed and leaves theme and fontSize at 0.
        try {
            String filename = "config";
            String data = AppUtils.readFromFile(this, filename);
            JSONObject b = new JSONObject(data);
            theme = b.getInt("theme");
            fontSize = b.getInt("size");
        } catch(Exception e) { e.printStackTrace(); }

        ImageView themesizeButton = (ImageView)findViewById(R.id.btn_theme_size);
        themesizeButton.setVisibility(View.VISIBLE);
        themesizeButton.setOnClickListener(this::toggleThemeMenu);
        reduceSizeButton = (ImageView) findViewById(R.id.reduce_size);
        increaseSizeButton = (ImageView) findViewById(R.id.inrease_size);
        defaultThemeButton = (ImageView) findViewById(R.id.theme1);
        darkThemeButton = (ImageView) findViewById(R.id.theme2);
        sepiaThemeButton = (ImageView) findViewById(R.id.theme3);
        reduceSizeButton.setOnClickListener(this::decreaseFont);
        increaseSizeButton.setOnClickListener(this::increaseFont);
        defaultThemeButton.setOnClickListener(this::setDefaultTheme);
        darkThemeButton.setOnClickListener(this::setDarkTheme);
        sepiaThemeButton.setOnClickListener(this::setSepiaTheme);

        pointsLayout = (RelativeLayout) findViewById(R.id.ll_save_points);
        pointsText = (TextView) findViewById(R.id.txt_save_points_message);
        pointsIcon = (ImageView) findViewById(R.id.img_save_points_icon);
        applyFonts();
        // Tapping the points icon goes to onShareClick, which hides the points banner and then
        // shares or asks the user to log in.
        pointsIcon.setOnClickListener(this::onShareClick);

    //ADMOB
        PublisherAdView publisherAdView = (PublisherAdView)findViewById(R.id.adView);
        PublisherAdView publisherAdView2 = (PublisherAdView)findViewById(R.id.publisherAdView);

        // One request object is built and used for both ad views.
        PublisherAdRequest publisherRequest = new PublisherAdRequest.Builder().build();

        publisherAdView2.loadAd(publisherRequest);
        publisherAdView.loadAd(publisherRequest);

        // The SDK is initialised before the CallbackManager is created; onActivityResult forwards
        // results to this manager so the login and share callbacks below are called.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

            }
            @Override
            public void onCancel() {
                Toast.makeText(ArticlesContent.this, "Login Cancelled", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(FacebookException exception) {
                // On an authorization error with a current access token, the user is logged out of
                // Facebook before the error toast is shown; a successful login does nothing here.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                Toast.makeText(ArticlesContent.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }

        });
        shareDialog = new ShareDialog(this);
        // The share callback only reports cancel and error as toasts; a successful share has no
        // action.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.a>() {
            @Override
            public void onCancel() {
                Toast.makeText(ArticlesContent.this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(ArticlesContent.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(com.facebook.share.a result) {

            }

        });

        // Both trackers come from the same GoogleAnalytics instance; setLocalDispatchPeriod(1)
        // sets hits to be dispatched every second.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");

        GoogleAnalytics analytics2 = GoogleAnalytics.getInstance(this);
        analytics2.setLocalDispatchPeriod(1);
        secondTracker = analytics2.newTracker(AppConfig.screenName);

        // These views must be bound before loadArticle runs, since it shows loadingLayout or
        // statusText at once.
        statusText = (TextView) findViewById(R.id.txt_status);
        webView = (WebView) findViewById(R.id.wv_articles_content);
        loadingLayout = findViewById(R.id.layout_loading);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        scrollTopButton = (ImageView) findViewById(R.id.img_scroll_top);
        scrollView = (InteractiveScrollView) findViewById(R.id.scroll_content);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        articles = new ArrayList<>();

        facebookShareButton = (ImageView) findViewById(R.id.share_fb);
        facebookShareButton.setOnClickListener(this::onFacebookClick);
        twitterShareButton = (ImageView) findViewById(R.id.share_twitter);
        twitterShareButton.setOnClickListener(this::onTwitterClick);
        emailShareButton = (ImageView) findViewById(R.id.share_email);
        emailShareButton.setOnClickListener(this::onEmailClick);

        new ProgressDialog(this);
        Intent intent = getIntent();
        // The same "id" and "site" extras are read again later by onShareClick and
        // awardPointsOnOpen.
        site = intent.getStringExtra("site");
        loadArticle(intent.getStringExtra("id"), intent.getStringExtra("site"));
    }

    /**
     * Called when the scroll view reaches the bottom. The first time per visit, if the article's
     * kapuso_points parses to more than 0 and a non-empty username is stored, points are requested
     * once per activity via PointsPresenter.earnPoints; with no username the prompt banner is
     * shown instead. For example kapuso_points "5" with a stored username gives one earnPoints
     * call, and later visits to the bottom skip it because pointsRequested is true. A missing or
     * non-numeric kapuso_points makes parseInt throw.
     */
    private void onBottomReached(Map<String, String> articleMap) {
        scrollTopButton.setVisibility(View.VISIBLE);
        if (scrollTopButton.getVisibility() == View.VISIBLE && !scrollTopShown) {
            scrollTopShown = true;
            SharedPreferences prefs = getSharedPreferences("user_informations", MODE_PRIVATE);
            if (Integer.parseInt(articleMap.get("kapuso_points")) > 0) {
                if (prefs.getAll().size() > 0 && !prefs.getString("username", "").equals("")) {
                    if (!pointsRequested) {
                        pointsService = new PointsPresenter(this, this);
                        pointsService.earnPoints("0", site, articles.get(0).get("id"), prefs.getString("username", ""), articles.get(0).get("kapuso_points"));
                        pointsRequested = true;
                    }
                } else {
                    showPointsPrompt(articles.get(0).get("kapuso_points"));
                }
            }
        }
    }
    /**
     * Compares the vertical offset with half the content height; with contentHeight 2000, t = 1001
     * shows the button, t = 999 hides it and clears scrollTopShown, and t exactly 1000 changes
     * nothing.
     */
    private void onScrollChanged(InteractiveScrollView view, int l, int t, int oldl, int oldt) {
        if(t > (contentHeight * .5)) { scrollTopButton.setVisibility(View.VISIBLE); }
        else { if(t < (contentHeight * .5)) { scrollTopButton.setVisibility(View.GONE); scrollTopShown = false; } }
    }
    private void scrollToTop(View view) {
        scrollView.smoothScrollTo( 0,0);
    }

    /**
     * Offline, the loading view is hidden and the no-connection text shown, and no request is
     * made; online, the result arrives later through onArticleLoaded.
     */
    private void loadArticle(String id, String site) {

        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient.fetchArticle(this, id, 1);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            statusText.setText(R.string.no_connection);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens if the activity is finishing or the JSON yields no article. Only an article
     * whose status and is_mobile are both "1" is shown, in this order: cover, body with its scroll
     * listeners, screen tracking, the AlexaPingTask request to the article URL with "?alexa", the
     * share bar, and points on open.
     */
    @Override
    public void onArticleLoaded(String articleJson, int articleId) {
        if (isFinishing()) return;
        articles = AppUtils.parseArticles(articleJson);
        if (articles.isEmpty()) return;
        Map<String, String> articleMap = articles.get(0);

        if ("1".equals(articleMap.get("status")) && "1".equals(articleMap.get("is_mobile"))) {
            loadCover(articleMap);
            loadBody(articleMap);
            trackPageView(articleMap);

            // Alexa
            new AlexaPingTask().execute(ApiConfig.baseUrl + "entertainment/" + articleMap.get("url") + "?alexa");
            shareLayout.setVisibility(View.VISIBLE);
            awardPointsOnOpen();
        }
    }

    /**
     * Applies the default font to the status text and to the view with id textView12.
     */
    private void applyFonts() {
        FontUtils.applyFont(this, findViewById(R.id.txt_status), FontUtils.defaultFont);
        FontUtils.applyFont(this, findViewById(R.id.textView12), FontUtils.defaultFont);
    }
    /**
     * Theme 1 gives a dark background, 2 sepia, and any other value white, so a stored theme of 5
     * shows as white. Also reapplies the text size from fontSize, hides the loading and status
     * views and reveals the content; onPageFinished and the three theme setters call it.
     */
    private void applyTheme() {
        String bgColor = "#ffffff";
        if(theme == 1) { bgColor = "#292929"; }
        else { if(theme == 2) { bgColor = "#fbf0d9"; } }
        contentLayout.setBackgroundColor(Color.parseColor(bgColor));
        AppUtils.applyWebViewTheme(webView, theme);
        WebSettings ws = webView.getSettings();
        AppUtils.applyTextSize(ws, fontSize);

        if(statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the tracked path from the article url with an "?android" suffix, extended by the
     * "from" extra; for url "abc" opened from "bookmarklist" the path is
     * "/entertainment/abc?android&bookmarks", and from "my_favorites" it is
     * "/entertainment/abc?android&favorites".
     */
    private void trackPageView(Map<String, String> articleMap) {

        String url = "/entertainment/" + articleMap.get("url") + "?android";
        if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("bookmarklist")) {
            url = "/entertainment/" + articleMap.get("url") + "?android&bookmarks";
        }
        else if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("my_favorites")) {
            url = "/entertainment/" + articleMap.get("url") + "?android&favorites";
        }
        AppUtils.trackScreen(
                secondTracker, url, articleMap.get("title"),
                articleMap.get("author"),
                AppUtils.getContentTypeName(this, articleMap.get("type")),
                articleMap.get("type_id"),
                articleMap.get("publish_date"),
        this, "", "");
    }

    /**
     * Reads cover_info as JSON; cover_type 2 with a non-empty video_id loads the cover video, and
     * anything else, including a missing cover_type that optInt reads as 0, loads the image field
     * with Picasso over a light gray placeholder. A null or malformed cover_info is logged and no
     * cover is loaded.
     */
    private void loadCover(Map<String, String> articleMap) {
        try {
            JSONObject coverInfo = new JSONObject((String) articleMap.get("cover_info"));
            int coverType = coverInfo.optInt("cover_type");
            String imgUrl = articleMap.get("image");
            String videoId = coverInfo.optString("video_id");
            if (coverType == 2 && !TextUtils.isEmpty(videoId))
                loadCoverVideo(R.id.container_video, videoId);
            else {
                RequestCreator request = Picasso.get().load(imgUrl);
                request.placeholder(R.color.light_gray);
                request.into((ImageView) findViewById(R.id.img_article), new Callback.EmptyCallback() {
                    private void resetScroll() {
                        scrollView.scrollTo(0, 0);
                    }
                    @Override
                    public void onSuccess() {
                        // Once the image is placed, the scroll reset is posted so it runs after
                        // the layout change and the page is left at the top.
                        scrollView.post(this::resetScroll);
                    }
                });

            }
        } catch (NullPointerException | JSONException e) {
            Log.e("ent_ArticlesContent", "Unable to parse json", e);
        }
    }

    /**
     * Builds the page from the article fields and loads it into the WebView, then sets the WebView
     * client, cookies, text size, the height listener and the scroll listeners that need
     * articleMap.
     */
    private void loadBody(Map<String, String> articleMap) {
        body = articleMap.get("body");
        title = articleMap.get("title");
        // The author field must be present; an empty author leaves the byline empty.
        if (!articleMap.get("author").isEmpty()) {
            byline = "by " + articleMap.get("author");
        } else {
            byline = "";
        }

        // Every % is escaped before decoding, so decoding only turns + into spaces and keeps
        // percent signs literal: "50%+off" becomes "50%25+off" and then "50% off". An
        // IllegalArgumentException falls back to the raw title.
        title = title.replace("%", "%25");
        try { title = URLDecoder.decode(title, "UTF-8"); }
        catch(UnsupportedEncodingException uee) { title = URLDecoder.decode(title); uee.printStackTrace(); }
        catch(IllegalArgumentException iae) { title = articleMap.get("title"); }

        // Facebook iframes are turned into divs first, so the video pattern, whose lazy parts can
        // run past one tag on the same line, cannot begin at one of them.
        convertFacebookEmbeds();
        convertVideoEmbeds();

        String publishDate = articleMap.get("post_date");

        // A post_date starting with a digit is parsed as yyyy-MM-dd HH:mm:ss and rewritten as full
        // month name, two-digit day, comma and year. If parsing fails, parsedDate stays null,
        // format throws and the date becomes empty; a value starting with anything else, or an
        // empty one, is used as it is.
        if(articleMap.get("post_date").length() > 0 && AppUtils.isNumeric(articleMap.get("post_date").substring(0, 1))) {
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date parsedDate = null; try { parsedDate = from.parse(articleMap.get("post_date")); } catch(ParseException pe) { pe.printStackTrace(); }
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            try { publishDate = dateFormat.format(parsedDate); } catch(Exception e) { e.printStackTrace(); publishDate = ""; }
        }
        else { publishDate = articleMap.get("post_date"); }

        final String mime = "text/html";
        final String encoding = "UTF-8";
        // font_reg and font_light are custom element names styled by the two @font-face rules,
        // which load Roboto from the app assets; all images are forced to full width, and the body
        // is inserted unescaped after the title, date and byline.
        String html = "<html>" +
                "<head>" +
                "<style type=\"text/css\"> @font-face { font-family:\"Roboto-Regular\";\n" +
                "src: url(\"file:///android_asset/Roboto-Regular.ttf\")\n" +
                "} font_reg { font-family:\"Roboto-Regular\"}" +
                "@font-face { font-family:\"Roboto-Light\";\n" +
                "src: url(\"file:///android_asset/Roboto-Light.ttf\")\n" +
                "} font_light { font-family:\"Roboto-Light\"}" +
                "body {margin: 0px; padding: 0px 10px}" +
                ".ent-embed-img {width:100% !important; } " +
                "img{ width:100% !important;   height:auto !important;} " +
                "p " +
                "{ line-height: 1.5; }" +
                "</style>" +
                "</head>" +
                "<body>" +
                "<div id='title' style='font-weight:bold'><font size=\"3\"><font_reg>" + title + "</font_reg></font></div>" +
                "<font size=\"0\"><br><br><font_reg>" + publishDate + "</font_reg><br />" +
                "<font_reg>" + byline + "</font_reg></font>" +
                "<br><br>" +
                "<font size=\"2\"><font_light>" +
                "<script async src=\"https://code.jquery.com/jquery-1.12.0.min.js\"></script>" +
                body + "</font_light></font><font_reg></font_reg>" +
                "<br><br><br>" +
                "</body>" +
                "</html>";
//        LOADVIA: STRING
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is switched on first so the scripts in the page, such as the Facebook SDK
        // added by convertFacebookEmbeds, can run; the base URL gives relative links that origin.
        webView.loadDataWithBaseURL("https://www.site.example", html, mime, encoding, "");

    //Actions on Webview: FILTER LINKS AND LOAD AFTER
        webView.setWebViewClient(new ArticleWebViewClient());

        // Third-party cookies are allowed for this WebView on Lollipop and later; older versions
        // only get the global setAcceptCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // sets initial text size of article content
        WebSettings settings = webView.getSettings();
        // change size for text
        int currentTextSize = AppConfig.fontSize;
        // The first size comes from the static AppConfig.fontSize, with 0, 1 and 2 mapped to
        // smaller, normal and larger and any other value leaving the default; onPageFinished later
        // applies the fontSize field through applyTheme.
        if (currentTextSize == 0) { settings.setTextSize(WebSettings.TextSize.SMALLER);}
        if (currentTextSize == 1) { settings.setTextSize(WebSettings.TextSize.NORMAL);}
        if (currentTextSize == 2) { settings.setTextSize(WebSettings.TextSize.LARGER);}

        // Waits for a pass in which the WebView has a non-zero measured height, records it and the
        // screen height, and removes itself. The button is hidden when the content is shorter than
        // 1.1 screens: with a 1920 pixel screen the limit is 2112, so content of 2000 hides it.
        // Returning false cancels that drawing pass.
        webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = webView.getMeasuredHeight();
                if (height != 0) {
                    contentHeight = height;
                    screenHeight = getResources().getDisplayMetrics().heightPixels;
                    if((screenHeight * 1.1) > contentHeight) {
                        scrollTopButton.setVisibility(View.GONE);
                    }
                    webView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
        // The bottom listener keeps this articleMap, so onBottomReached checks the points of the
        // article that was loaded here.
        scrollView.setOnBottomReachedListener(() -> onBottomReached(articleMap));
        scrollView.setOnScrollViewListener((v, l, t, oldl, oldt) -> onScrollChanged(v, l, t, oldl, oldt));
        scrollTopButton.setOnClickListener(this::scrollToTop);
    }

    /**
     * Replaces each matched iframe with one of class "video" that keeps only its src attribute.
     * The style rule is put before the body only when at least one match is found, and its height
     * of width divided by 1.77777778 gives a 16:9 frame; with no match the body is left as it is.
     */
    private void convertVideoEmbeds() {
        Matcher matcher = videoEmbedPattern.matcher(body);
        StringBuffer sb = null;
        while (matcher.find()) {
            if (sb == null) {
                sb = new StringBuffer("<style>iframe.video {" +
                        "width: 99%; height: calc(100vw / 1.77777778);" +
                        "}</style>\n");
            }
            Log.w("ent_ArticlesContent", "Video Frame URL: " + matcher.group(2));
            matcher.appendReplacement(sb, "<iframe class=\"video\" $1></iframe>");
        }
        if (sb != null) {
            matcher.appendTail(sb);
            body = sb.toString();
        }
    }
    /**
     * Replaces each matched iframe with a div of class fb-post or fb-video whose data-href is the
     * URL-decoded href, and puts the SDK root div and script before the body once, only if there
     * is a match. UTF-8 is supported on every Java platform, so the AssertionError branch is not
     * expected to run.
     */
    private void convertFacebookEmbeds() {
        Matcher matcher = facebookEmbedPattern.matcher(body);
        StringBuffer sb = null;
        while (matcher.find()) {
            if (sb == null) {
                sb = new StringBuffer("<div id='fb-root'></div>" +
                        "<script async defer src='https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v3.2'></script>\n");
            }
            try {
                String type = matcher.group(1);
                Log.w("ent_ArticlesContent", "FB IFrame Type: " + type);
                String frameSrc = URLDecoder.decode(matcher.group(2), "utf-8");
                Log.w("ent_ArticlesContent", "FB IFrame URL: " + frameSrc);
                matcher.appendReplacement(sb,
                        String.format(Locale.US,
                                "<div class='fb-%s' data-href='%s' data-lazy='true' style='margin-left: -5px'></div>",
                                type, frameSrc));
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        if (sb != null) {
            matcher.appendTail(sb);
            body = sb.toString();
        }
    }
    /**
     * Adds the given points to the "score" string in user_informations; a stored "10" plus 5 is
     * saved as "15", and a missing score counts as "0".
     */
    public void addScore(int kapuso_points) {
        int finalPoints;
        SharedPreferences prefs = getSharedPreferences("user_informations", MODE_PRIVATE);
        String currentPoints = prefs.getString("score", "0");
        int points = Integer.parseInt(currentPoints);
        finalPoints = points + kapuso_points;
        String fp = String.valueOf(finalPoints);
        prefs.edit().putString("score", fp).apply();
    }
    /**
     * Shows the earned message only when the banner is hidden and the event status is "1", and
     * only then adds the points to the stored score, so a second call while the banner is up adds
     * nothing.
     */
    public void showPointsEarned(PointsEvent event,String points) {
        if (pointsLayout.getVisibility() == View.GONE
                && event.getData().getStatus().equals("1")) {
            Animation in = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down_points);
            pointsLayout.startAnimation(in);
            pointsLayout.setVisibility(View.VISIBLE);
            pointsText.setText("You earned " + points + " Kapuso Points");
            addScore(Integer.parseInt(points));
        }
    }
    /**
     * Slides in the banner with the could-earn message only if it is not already visible.
     */
    public void showPointsPrompt(String offeredPoints) {
        if (pointsLayout.getVisibility() == View.GONE) {
            Animation in = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down_points);
            pointsLayout.startAnimation(in);
            pointsLayout.setVisibility(View.VISIBLE);
            pointsText.setText(R.string.consume_you_could_earn);
        }
    }
    /**
     * Runs only when the "gain_points" extra is true and the article offers more than 0 points; it
     * then follows the same username and pointsRequested checks as onBottomReached but sends the
     * "id" extra as the content id.
     */
    private void awardPointsOnOpen() {    
        boolean autoLogin = getIntent().getBooleanExtra("gain_points", false);
        SharedPreferences prefs = getSharedPreferences("user_informations", MODE_PRIVATE);
        if (autoLogin
                && Integer.parseInt(articles.get(0).get("kapuso_points")) > 0) {
            if (prefs.getAll().size() > 0 && !prefs.getString("username", "").equals("")) {
                if (!pointsRequested) {
                    pointsService = new PointsPresenter(this, this);
                    pointsService.earnPoints("0", site, getIntent().getStringExtra("id"), prefs.getString("username", ""), articles.get(0).get("kapuso_points"));
                    pointsRequested = true;
                }
            } else {
                showPointsPrompt(articles.get(0).get("kapuso_points"));
            }
        }
    }
    /**
     * Hides both the loading and status views and reports the problem with a toast.
     */
    public void showConnectionError() {
        loadingLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        Toast.makeText(this, R.string.connection_problem, Toast.LENGTH_SHORT).show();
    }
    /**
     * Hides the banner, its text and its icon, each only if currently visible.
     */
    private void hidePointsViews() {
        if (pointsLayout.getVisibility() == View.VISIBLE)
            pointsLayout.setVisibility(View.GONE);
        if (pointsText.getVisibility() == View.VISIBLE)
            pointsText.setVisibility(View.GONE);
        if (pointsIcon.getVisibility() == View.VISIBLE)
            pointsIcon.setVisibility(View.GONE);
    }
    /**
     * Saves fontSize and theme to the "config" file that onCreate reads on the next article.
     */
    private void onBackClick(View view) { AppUtils.saveConfig(fontSize, theme, this, "config"); onBackPressed(); }
    /**
     * Offline shows a toast and does nothing else. When canBookmark is true, a non-empty stored
     * sid is needed, and with 50 or more cached bookmarks the limit dialog is shown instead of
     * adding. Otherwise the bookmark is removed through ApiClient with form fields b[0][c] set to
     * the article id and b[0][t] to "0", with the button disabled and the loading view shown.
     */
    private void toggleBookmark(View view) {
        if(AppUtils.isNetworkAvailable(this)) {
            if(AppConfig.canBookmark == true) {
                SharedPreferences prefs = this.getSharedPreferences("user_informations", MODE_PRIVATE);
                String sid = prefs.getString("sid", "");
                if (!sid.isEmpty()) {
                    if (AppConfig.bookmarks != null && AppConfig.bookmarks.size() >= 50) {
                        DialogUtils.showBookmarkLimitDialog(getSupportFragmentManager());
                    } else {
                        AppConfig.bookmarkButton.setEnabled(false);
                        addBookmark();
                    }
                } else {
                    DialogUtils.showLoginRequiredDialog(getSupportFragmentManager(), "0");
                }
            } else {
                if(articles == null || articles.isEmpty()) return;
                AppConfig.bookmarkButton.setEnabled(false);
                loadingLayout.setVisibility(View.VISIBLE);
                AppUtils.trackEventWithLabel(tracker, "UI_BOOKMARKS_CLICKS", "android_remove_bookmark", articles.get(0).get("title"), this);
                SharedPreferences prefs = this.getSharedPreferences("user_informations", MODE_PRIVATE);
                Map<String, String> bookmarks = new HashMap<String, String>();
                bookmarks.put("b[0][c]", articles.get(0).get("id"));
                bookmarks.put("b[0][t]", "0");
                ApiClient.removeBookmarks(this, prefs.getString("sid", ""), bookmarks, articles.get(0).get("id"), "0");
            }
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Appends "<id>-0," to the failed_bookmarks file before calling the API, then saves the
     * bookmark with the current time in the local cache, reloads AppConfig.bookmarks from it and
     * sets canBookmark to false so the next tap removes it.
     */
    private void addBookmark() {
        if(articles == null || articles.isEmpty()) return;
        // add bookmarks if failed
        AppUtils.appendToFile(this, "failed_bookmarks", articles.get(0).get("id") + "-0,");
        AppConfig.bookmarkButton.setEnabled(false);
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        SharedPreferences prefs = this.getSharedPreferences("user_informations", MODE_PRIVATE);
        ApiClient.addBookmark(this, prefs.getString("sid", ""), articles.get(0).get("id"), "0");
        // add to bookmarks db
        BookmarkCache.open(this);
        BookmarkCache.insertBookmark(articles.get(0).get("id"), "0", articles.get(0).get("title"),
                articles.get(0).get("image"), currentDate);
        AppConfig.bookmarks = BookmarkCache.getBookmarks();
        BookmarkCache.close();
        AppConfig.bookmarkButton.setImageResource(R.drawable.bookmark_active);
        AppConfig.canBookmark = false;
        Snackbar snackBar = Snackbar.make(findViewById(R.id.main_layout),
                "Bookmarked article.", Snackbar.LENGTH_SHORT);
        snackBar.setAction("View Items", view -> {
            openBookmarks(view);
        });
        snackBar.setActionTextColor(getResources().getColor(R.color.apple_green));
        TextView text = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
        // Centres the snackbar text with text alignment on Marshmallow and later and with gravity
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            text.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackBar.show();
        AppConfig.bookmarkButton.setEnabled(true);
    }
    /**
     * Records the click and opens the bookmark list.
     */
    private void openBookmarks(View view) { AppUtils.trackEvent(tracker, "UI_BOOKMARKS_CLICKS", "android_view_bookmark", this); startActivity(new Intent(this, BookmarkList.class)); }
/*
    for sharing only
*/
    private void onShareClick(View view) {
        // With a stored username the article is passed to ShareActivity with classification "6"
        // and section "400", the same values onBackPressed submits; otherwise Login opens with
        // origin "2" and the current site and id, and this activity finishes.
        hidePointsViews();
        SharedPreferences prefs = getSharedPreferences("user_informations", MODE_PRIVATE);
        if (prefs.getAll().size() > 0
                && !prefs.getString("username", "").equals("")) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("web_url", articles.get(0).get("web_url"));
            intent.putExtra("title", articles.get(0).get("title"));
            intent.putExtra("image", articles.get(0).get("image"));
            intent.putExtra("classification_id", "6");
            intent.putExtra("section_id", "400");
            intent.putExtra("content_id", articles.get(0).get("id"));
            intent.putExtra("username", prefs.getString("username", ""));
            intent.putExtra("kapuso_points", articles.get(0).get("kapuso_points"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Login.class);
            intent.putExtra("origin", "2");
            intent.putExtra("site", getIntent().getExtras().getString("site"));
            intent.putExtra("id", getIntent().getExtras().getString("id"));
            startActivity(intent);
            finish();
        }
    }
    private void onFacebookClick(View view) {
        facebookShare();
    }
    private void onTwitterClick(View view) {
        twitterShare();
    }
    private void onEmailClick(View view) {
        mailShare();
    }
    /**
     * Shows or hides the theme and size panel; only opening it is tracked.
     */
    private void toggleThemeMenu(View view) {
        if(themeMenuVisible == false) { themeSizeLayout.setVisibility(View.VISIBLE); themeMenuVisible = true; AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_display", this); }
        else { themeSizeLayout.setVisibility(View.GONE); themeMenuVisible = false; }
    }
    /**
     * Lowers fontSize only above 0, so at 0 a tap does nothing and is not tracked.
     */
    private void decreaseFont(View view) {
        if(fontSize > 0) {
            fontSize = fontSize - 1;
            AppUtils.applyTextSize(webView.getSettings(), fontSize);
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_font_decrease", this);

        }
    }
    /**
     * Raises fontSize only below 2, so the value stays in the 0 to 2 range.
     */
    private void increaseFont(View view) {
        if(fontSize < 2) {
            fontSize = fontSize + 1;
            AppUtils.applyTextSize(webView.getSettings(), fontSize);
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_font_increase", this);
        }
    }

    /**
     * 0 is the default theme, 1 dark and 2 sepia; the initial 0 is replaced in onCreate by the
     * "theme" value from the config file.
     */
    int theme = 0;
    /**
     * Acts only when the theme changes; applyTheme then applies the same background and WebView
     * theme again and also reapplies the text size.
     */
    private void setDefaultTheme(View view) {
        if(theme != 0) {
            theme = 0;
            AppUtils.applyWebViewTheme(webView, theme);
            contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            applyTheme();
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_default_theme", this);
        }
    }
    /**
     * Sets the dark theme, value 1, only when another theme is active, and records the click.
     */
    private void setDarkTheme(View view) {
        if(theme != 1) {
            theme = 1;
            AppUtils.applyWebViewTheme(webView, theme);
            contentLayout.setBackgroundColor(Color.parseColor("#292929"));
            applyTheme();
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_dark_theme", this);
        }
    }
    /**
     * Sets the sepia theme, value 2, only when another theme is active, and records the click.
     */
    private void setSepiaTheme(View view) {
        if(theme != 2) {
            theme = 2;
            AppUtils.applyWebViewTheme(webView, theme);
            contentLayout.setBackgroundColor(Color.parseColor("#fbf0d9"));
            applyTheme();
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_sepia_theme", this);
        }
    }

    /**
     * Opens the URL in ActivityWebView; the extra is the parsed Uri turned back into a string.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(ArticlesContent.this, ActivityWebView.class);
        intent.putExtra("url", String.valueOf(Uri.parse(url)));
        startActivity(intent);
    }

    ImageView facebookShareButton;

    /**
     * Online, the share is tracked with the article title in the event name; when the share dialog
     * can show link content it gets the article's web_url and image, otherwise the no-network
     * toast is shown.
     */
    public void facebookShare() {
        if(AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_facebook_share_articles_" + articles.get(0).get("title"), this);
            if(ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(articles.get(0).get("web_url")));
                builder.s(AppUtils.cleanTitle(articles.get(0).get("title")));
                builder.setImageUrl(Uri.parse(articles.get(0).get("image")));
                ShareDialog.show(this, builder.build());
            } else {
                Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Each follow-us handler tracks its click and opens the page through openUrl.
     */
    public void followUsOnFB(View view) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_facebook_inside", this);
        openUrl("https://m.facebook.com/ExamplePage");
    }
    public void followUsOnIG(View view) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_ig_inside", this);
        openUrl("https://m.instagram.com/ExamplePage");
    }
    public void followUsOnTwitter(View view) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_twitter_inside", this);
        openUrl("https://m.twitter.com/ExamplePage");
    }

    /**
     * Online, opens TwitterShare with the article web_url under the "ent.extra.URL" extra.
     */
    private void twitterShare() {
        if(AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_twitter_share_articles_" + articles.get(0).get("title"), this);
            Intent intent = new Intent(this, TwitterShare.class);
            intent.putExtra("ent.extra.URL", articles.get(0).get("web_url"));
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_SENDTO with an empty mailto address is answered only by email apps; the title becomes
     * the subject and web_url the text.
     */
    private void mailShare() {
        if(AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_email_share_articles_" + articles.get(0).get("title"), this);
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, articles.get(0).get("title"));
            intent.putExtra(Intent.EXTRA_TEXT, articles.get(0).get("web_url"));
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the shared needsRefresh flag each time this screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppConfig.needsRefresh = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppUtils.onAppRestart(this);
    }

    /**
     * The WebView is paused and resumed with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * After the default back handling, if a points request was made, the service is marked closed
     * and, when user_informations has any entry, the article is submitted with the same "6" and
     * "400" values used by onShareClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(pointsService != null) {
            pointsService.setActivityClosed(true);
            SharedPreferences prefs = getSharedPreferences("user_informations", MODE_PRIVATE);
            if(prefs.getAll().size() > 0){
                pointsService.submitPoints(articles.get(0).get("web_url"), articles.get(0).get("title"),
                        articles.get(0).get("image"), "6","400", articles.get(0).get("id"), prefs.getString("username", ""), articles.get(0).get("kapuso_points"));
            }
        }
        webView.onPause();
    }

    /**
     * Forwards results to callbackManager so the Facebook login and share callbacks registered in
     * onCreate are called.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        callbackManager.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * The home button acts like back, so it also runs the points submission in onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the article page in this WebView but opens any link whose URL contains "http", which
     * includes https, in ActivityWebView; returning false leaves other URLs to the WebView.
     */
    private class ArticleWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("http")) {
                Intent intent = new Intent(ArticlesContent.this, ActivityWebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
        /**
         * Themes the content and hides the indicators when the page finishes, then posts a scroll
         * to the top so it runs after the new layout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            applyTheme();
            if(statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
            AnalyticsTracker.getInstance().trackPageLoaded();
            scrollView.post(this::resetScroll);
        }
        private void resetScroll() {
            scrollView.scrollTo(0, 0);
        }

        /**
         * Shows the loading view whenever a page starts loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingLayout.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
        /**
         * Shows the WebView's error description and code in a toast; the page itself is not
         * changed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Toast.makeText(ArticlesContent.this, description + " errorcode="+errorCode, Toast.LENGTH_SHORT).show();
        }
    }

}
