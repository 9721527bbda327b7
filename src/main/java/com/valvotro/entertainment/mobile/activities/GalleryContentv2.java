/*
 * Shows one entertainment photo gallery. onCreate wires the views, click handlers, Facebook
 * callbacks and analytics trackers, then asks ApiClient to fetch the gallery named by the id
 * extra. onDataLoaded parses the returned text into the shared thumbnailItems and contentItems
 * lists, which feed the cover image, the title web view and the two pagers that setupAdapters
 * links together. The display handlers keep fontSize and theme (each 0 to 2) in fields and push
 * them to the title web view and to every web view registered through addWebView; applyTheme
 * pushes them again on resume and after the title loads. The bookmark, share and points actions
 * read the gallery's details from the first entry of contentItems.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.network.PointsPresenter;
import com.valvotro.entertainment.mobile.network.api.ApiClient;
import com.valvotro.entertainment.mobile.adapter.GalleryPagerAdapter;
import com.valvotro.entertainment.mobile.adapter.ThumbnailPagerAdapter;
import com.valvotro.entertainment.mobile.tracking.AnalyticsTracker;
import com.valvotro.entertainment.mobile.customviews.InteractiveScrollView;
import com.valvotro.entertainment.mobile.customviews.NoSwipePagerDynamic;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.PointsEvent;
import com.valvotro.entertainment.mobile.utils.AlexaPingTask;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.BookmarkDatabase;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.listener.ArticleListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryContentv2 extends AppCompatActivity implements ArticleListener {
    // VIEWS
    public static View loadingLayout;
    /**
     * Static, so it is shared by every instance of this screen. onCreate replaces it with a new
     * empty list and onDataLoaded refills it, with index 0 holding the gallery's details such as
     * id, title, image and kapuso_points.
     */
    public static ArrayList<HashMap<String, String>> contentItems;
    /**
     * Web views registered by pages through addWebView; the font and theme handlers walk this
     * list, and onCreate creates it, so any use before onCreate finds it null.
     */
    static ArrayList<WebView> webViews;
    @BindView(R.id.scroll_content)
    InteractiveScrollView scroll_content;
    /**
     * Whether the theme and size panel is open; flipped by onThemeSizeClick.
     */
    boolean isDisplayOptionsVisible = false;
    String site;
    /**
     * Font step from 0 to 2, loaded from the saved config in onCreate and written back by the back
     * button.
     */
    int fontSize = 0;
    /**
     * Theme code: 0 white, 1 dark #292929, 2 sepia #fbf0d9. The same mapping is repeated in
     * applyTheme and the three theme handlers, so they must change together.
     */
    int theme = 0;
    LinearLayout contentLayout;
    ViewPager viewPager;
    NoSwipePagerDynamic contentPager;
    ImageView previousButton, nextButton;
    /**
     * One map per photo, parsed by onDataLoaded; a page whose photo number is n reads entry n - 1
     * for its url and web_url.
     */
    ArrayList<HashMap<String, String>> thumbnailItems;
    GalleryPagerAdapter viewPagerAdapter;
    ThumbnailPagerAdapter thumbnailAdapter;
    LinearLayout themeSizeLayout;
    ImageView reduceSizeButton, increaseSizeButton;
    ImageView theme1Button, theme2Button, theme3Button;
    GoogleAnalytics analytics;
    Tracker tracker;
    /**
     * The second tracker receives the screen views; the first, tracker, receives the UI events.
     */
    GoogleAnalytics secondaryAnalytics;
    Tracker secondaryTracker;
    TextView itemPositionText, itemCountText, statusText;
    // Title WebView
    WebView titleWebView;

    // save points
    RelativeLayout pointsLayout;
    TextView pointsMessage;
    ImageView pointsIcon;
    PointsPresenter pointsPresenter;
    /**
     * Set once a points request has been sent, so reaching the last page again or a second load
     * does not repeat the request for this instance.
     */
    private boolean pointsAwarded = false;
    /**
     * Created in onCreate; onActivityResult forwards results to it so the login and share
     * callbacks fire.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    /**
     * Snackbar action: logs the click and opens the bookmark list.
     */
    private void onViewBookmarksClick(View v) {
        AppUtils.trackEvent(tracker, "UI_BOOKMARKS_CLICKS", "android_view_bookmark", this);
        Intent i = new Intent(GalleryContentv2.this, BookmarkList.class);
        startActivity(i);
    }

    /**
     * Adds the current gallery as a bookmark: records it in failed_bookmarks, posts it to the API,
     * writes it to the local cache, reloads AppConfig.bookmarks from the cache and switches the
     * button icon to active. Does nothing while no gallery details have loaded.
     */
    private void saveBookmark() {

        if (contentItems != null && !contentItems.isEmpty()) {
            // Appends "<id>-1," ahead of the API call, so gallery 42 appends "42-1," whatever the
            // request's outcome.
            AppUtils.appendToPreference(AppConfig.appContext, "failed_bookmarks",
                    contentItems.get(0).get("id") + "-1,");

            // The button stays disabled until the end of this method, blocking a second tap while
            // the save runs.
            AppConfig.bookmarkButton.setEnabled(false);

            @SuppressWarnings("SimpleDateFormat")
            SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            String bookmarkDate = dateFormatGmt.format(Calendar.getInstance().getTime());
            // i-post to api yung bookmark
            SharedPreferences userDetails = getSharedPreferences("user_informations", 0);
            // The sid preference identifies the user; the trailing "1" is the same type code
            // stored in the cache row and sent when deleting.
            ApiClient.addBookmark(this, userDetails.getString("sid", ""), contentItems.get(0).get("id"), "1");

            // Initialize Bookmark cache
            BookmarkDatabase.BookmarkCache.open(this);

            // i-save to cache yung bookmark
            BookmarkDatabase.BookmarkCache.addBookmark(contentItems.get(0).get("id"), "1", contentItems.get(0).get("title"), contentItems.get(0).get("image"), bookmarkDate);

            // Get list of bookmarks from cache
            AppConfig.bookmarks = BookmarkDatabase.BookmarkCache.getBookmarks();

            // Close Bookmark db when done with query
            BookmarkDatabase.BookmarkCache.close();

            // Set bookmark image icon to active
            AppConfig.bookmarkButton.setImageResource(R.drawable.bookmark_active);

            // Clearing this makes the next tap on the bookmark button take the delete path in
            // onBookmarkClick.
            AppConfig.canAddBookmark = false;

            Snackbar snackBar = Snackbar.make(findViewById(R.id.main_layout), "Bookmarked photo.", Snackbar.LENGTH_SHORT).setAction("View Items",
                    GalleryContentv2.this::onViewBookmarksClick);

            snackBar.Z(getResources().getColor(R.color.apple_green));

            View v = snackBar.B();

            TextView tv = (TextView) v.findViewById(R.id.snackbar_text);

            // Text alignment is used from API 23 upward and gravity below that; both center the
            // message.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            } else {
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            snackBar.N();

            // Re-enabled only after the cache, icon and snackbar have all been updated.
            AppConfig.bookmarkButton.setEnabled(true);
        }

    }

    /**
     * Applies the default font to four text views looked up by id, so it must run after
     * setContentView.
     */
    private void applyCustomFonts() {
        FontUtils.applyFont(this, findViewById(R.id.txt_item_position),
                FontUtils.defaultFont);
        FontUtils.applyFont(this, findViewById(R.id.textView),
                FontUtils.defaultFont);
        FontUtils.applyFont(this, findViewById(R.id.txt_item_count),
                FontUtils.defaultFont);
        FontUtils.applyFont(this, findViewById(R.id.txt_status),
                FontUtils.defaultFont);


    }

    /**
     * Builds the screen path from the url field plus a suffix chosen by the "from" extra:
     * "bookmarklist" gives "?android&bookmarks", "my_favorites" gives "?android&favorites",
     * anything else "?android". For url "abc" opened from bookmarks the path is
     * "/entertainment/abc?android&bookmarks".
     */
    private void trackPageViewWithSource(Map<String, String> contentItemMap) {
        String tracking_url = "/entertainment/";

        if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("bookmarklist")) {
            tracking_url += contentItemMap.get("url") + "?android&bookmarks";
        } else if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("my_favorites")) {
            tracking_url += contentItemMap.get("url") + "?android&favorites";
        } else {
            tracking_url += contentItemMap.get("url") + "?android";
        }
        AppUtils.trackScreenView(secondaryTracker, tracking_url, contentItemMap.get("title"), contentItemMap.get("author"), AppUtils.getContentTypeName(this, contentItemMap.get("type")), contentItemMap.get("type_id"), contentItemMap.get("publish_date"), this, "", "");
    }

    /**
     * Same screen view as trackPageViewWithSource but always with the plain "?android" suffix;
     * onDataLoaded sends both for one load.
     */
    private void trackPageView(Map<String, String> contentItemMap) {
        String tracking_url = "/entertainment/";
        tracking_url += contentItemMap.get("url") + "?android";
        AppUtils.trackScreenView(secondaryTracker, tracking_url, contentItemMap.get("title"), contentItemMap.get("author"), AppUtils.getContentTypeName(this, contentItemMap.get("type")), contentItemMap.get("type_id"), contentItemMap.get("publish_date"), this, "", "");
    }

    /**
     * Builds both adapters over the same thumbnailItems and contentItems list objects, so the
     * photo pager and the thumbnail pager see identical data, then opens the photo pager at the
     * last_focused extra, default 0. Any failure is printed and leaves the pagers as they were.
     */
    private void setupAdapters() {
        try {
            viewPagerAdapter = new GalleryPagerAdapter(z(), thumbnailItems, contentItems, this.site);
            thumbnailAdapter = new ThumbnailPagerAdapter(z(), thumbnailItems, contentItems);

            int lastFocused = getIntent().getIntExtra("last_focused", 0);

            // Shown 1-based with two digits: last_focused 4 displays "05".
            itemPositionText.setText(String.format(Locale.US, "%02d", lastFocused + 1));


            viewPagerAdapter.notifyDataSetChanged();
            thumbnailAdapter.notifyDataSetChanged();

            viewPager.setOffscreenPageLimit(0);
            // The adapter must be in place before setCurrentItem, or the requested position has no
            // pages to select from.
            viewPager.setAdapter(viewPagerAdapter);
            contentPager.setAdapter(thumbnailAdapter);


            viewPager.setCurrentItem(lastFocused);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the cover URL. It starts as the image field and is replaced when the cover_info JSON
     * carries a non-empty image name: percentage 1 selects the original file, otherwise
     * orientation 1 selects the 640_360_ variant, otherwise the 900_675_ variant. So image "x.jpg"
     * with percentage 0 and orientation 1 becomes the image base URL plus
     * "entertainment/gallery/640_360_x.jpg".
     */
    private void loadCoverImage(Map<String, String> content) {
        String coverImage = content.get("image");

        Log.d("ent_GalleryContentv2", "Original: " + coverImage);

        try {
            //noinspection ConstantConditions
            JSONObject jsonCover = new JSONObject(content.get("cover_info"));

            jsonCover.optInt("cover_type");

            String thumb = jsonCover.optString("image");
            if (!TextUtils.isEmpty(thumb)) {
                int percentage = jsonCover.optInt("percentage");
                int orientation = jsonCover.optInt("orientation");

                if (percentage == 1) {
                    coverImage = ApiConfig.imageBaseUrl +
                            "entertainment/gallery/original/" + thumb;
                } else if (orientation == 1) {
                    coverImage = ApiConfig.imageBaseUrl +
                            "entertainment/gallery/640_360_" + thumb;
                } else {
                    coverImage = ApiConfig.imageBaseUrl +
                            "entertainment/gallery/900_675_" + thumb;
                }

                Log.d("ent_GalleryContentv2", "Replaced: " + coverImage);
            }
        } catch (JSONException | NullPointerException e) {
            // A missing or malformed cover_info ends here, and the plain image field is loaded
            // instead.
            Log.e("ent_GalleryContentv2", "Unable to parse json", e);
        }

        // 1. Load image via Picasso
        RequestCreator picassoRequest = Picasso.h().load(coverImage);
        // 2. Add placeholder image
        picassoRequest.n(R.color.light_gray);
        // 3. Add target ImageView
        picassoRequest.into((ImageView) findViewById(R.id.img_gallery));
    }

    /**
     * Renders the title as HTML in titleWebView using the Roboto font from the app assets, then
     * sets the text size from AppConfig.textSize: 0 smaller, 1 normal, 2 larger, and any other
     * value leaves the setting unchanged.
     */
    private void loadTitleWebView(Map<String, String> content) {
        String decodedTitle;
        String title = content.get("title");

        // Every % becomes %25, which decoding turns back into a literal %, so a title like "50%
        // off" survives; decoding then mainly turns + into spaces.
        if (title.contains("%")) {
            title = title.replaceAll("[%]", "%25");

        }

        try {
            decodedTitle = URLDecoder.decode(
                    title, "UTF-8"
            );
        } catch (UnsupportedEncodingException e) {
            // Falls back to the decoder that uses the platform default charset.
            decodedTitle = URLDecoder.decode(title);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Malformed escapes fall back to the raw title.
            decodedTitle = content.get("title");
        }

        String header =
                "<html><head>"
                        + "<style type=\"text/css\"> @font-face { font-family:\"Roboto-Regular\";\n"
                        + "src: url(\"file:///android_asset/Roboto-Regular.ttf\")\n"
                        + "} font_reg { font-family:\"Roboto-Regular\"}</style></head>"
                        + "<body><b><font size=\"3\">"
                        + "<font_reg>" + decodedTitle + "</font_reg>"
                        + "</font></b></body></html>";

        // Re-applies theme and font each time the title page finishes loading, so the colors match
        // the current setting once the HTML is in place.
        titleWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                applyTheme();
                super.onPageFinished(view, url);
            }
        });

        // Loaded with a fixed https base URL so relative references resolve against it; the font
        // is read through a file URL into the assets.
        titleWebView.loadDataWithBaseURL("https://www.examplemedia.example",
                header, "text/html", "UTF-8", null);


        WebSettings viewSettings = titleWebView.getSettings();

        if (AppConfig.textSize == 0) {
            viewSettings.setTextSize(WebSettings.TextSize.SMALLER);

        }
        if (AppConfig.textSize == 1) {
            viewSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }

        if (AppConfig.textSize == 2) {
            viewSettings.setTextSize(WebSettings.TextSize.LARGER);
        }

    }

    /**
     * Public and static so pages outside this class can register their web views for theme and
     * font updates; the list exists only after onCreate has run.
     */
    public static void addWebView(WebView wv) {
        webViews.add(wv);
    }

    /**
     * Requests points for this gallery when the launch intent sets gain_points and kapuso_points
     * is above zero. A logged-in user, meaning non-empty preferences and a non-empty username,
     * triggers one PointsPresenter request; anyone else sees the message inviting them to earn
     * points.
     */
    private void awardPointsIfEligible() {
        SharedPreferences userDetails = getSharedPreferences("user_informations", 0);
        if (this.getIntent().getBooleanExtra("gain_points", false) &&
                Integer.parseInt(contentItems.get(0).get("kapuso_points")) > 0) {
            if (userDetails.getAll().size() > 0 && !userDetails.getString("username", "").equals("")) {
                if (!pointsAwarded) {
                    pointsPresenter = new PointsPresenter(this, this);
                    pointsPresenter.requestPoints("1", site, this.getIntent().getStringExtra("id"),
                            userDetails.getString("username", ""), contentItems.get(0).get("kapuso_points"));
                    pointsAwarded = true;
                }
            } else {
                showConsumePointsMessage(contentItems.get(0).get("kapuso_points"));
            }
        }

    }

    /**
     * Starts the fetch and shows the loading layout when a network is available; offline it hides
     * the loading layout and shows the no-connection status instead.
     */
    private void loadContent(String galleryId, String site) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient.fetchGallery(this, galleryId, 1);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            statusText.setText(getString(R.string.no_connection));
            statusText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns number minus the whole part of number / 3: 6 gives 4, 7 gives 5, 0 gives 0. The
     * share and back paths use it to turn the photo pager position into a thumbnailItems index.
     */
    private int calculateTwoThirds(double number) {
        return (int) (number - ((int) (number / 3)));
    }

    /**
     * Hides the points banner, its message and its icon, each only if it is currently visible.
     */
    private void hidePointsViews() {
        if (pointsLayout.getVisibility() == View.VISIBLE) {
            pointsLayout.setVisibility(View.GONE);
        }
        if (pointsMessage.getVisibility() == View.VISIBLE) {
            pointsMessage.setVisibility(View.GONE);
        }
        if (pointsIcon.getVisibility() == View.VISIBLE) {
            pointsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Goes back first, then saves fontSize and theme to the "config" file that onCreate reads.
     */
    private void onBackClick(View view) {
        onBackPressed();
        AppUtils.saveDisplayConfig(fontSize, theme, this, "config");
    }

    /**
     * Toggles the bookmark. When AppConfig.canAddBookmark is set it adds one, which needs a sid
     * and fewer than 50 cached bookmarks; otherwise it asks the API to delete this gallery's
     * bookmark. Offline, only a toast is shown.
     */
    private void onBookmarkClick(View v) {
        if (AppUtils.isNetworkAvailable(this)) {
            // Not yet bookmarked: add the bookmark
            if (AppConfig.canAddBookmark) {
                @SuppressWarnings("ConstantConditions")
                String userId = getSharedPreferences("user_informations", 0).getString("sid", "");
                if (!userId.isEmpty()) {
                    if (contentItems != null && !contentItems.isEmpty()) {
                        AppUtils.trackEventWithLabel(tracker, "UI_BOOKMARKS_CLICKS", "android_add_bookmark", contentItems.get(0).get("title"), this);
                    }

                    if (AppConfig.bookmarks != null) {
                        // At 50 or more cached bookmarks the limit dialog is shown and nothing is
                        // saved.
                        if (AppConfig.bookmarks.size() >= 50) {
                            DialogUtils.showBookmarkLimitDialog(z());
                        } else {
                            AppConfig.bookmarkButton.setEnabled(false);
                            saveBookmark();
                        }
                    } else {
                        AppConfig.bookmarkButton.setEnabled(false);
                        saveBookmark();
                    }
                } else {
                    // An empty sid means no signed-in user, so the login dialog is shown instead.
                    DialogUtils.showLoginDialog(z(), "1");
                }

            } else if (contentItems != null && !contentItems.isEmpty()) {
                AppConfig.bookmarkButton.setEnabled(false);
                // The loading layout stays visible while the delete request runs.
                loadingLayout.setVisibility(View.VISIBLE);
                AppUtils.trackEventWithLabel(tracker, "UI_BOOKMARKS_CLICKS", "android_delete_bookmark", contentItems.get(0).get("title"), this);

                // Delete the bookmark through the api
                SharedPreferences userDetails = getSharedPreferences("user_informations", 0);
                Map<String, String> bookmarkParams = new HashMap<>();
                // The API takes bookmarks as indexed fields; this sends one entry at index 0, with
                // c the content id and t the type "1".
                bookmarkParams.put("b[0][c]", contentItems.get(0).get("id"));
                bookmarkParams.put("b[0][t]", "1");
                ApiClient.deleteBookmarks(this, userDetails.getString("sid", ""), bookmarkParams, contentItems.get(0).get("id"), "1");
            }

        } else {
            Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves one page forward with animation, then re-applies theme and font to every registered
     * web view so any the pager has just created match; errors are ignored.
     */
    private void onNextClick(View v) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        try {
            for (int i = 0; i < webViews.size(); i++) {
                AppUtils.setWebViewTheme(webViews.get(i), theme);
                AppUtils.setWebViewFontSize(webViews.get(i).getSettings(), fontSize);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows or hides the theme and size panel; only opening it is tracked.
     */
    private void onThemeSizeClick(View view) {
        if (!isDisplayOptionsVisible) {
            themeSizeLayout.setVisibility(View.VISIBLE);
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_display", this);
            isDisplayOptionsVisible = true;
        } else {
            themeSizeLayout.setVisibility(View.GONE);
            isDisplayOptionsVisible = false;
        }


    }

    /**
     * Lowers the font step, stopping at 0, and applies it to the title and to every registered web
     * view.
     */
    private void onFontDecreaseClick(View view) {
        if (fontSize > 0) {
            fontSize--;

            AppUtils.setWebViewFontSize(titleWebView.getSettings(), fontSize);
            for (int i = 0; i < webViews.size(); i++) {
                AppUtils.setWebViewFontSize(webViews.get(i).getSettings(), fontSize);
            }
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_font_decrease", this);
        }
    }

    /**
     * Raises the font step, stopping at 2, and applies it the same way as the decrease handler.
     */
    private void onFontIncreaseClick(View view) {
        if (fontSize < 2) {
            fontSize++;

            AppUtils.setWebViewFontSize(titleWebView.getSettings(), fontSize);
            for (int i = 0; i < webViews.size(); i++) {
                AppUtils.setWebViewFontSize(webViews.get(i).getSettings(), fontSize);
            }
            AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_font_increase", this);
        }
    }

    /**
     * Theme 0: white backgrounds for the scroll area and the title.
     */
    private void onDefaultThemeClick(View view) {
        theme = 0;
        AppUtils.setWebViewTheme(titleWebView, 0);

        scroll_content.setBackgroundColor(Color.parseColor("#ffffff"));
        titleWebView.setBackgroundColor(Color.parseColor("#ffffff"));
        for (int i = 0; i < webViews.size(); i++) {
            AppUtils.setWebViewTheme(webViews.get(i), theme);

        }
        AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_default_theme", this);
    }

    /**
     * Theme 1: dark #292929 backgrounds.
     */
    private void onDarkThemeClick(View view) {
        theme = 1;
        AppUtils.setWebViewTheme(titleWebView, 1);

        scroll_content.setBackgroundColor(Color.parseColor("#292929"));
        titleWebView.setBackgroundColor(Color.parseColor("#292929"));
        for (int i = 0; i < webViews.size(); i++) {
            AppUtils.setWebViewTheme(webViews.get(i), theme);
        }
        AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_dark_theme", this);
    }

    /**
     * Theme 2: sepia #fbf0d9 backgrounds.
     */
    private void onSepiaThemeClick(View view) {
        theme = 2;
        AppUtils.setWebViewTheme(titleWebView, 2);

        scroll_content.setBackgroundColor(Color.parseColor("#fbf0d9"));
        titleWebView.setBackgroundColor(Color.parseColor("#fbf0d9"));
        for (int i = 0; i < webViews.size(); i++) {
            AppUtils.setWebViewTheme(webViews.get(i), theme);
        }
        AppUtils.trackEvent(tracker, "UI_DISPLAY_CLICKS", "android_sepia_theme", this);
    }

    /**
     * Logged-in users go to ShareActivity with the gallery's details and the web_url of the
     * thumbnail at calculateTwoThirds of the current page, so page 6 shares thumbnail index 4.
     * Others go to Login with the gallery id, site and current page, and this screen is finished.
     */
    private void onShareClick(View v) {
        hidePointsViews();
        SharedPreferences userDetails = this.getSharedPreferences("user_informations", 0);
        if (userDetails.getAll().size() > 0 && !userDetails.getString("username", "").equals("")) {
            Intent sharePhotoIntent = new Intent(this, ShareActivity.class);
            sharePhotoIntent.putExtra("web_url", thumbnailItems.get(calculateTwoThirds(viewPager.getCurrentItem())).get("web_url"));
            sharePhotoIntent.putExtra("title", contentItems.get(0).get("title"));
            sharePhotoIntent.putExtra("image", contentItems.get(0).get("image"));
            // Fixed codes "6" and "500"; onBackPressed sends the same pair to submitShareDetails.
            sharePhotoIntent.putExtra("classification_id", "6");
            sharePhotoIntent.putExtra("section_id", "500");
            sharePhotoIntent.putExtra("content_id", contentItems.get(0).get("id"));
            sharePhotoIntent.putExtra("username", userDetails.getString("username", ""));
            sharePhotoIntent.putExtra("kapuso_points", contentItems.get(0).get("kapuso_points"));
            startActivity(sharePhotoIntent);
        } else {
            Intent loginIntent = new Intent(this, Login.class);
            loginIntent.putExtra("origin", "0");
            loginIntent.putExtra("site", getIntent().getExtras().getString("site"));
            loginIntent.putExtra("id", getIntent().getExtras().getString("id"));
            loginIntent.putExtra("last_focused", viewPager.getCurrentItem());
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * Mirror of onNextClick: one page back, then theme and font re-applied to every registered web
     * view, with errors ignored.
     */
    private void onPreviousClick(View v) {
        viewPager.setCurrentItem(
                viewPager.getCurrentItem() - 1,
                true
        );
        try {
            for (int i = 0; i < webViews.size(); i++) {
                AppUtils.setWebViewTheme(webViews.get(i), theme);
                AppUtils.setWebViewFontSize(webViews.get(i).getSettings(), fontSize);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Pushes theme and fontSize to the title and the registered web views, sets the matching
     * backgrounds, hides the loading and status views and reveals the scroll content. Runs on
     * resume and after each title page load; any exception, such as a view not yet found, is
     * printed and the remaining steps are skipped.
     */
    public void applyTheme() {
        try {
            String webViewColor = "#ffffff";

            if (theme == 1) {
                webViewColor = "#292929";
            } else if (theme == 2) {
                webViewColor = "#fbf0d9";
            }

            titleWebView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewTheme(titleWebView, theme);
            AppUtils.setWebViewFontSize(titleWebView.getSettings(), fontSize);
            scroll_content.setBackgroundColor(Color.parseColor(webViewColor));
            titleWebView.setBackgroundColor(Color.parseColor(webViewColor));
            for (int i = 0; i < webViews.size(); i++) {
                AppUtils.setWebViewTheme(webViews.get(i), theme);
                AppUtils.setWebViewFontSize(webViews.get(i).getSettings(), fontSize);
            }

            if (statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
            scroll_content.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the score kept as a string in user preferences, where a missing score counts as 0: a
     * stored "120" plus 15 is saved as "135".
     */
    public void addScore(int score) {
        SharedPreferences userDetails = getSharedPreferences("user_informations", 0);
        int currentScore = Integer.parseInt(userDetails.getString("score", "0"));
        currentScore += score;
        userDetails.edit().putString("score", String.valueOf(currentScore)).apply();
    }

    /**
     * Shows the earned-points banner only while it is hidden and the response status is "1", then
     * adds the points to the stored score; while the banner is visible, further events are
     * ignored.
     */
    public void showEarnedPoints(PointsEvent event, String points) {
        if (pointsLayout.getVisibility() == View.GONE) {
            if (event.getData().getStatus().equals("1")) {
                Animation slide;
                slide = AnimationUtils.loadAnimation(this, R.anim.slide_down_points);
                pointsLayout.startAnimation(slide);
                pointsLayout.setVisibility(View.VISIBLE);
                pointsMessage.setText("You earned " + points + " Kapuso Points");
                addScore(Integer.parseInt(points));
            }
        }
    }

    /**
     * Slides in the invitation to earn points, only while the banner is hidden, so repeated calls
     * show it once.
     */
    public void showConsumePointsMessage(String points) {
        if (pointsLayout.getVisibility() == View.GONE) {
            Animation slide;

            slide = AnimationUtils.loadAnimation(this, R.anim.slide_down_points);
            pointsLayout.startAnimation(slide);
            pointsLayout.setVisibility(View.VISIBLE);
            pointsMessage.setText(R.string.consume_you_could_earn);
        }
    }

    /**
     * Clears the loading and status views and reports the problem with a toast.
     */
    public void showConnectionError() {
        loadingLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        Toast.makeText(this, R.string.connection_problem, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the link inside the app's own web view activity, passing it as a string extra.
     */
    public void openUrl(String url) {
        Intent facebookUrl = new Intent(this, ActivityWebView.class);
        facebookUrl.putExtra("url", String.valueOf(Uri.parse(url)));
        startActivity(facebookUrl);
    }

    /**
     * Shares the gallery link to Facebook when online. The photo is chosen by the last_focused
     * extra from the launch intent rather than by the current page, and sharing goes ahead only if
     * that index exists in thumbnailItems and details have loaded. When the dialog cannot show
     * link content, the no-network toast appears.
     */
    public void facebookShareGallery(View v) {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_facebook_share_photos_" + contentItems.get(0).get("title"), this);
            if (ShareDialog.canShow(ShareLinkContent.class)) {

                int lastFocused = getIntent().getIntExtra("last_focused", 0);

                if (thumbnailItems.size() > lastFocused && contentItems.size() > 0) {
                    ShareContent.Builder builder = new ShareLinkContent.Builder();
                    builder.setContentUrl(Uri.parse(thumbnailItems.get(lastFocused).get("web_url")));
                    ShareLinkContent.Builder linkBuilder = (ShareLinkContent.Builder) builder;
                    linkBuilder.s(AppUtils.cleanTitle(contentItems.get(0).get("title")));
                    linkBuilder.setImageUrl(Uri.parse(contentItems.get(0).get("image")));
                    ShareLinkContent linkContent = linkBuilder.r();
                    ShareDialog.show(this, linkContent);
                }

            } else {
                Toast.makeText(this, R.string.no_network_toast, Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Tracks the click and opens the Facebook page in the in-app browser.
     */
    public void followUsOnFB(View v) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_facebook_inside", this);
        openUrl("https://m.facebook.com/ExampleMedia");
    }

    /**
     * Tracks the click and opens the Instagram page in the in-app browser.
     */
    public void followUsOnIG(View v) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_ig_inside", this);
        openUrl("https://m.instagram.com/ExampleMedia");
    }

    /**
     * Tracks the click and opens the Twitter page in the in-app browser.
     */
    public void followUsOnTwitter(View v) {
        AppUtils.trackEvent(tracker, "UI_SOCIAL_CLICKS", "android_social_twitter_inside", this);
        openUrl("https://m.twitter.com/ExampleMedia");
    }

    /**
     * Email share: ACTION_SENDTO with a mailto URI and no address lets only mail apps respond. The
     * subject is the title and the body is the web_url at the last_focused index.
     */
    public void mailShareGallery(View v) {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_email_share_photos_" + contentItems.get(0).get("title"), this);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    contentItems.get(0).get("title"));
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    thumbnailItems.get(getIntent().getIntExtra("last_focused", 0)).get("web_url"));
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } else {
            Toast.makeText(this, getString(R.string.no_network_toast), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Forwards results to callbackManager, which onCreate creates, so the Facebook login and share
     * callbacks receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int rc, Intent data) {
        super.onActivityResult(requestCode, rc, data);
        callbackManager.onActivityResult(requestCode, rc, data);
    }

    /**
     * After the normal back handling, if a points request was made, marks the presenter as leaving
     * and, when user preferences exist, submits share details built from the same fields and codes
     * as onShareClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pointsPresenter != null) {
            pointsPresenter.setLeaving(true);
            SharedPreferences userDetails = this.getSharedPreferences("user_informations", 0);
            if (userDetails.getAll().size() > 0) {
                pointsPresenter.submitShareDetails(thumbnailItems.get(calculateTwoThirds(viewPager.getCurrentItem())).get("web_url"), contentItems.get(0).get("title"),
                        contentItems.get(0).get("image"), "6", "500", contentItems.get(0).get("id"),
                        userDetails.getString("username", ""), contentItems.get(0).get("kapuso_points"));
            }
        }
    }

    /**
     * Sets up the screen in order: layout, bookmark state, saved display config, click handlers,
     * ad, Facebook callbacks, trackers, views, pager height and page listener, then the fetch. The
     * views must be found before loadContent runs, since its offline path writes to statusText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_gallery_content2);

        // 0. Container_bookmarked
        AppConfig.canAddBookmark = true;

        // 1. Display Width
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();

        // 2. Compute 94% Display Width
        int galleryHeight = (int) ((double) displayWidth * 0.94);

        // 3. ButterKnife
        ButterKnife.bind(this);

        // 4. Intent
        Intent intent = getIntent();

        // 13. ThemeSize
        themeSizeLayout = (LinearLayout) findViewById(R.id.theme_size);

        // 14. Views to store webviews
        webViews = new ArrayList<>();

        // 6. ContainerTitle
        LinearLayout containerTitle = (LinearLayout) findViewById(R.id.container_title);

        // 7. Follow us
        LinearLayout follow_us = (LinearLayout) findViewById(R.id.follow_us);

        // 8. Section Label
        TitleTextView sectionLabel = new TitleTextView(this);
        // The white ENTERTAINMENT label is built in code and added to the title container.
        FontUtils.applyFont(this, sectionLabel, FontUtils.defaultFont);
        sectionLabel.setTextSize(12);
        sectionLabel.setTextColor(Color.WHITE);
        sectionLabel.setLetterSpacing(10);

        // 9. Set section label text
        sectionLabel.setText("ENTERTAINMENT");

        // 10. Add section label to ContainerTitle
        containerTitle.addView(sectionLabel);

        // 11. Back Button
        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        // The back button also saves the display config, through onBackClick.
        backButton.setOnClickListener(this::onBackClick);

        // 12. Content RootView
        AppConfig.rootLayout = (ViewGroup) findViewById(R.id.main_layout);

        // 11. Bookmark
        ImageView bookmarkButton = (ImageView) findViewById(R.id.btn_bookmark);
        bookmarkButton.setVisibility(View.VISIBLE);
        bookmarkButton.setOnClickListener(this::onBookmarkClick);

        // Compares each cached bookmark's content_id with the id extra; a match shows the active
        // icon and switches the button to delete mode.
        if (AppConfig.bookmarks != null) {

            for (int i = 0; i < AppConfig.bookmarks.size(); i++) {
                if (AppConfig.bookmarks.get(i).get("content_id").equals(getIntent().getStringExtra("id"))) {
                    bookmarkButton.setImageResource(R.drawable.bookmark_active);
                    AppConfig.canAddBookmark = false;
                }
            }
        }

        // Bookmark configuration
        AppConfig.bookmarkButton = bookmarkButton;

        // Reads theme, then size, from the saved config; on any failure the fields keep their
        // earlier values, so theme may load while size stays 0.
        try {
            String myJson = AppUtils.readConfig(this, "config"); // config stored in local app
            JSONObject obj = new JSONObject(myJson);
            theme = obj.getInt("theme");
            fontSize = obj.getInt("size");
        } catch (Exception e) {

        }

        // 11. Options
        ImageView themeSize = (ImageView) findViewById(R.id.btn_theme_size);
        themeSize.setVisibility(View.VISIBLE);
        themeSize.setOnClickListener(this::onThemeSizeClick);

        // 12. Reduce Size
        reduceSizeButton = (ImageView) findViewById(R.id.reduce_size);

        // 13. Increase Size
        increaseSizeButton = (ImageView) findViewById(R.id.inrease_size);

        // 14. Theme 1
        theme1Button = (ImageView) findViewById(R.id.theme1);

        // 15. Theme 2
        theme2Button = (ImageView) findViewById(R.id.theme2);

        // 16. Theme 3
        theme3Button = (ImageView) findViewById(R.id.theme3);

        // 17. Onclick Listener
        reduceSizeButton.setOnClickListener(this::onFontDecreaseClick);

        // 18. Onclick Listener
        increaseSizeButton.setOnClickListener(this::onFontIncreaseClick);

        // 19. Onclick Listener
        theme1Button.setOnClickListener(this::onDefaultThemeClick);

        // 20. Onclick Listener
        theme2Button.setOnClickListener(this::onDarkThemeClick);

        // 21. Onclick Listener
        theme3Button.setOnClickListener(this::onSepiaThemeClick);

        // 21. Points
        pointsLayout = (RelativeLayout) findViewById(R.id.ll_save_points);
        pointsMessage = (TextView) findViewById(R.id.txt_save_points_message);
        pointsIcon = (ImageView) findViewById(R.id.img_save_points_icon);

        applyCustomFonts();

        // The points icon starts the same share flow as onShareClick.
        pointsIcon.setOnClickListener(this::onShareClick);

        final PublisherAdView htcAdView1 = (PublisherAdView) findViewById(R.id.publisherAdView);
        // Load the ad
        PublisherAdRequest adRequest2 = new PublisherAdRequest.Builder().a();
        // Requests a banner ad for the layout's ad view.
        htcAdView1.loadAd(adRequest2);

        FacebookSdk.C(this);
        callbackManager = CallbackManager.Factory.a();

        // Login callback: cancel and error show toasts; success does nothing here.
        LoginManager.e().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Do nothing here
            }

            @Override
            public void onCancel() {
                Toast.makeText(GalleryContentv2.this, "Login Cancelled", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException exception) {
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.g() != null) {
                        LoginManager.e().k();
                    }
                }
                Toast.makeText(GalleryContentv2.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
        });

        shareDialog = new ShareDialog(this);

        // Share callback: only cancel and error give the user feedback.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.a>() {
            @Override
            public void onSuccess(com.facebook.share.a result) {
                // Do nothing here
            }

            @Override
            public void onCancel() {
                Toast.makeText(GalleryContentv2.this, "Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(GalleryContentv2.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
        });

        analytics = GoogleAnalytics.getInstance(this);
        // Event tracker with a fixed property id; the second tracker below uses
        // AppConfig.trackingId and receives the screen views.
        tracker = analytics.newTracker("UA-00000000-0");
        secondaryAnalytics = GoogleAnalytics.getInstance(this);
        secondaryAnalytics.o(1);
        secondaryTracker = secondaryAnalytics.newTracker(AppConfig.trackingId);

        // 1. Status Text
        statusText = (TextView) findViewById(R.id.txt_status);

        // 2. Item Count
        itemCountText = (TextView) findViewById(R.id.txt_item_count);

        // 3. Item Position
        itemPositionText = (TextView) findViewById(R.id.txt_item_position);

        // 4. Title
        titleWebView = (WebView) findViewById(R.id.wv_main_title);

        // JavaScript is enabled on the title view here and again in applyTheme.
        titleWebView.getSettings().setJavaScriptEnabled(true);

        // 5. Loading Layout
        loadingLayout = (View) findViewById(R.id.layout_loading);

        // 6. Content Layout
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        // 7. View Pager
        viewPager = (ViewPager) findViewById(R.id.pager);

        // 8. Content Pager
        contentPager = (NoSwipePagerDynamic) findViewById(R.id.pager_content);

        // 9. Previous Button
        previousButton = (ImageView) findViewById(R.id.img_previous);

        // 10. Next Button
        nextButton = (ImageView) findViewById(R.id.img_next);

        // 11. Set HEIGHT of view pager
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();

        //  12. Set height to 94% of width
        params.height = galleryHeight;

        // 13. Apply changes / layout params
        viewPager.setLayoutParams(params);

        // 15. Initialize thumbnailItems and contentItems
        thumbnailItems = new ArrayList<>();
        // Fresh lists on each launch; because contentItems is static, this also replaces the list
        // other instances see.
        contentItems = new ArrayList<>();

        // 16. Progress Dialog
        new ProgressDialog(this);

        // Keeps the thumbnail pager, the position label, analytics and points in step with the
        // photo pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only photo pages update the counter; other pages leave the last photo number on
                // screen.
                if (viewPagerAdapter.isPhotoPage(position)) {
                    itemPositionText.setText(String.format(Locale.US, "%02d", viewPagerAdapter.getPhotoNumber(position)));
                }
                // The thumbnail pager jumps to the same position without animation, which relies
                // on both adapters having matching pages.
                contentPager.setCurrentItem(position, false);
                AsyncTask<String, Void, String> alexaPing = new AlexaPingTask();
                // Photo number n maps to thumbnailItems index n - 1, so photo 3 reads index 2 for
                // the url used by both the ping and the screen view. A photo number of 0 skips
                // tracking.
                if (viewPagerAdapter.getPhotoNumber(position) != 0) {
                    Log.e("PHOTO_POSITION", "" + viewPagerAdapter.getPhotoNumber(position));
                    String tracked_url = "";
                    // Here bookmarklist and the default both end in "?android"; only my_favorites
                    // adds "&favorites".
                    if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("bookmarklist")) {
                        tracked_url = "/entertainment/" + thumbnailItems.get(viewPagerAdapter.getPhotoNumber(position) - 1).get("url") + "?android";
                    } else if (getIntent().hasExtra("from") && getIntent().getExtras().get("from").equals("my_favorites")) {
                        tracked_url = "/entertainment/" + thumbnailItems.get(viewPagerAdapter.getPhotoNumber(position) - 1).get("url") + "?android&favorites";
                    } else {
                        tracked_url = "/entertainment/" + thumbnailItems.get(viewPagerAdapter.getPhotoNumber(position) - 1).get("url") + "?android";
                    }
                    alexaPing.execute(ApiConfig.baseUrl + "entertainment/" + thumbnailItems.get(viewPagerAdapter.getPhotoNumber(position) - 1).get("url") + "/?alexa");
                    AppUtils.trackScreenView(secondaryTracker, tracked_url, contentItems.get(0).get("title"), contentItems.get(0).get("author"), AppUtils.getContentTypeName(GalleryContentv2.this, contentItems.get(0).get("type")), contentItems.get(0).get("type_id"), contentItems.get(0).get("publish_date"), GalleryContentv2.this, "", "");
                }
                // Reaching the last page requests points as awardPointsIfEligible does but without
                // the gain_points check; pointsAwarded keeps it to one request.
                if (position == viewPagerAdapter.getCount() - 1) {
                    SharedPreferences userDetails = getSharedPreferences("user_informations", 0);
                    if (Integer.parseInt(contentItems.get(0).get("kapuso_points")) > 0) {
                        if (userDetails.getAll().size() > 0 && !userDetails.getString("username", "").equals("")) {
                            if (!pointsAwarded) {
                                pointsPresenter = new PointsPresenter(GalleryContentv2.this, GalleryContentv2.this);
                                pointsPresenter.requestPoints("1", site, intent.getStringExtra("id"), userDetails.getString("username", ""), contentItems.get(0).get("kapuso_points"));
                                pointsAwarded = true;
                            }
                        } else {
                            showConsumePointsMessage(contentItems.get(0).get("kapuso_points"));
                        }
                    }
                }
            }
        });

        previousButton.setOnClickListener(this::onPreviousClick);

        nextButton.setOnClickListener(this::onNextClick);

        // Stored before loading because the adapters and the points requests read the site field.
        site = intent.getStringExtra("site");

        loadContent(intent.getStringExtra("id"), intent.getStringExtra("site"));
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar home button behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppUtils.handleRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the display settings every time the screen comes back to the foreground.
        applyTheme();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the app as in the foreground while this screen is started.
        AppConfig.isInBackground = false;
    }

    /**
     * ArticleListener callback with the fetched gallery text: hides loading and status, reparses
     * both lists and stops if no details came back. Only a gallery whose status and is_mobile
     * fields are both "1" is shown, tracked, pinged and checked for points; otherwise the lists
     * are filled but the content layout stays hidden.
     */
    @Override
    public void onDataLoaded(String articleContent, int curPageIndex) {
        if (statusText.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
        // Clearing first makes a repeated load replace the data rather than append to it; the
        // adapters hold these same list objects.
        thumbnailItems.clear();
        contentItems.clear();
        thumbnailItems.addAll(AppUtils.parseGalleryPhotos(articleContent));
        contentItems.addAll(AppUtils.parseGalleryDetails(articleContent));

        if (contentItems.isEmpty())
            return;

        Map<String, String> contentItemMap = contentItems.get(0);

        boolean isActive = "1".equals(contentItemMap.get("status"));
        boolean isMobileVersion = "1".equals(contentItemMap.get("is_mobile"));

        if (isActive && isMobileVersion) {
            trackPageViewWithSource(contentItemMap);

            AsyncTask<String, Void, String> alexaPing = new AlexaPingTask();

            // Fires AlexaPingTask in the background with the gallery's page URL and the ?alexa
            // query.
            alexaPing.execute(ApiConfig.baseUrl + "entertainment/" + contentItemMap.get("url") + "/?alexa");

            loadCoverImage(contentItemMap);

            // 6. Load Content Title
            loadTitleWebView(contentItemMap);

            // Total photo count with two digits: 7 shows "07".
            itemCountText.setText(String.format(Locale.US, "%02d", thumbnailItems.size()));

            // 7. Show Content Layout
            contentLayout.setVisibility(View.VISIBLE);

            // 8. Setup ViewPagerAdapter and ThumbnailPagerAdapter
            setupAdapters();

            trackPageView(contentItemMap);

            // Runs last, once contentItems holds the kapuso_points value it parses.
            awardPointsIfEligible();

            AnalyticsTracker.getInstance().onContentLoaded();
        }
    }

    /**
     * Opens the in-app Twitter share screen with the web_url of the photo at the last_focused
     * extra; offline, only a toast is shown.
     */
    public void twitterShareGallery(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.trackEvent(tracker, "UI_CONTENT_SHARE", "android_twitter_share_photos_" + contentItems.get(0).get("title"), this);
            Intent twitterIntent = new Intent(this, TwitterShare.class);
            twitterIntent.putExtra("ent.extra.URL",
                    thumbnailItems.get(getIntent().getIntExtra("last_focused", 0)).get("web_url"));
            startActivity(twitterIntent);
        } else {
            Toast.makeText(this, getString(R.string.no_network_toast), Toast.LENGTH_SHORT).show();
        }
    }


}
