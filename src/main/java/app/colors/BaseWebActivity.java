/*
 * Base activity that shows one content item in a WebView, switching between deeplink state held in
 * its own fields and values read from intent extras. It registers each content type against a
 * single activity class, applies a site theme, and sets up the WebView with dark mode, a
 * JavaScript theme bridge and a client that opens links in custom tabs. It reveals the thumbnail
 * by animating its corner rounding during the shared enter transition. It sends screen-view
 * analytics through sendScreenView, while its own trackEvent is a no-op. It also handles the
 * bookmark, text-size and share menu actions, keeping bookmark subscriptions in a
 * CompositeDisposable that onDestroy disposes.
 */
package app.colors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewClientCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.account2.UserAccounts;
import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;
import app.article.ArticleUtils;
import app.article.PermissionChromeClient;
import content.ContentItem;
import app.dialog.ErrorDialogFragment;
import com.squareup.picasso.Callback;
import timber.log.Timber;
import app.ui.result.AnalyticsActivity;
import app.ui.result.Result;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;
import org.apache.commons.lang3.StringUtils;

import ent.core.settings.SettingsFragment;
import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.web.utils.ThemeJs;

import com.valvotro.entertainment.mobile.R;

/**
 * Base for screens that show one content item in a WebView, generic over the result data D and its
 * view model. Subclasses pass their content type to the constructor and implement setTextScale.
 * bookmarkDao and userAccounts are set through BaseWebActivityInjector and must be set before onCreate
 * and menu preparation use them.
 */
public abstract class BaseWebActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> {

    /**
     * Static map shared by every instance, keyed by content type; the constructor uses it to stop
     * two different activity classes from claiming the same type.
     */
    public static final ArrayMap<String, Class<? extends Activity>> contentTypes = new ArrayMap<>();

    public String title = "";
    public String thumbnailUrl;
    public String thumbnailUrlExtra = "";
    public String slug = "";
    public long contentId = 0L;
    public String url = "";
    public boolean bookmarkHidden = false;
    /**
     * Becomes true only when the reveal animation ends; until then loadThumbnail records the URL
     * but does not load it.
     */
    public boolean thumbnailLoaded;
    public ImageFilterView thumbnailView;

    public final String contentType;

    public BaseWebActivity(String contentType) {
        // Whatever the key or bundle, the handler finishes the activity.
        listenForResult("ent.key.ERROR_DIALOG", (key, bundle) -> onErrorDialogResult(key, bundle));
        // Each content type may only be bound to a single activity class
        Class<?> registered = contentTypes.put(contentType, getClass());
        // A second instance of the same class finds itself as the previous value, so it passes;
        // only a different class triggers the error.
        if (registered != null && !registered.equals(getClass())) {
            throw new InstantiationError("Content Type already registered to " + registered);
        }
        this.contentType = contentType;
    }

    /**
     * Audience Interest Values
     */
    public static @Nullable String audienceInterest(@NonNull ContentItem result) {
        // A missing section or subsection yields null, which trackScreenView later drops as an
        // empty value.
        if (result.getSection() == null || result.getSubsection() == null) {
            return null;
        }

        // Matching is exact and case-sensitive: section "TV" with subsection "Taste Buddies" gives
        // "Food", any other TV subsection gives "Entertainment", and an unknown subsection under
        // the two celebrity sections gives null.
        switch (result.getSection()) {
            case "TV":
                switch (result.getSubsection()) {
                    case "Idol Sa Kusina":
                    case "Taste Buddies":
                        return "Food";
                    default:
                        return "Entertainment";
                }
            case "Celebrity Life":
            case "Showbiz News":
                switch (result.getSubsection()) {
                    case "Health":
                    case "Fitness":
                    case "Health and Wellness":
                        return "Health and Wellness";
                    case "Fashion":
                        return "Shopping and Fashion";
                    case "Beauty":
                        return "Beauty";
                    case "Hobbies":
                    case "Events":
                    case "Hobbies and Interests":
                        return "Hobbies and Activities";
                    case "Travel":
                        return "Travel";
                    case "Relationship":
                    case "Family":
                        return "Family and Relationships";
                    case "News":
                        return "Celebrities";
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    private void onErrorDialogResult(String key, Bundle bundle) {
        finish();
    }

    @SuppressWarnings("WeakerAccess")
    public static class LinkOpeningWebViewClient extends WebViewClientCompat {

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            // Returning true stops the WebView from loading the URL itself, so every navigation
            // that reaches this method opens in a custom tab instead.
            ArticleUtils.launchCustomTab(view, Uri.parse(url));
            return true;
        }
    }

    public ChartbeatTracker analytics;

    public Byte getSiteSection(){
        // Checks run in order, so a url containing both "/lifestyle/" and "/news/" gives 21, and
        // an empty url falls through to 14.
        if (url.contains("/lifestyle/"))
            return (byte) 21;
        else if (url.contains("/news/"))
            return (byte) 11;
        else if (url.contains("/music/"))
            return (byte) 5;
        else
            return (byte) 14;
    }
    public String buildEntertainmentUrl() {
        // Lifestyle slugs are not located under /entertainment/
        if (slug.startsWith("lifestyle")) {
            // For example, a slug of "lifestyle/food/x" is appended directly to the site root,
            // with no entertainment path segment.
            return "https://www.media.example/" + slug + "?d=android";
        } else {
            return "https://www.media.example/entertainment/" + slug + "?d=android";
        }
    }

    public String buildMusicUrl() {
        return "https://www.media.example/music/" + slug;
    }

    public String buildNewsUrl() {
        return "https://www.media.example/news/" + slug;
    }


    public void loadThumbnail(String url) {
        // The URL is stored even when nothing loads yet, so revealThumbnail's end listener can
        // load it later.
        thumbnailUrl = url;
        if (thumbnailLoaded && !StringUtils.isEmpty(thumbnailUrl)) {
            Picasso.get()
                    .load(thumbnailUrl)
                    .noPlaceholder()
                    .fit()
                    .centerCrop()
                    .error(DrawableIds.ic_error_48)
                    .into(thumbnailView);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setThumbnail(@NonNull ImageFilterView imageFilterview) {
       // The default of -1 matches neither 14 here nor any theme branch in onCreate.
       byte mSite =  getIntent().getByteExtra("ent.extra.SITE",(byte)-1);

       // Site 14 forces a 16:9 box, and the image is later fitted with centerInside instead of
       // centerCrop.
       if(mSite == (byte)14){

           ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) imageFilterview.getLayoutParams();
           param.dimensionRatio = "16:9";
           imageFilterview.setLayoutParams(param);
       }

        thumbnailView = imageFilterview;
        thumbnailLoaded = false;
        // Paired with startPostponedEnterTransition in revealThumbnail; both Picasso callbacks and
        // the empty-thumbnail branch call it, so the transition resumes whether or not the image
        // loads.
        postponeEnterTransition();

        final String thumbnail = getIntent().getStringExtra("ent.extra.THUMBNAIL");
        if (StringUtils.isNotEmpty(thumbnail)) {
            RequestCreator thumbRequest = Picasso.get().load(thumbnail).fit().error(DrawableIds.ic_error_48);
                if(mSite == (byte)14)
                    thumbRequest.centerInside();
                else thumbRequest.centerCrop();


                thumbRequest.into(imageFilterview, new Callback() {
                    @Override
                    public void onSuccess() {
                        BaseWebActivity.this.revealThumbnail();
                    }

                    @Override
                    public void onError(Exception e) {
                        BaseWebActivity.this.revealThumbnail();
                    }
                });
        } else {
            imageFilterview.setImageResource(DrawableIds.logo_gma);
            revealThumbnail();
        }
    }

    @UiThread
    public void revealThumbnail() {
        startPostponedEnterTransition();
        float startRadius = getResources().getDimension(R.dimen.item_thumb_corner_radius);
        // Animates the view's "round" property from the corner radius down to 0, so the thumbnail
        // goes from rounded to square as it expands.
        ObjectAnimator revealAnimator = ObjectAnimator.ofFloat(thumbnailView, "round", startRadius, 0);
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onDestroy clears thumbnailView, so an animation that ends after destruction does
                // nothing.
                if (BaseWebActivity.this.thumbnailView == null) return;
                BaseWebActivity.this.thumbnailLoaded = true;
                // Reloads whatever URL loadThumbnail last stored, which can replace the intent
                // thumbnail with a larger image; if none was stored, the null URL fails the
                // isEmpty check and nothing loads.
                BaseWebActivity.this.loadThumbnail(thumbnailUrl);
            }
        });
        revealAnimator.start();
    }

    @CallSuper
    @UiThread
    public void trackScreenView(@NonNull ContentItem result, @NonNull String contentType) {
        // Determine portal_section based on deeplink and intent
        String section;
        CharSequence anyTitle;
        // Deeplinks derive the section from the url field through getSiteSection and take the
        // title field; other launches read the SITE and TITLE extras.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            section = ArticleUtils.sectionName(getSiteSection());
            anyTitle = title;
        } else {
            section = ArticleUtils.sectionName(getIntent().getByteExtra("ent.extra.SITE", (byte) -1));
            anyTitle = getIntent().getCharSequenceExtra("ent.extra.TITLE");
        }

        // The capacity of 11 matches the most keys added below.
        ArrayMap<String, String> params = new ArrayMap<>(11);
        params.put("screen_class", getClass().getSimpleName());
        params.put("screen_name", section + " - " + AnalyticsActivity.sanitizeTitle(anyTitle));

        params.put("content_id", Long.toString(result.getId()));
        params.put("content_type", contentType);
        params.put("portal_section", section);

        // TV items report their subsection as show_name; other items report it as subsection.
        String subsectionKey = "TV".equals(result.getSection()) ? "show_name" : "subsection";
        // For Lifestyle, the section key is fixed to "Lifestyle" and the item's own section moves
        // down into the subsection slot.
        if (section.equals("Lifestyle")) {
            params.put("section", "Lifestyle");
            params.put(subsectionKey, result.getSection());
        } else {
            params.put("section", result.getSection());
            params.put(subsectionKey, result.getSubsection());
        }
        params.put("audience_interest", audienceInterest(result));
        params.put("author", result.getAuthor());
        params.put("keywords", result.getKeywords());
        if (result.getPublishDate() != null) {
            params.put("publish_date", ArticleUtils.formatDate(result.getPublishDate()));
        }
        // Remove empty values
        for (int i = params.size() - 1; i >= 0; i--) {
            if (StringUtils.isEmpty(params.valueAt(i))) {
                params.removeAt(i);
            }
        }
        sendScreenView(params);

        // analytics is assigned in createChartbeatHelper and nulled in onDestroy, so it must be
        // non-null here.
        analytics.setAuthors(result.getAuthor());
        analytics.setSections(result.getSection());
    }

    @UiThread
    public void sendScreenView(@NonNull ArrayMap<String, String> params) {
        // Calls the superclass directly because this class overrides trackEvent with a no-op.
        super.trackEvent("screen_view", params);
    }

    @SuppressWarnings("WeakerAccess")
    public void applyThemeForSite() {
        // Unlike onCreate, this reads the site from the url field: 21 and 11 pick a theme, and
        // every other value keeps the current one.
        byte section = getSiteSection();
        if (section == 21) {
            setTheme(R.style.AppTheme_Lifestyle);
        } else if (section == 11) {
            setTheme(R.style.AppTheme_News);
        }
    }

    @Override
    @Deprecated
    @UiThread
    public final void trackEvent(@NonNull String eventName, ArrayMap<String, String> params) {
        // Do not log generic events
    }

    @SuppressLint("SetJavaScriptEnabled")
    @UiThread
    public void configureWebView(@NonNull WebView webView) {
        WebSettings wSet = webView.getSettings();
        wSet.setDomStorageEnabled(true);
        wSet.setJavaScriptEnabled(true);
        // Algorithmic darkening is preferred. Force-dark is the fallback and follows the app's
        // night mode.
        // webkit 1.4.0 (the one served) has no ALGORITHMIC_DARKENING: force-dark only.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Set the WebView's force-dark mode to be in-line with the global Theme
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // For example, UI_MODE_NIGHT_YES maps to FORCE_DARK_ON and NIGHT_NO to FORCE_DARK_OFF;
            // an undefined mode leaves the choice to the WebView.
            int forceDarkMode = nightMode == Configuration.UI_MODE_NIGHT_YES ? WebSettings.FORCE_DARK_ON
                    : nightMode == Configuration.UI_MODE_NIGHT_NO ? WebSettings.FORCE_DARK_OFF
                    : WebSettings.FORCE_DARK_AUTO; // UI_MODE_NIGHT_UNDEFINED
            WebSettingsCompat.setForceDark(wSet, forceDarkMode);

            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                // Prefer the page's own dark theme over user-agent darkening
                int userAgentStrategy = 2;
                WebSettingsCompat.setForceDarkStrategy(wSet, userAgentStrategy);
            }
        }
        // Exposes ThemeJs to page scripts as the global object "Theme"; this works because
        // JavaScript is enabled above.
        webView.addJavascriptInterface(new ThemeJs(this), "Theme");
        webView.setWebChromeClient(new PermissionChromeClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        MobileAds.registerWebView(webView);
        // Set last, so all links clicked in the page go through LinkOpeningWebViewClient.
        webView.setWebViewClient(new LinkOpeningWebViewClient());
    }

    @Override
    public void finishAfterTransition() {
        // Restore the rounded corners for the return transition
        if(thumbnailView != null) {
            float startRadius = getResources().getDimension(R.dimen.item_thumb_corner_radius);
            // Runs the reveal animation in reverse, from 0 back to the corner radius, before the
            // return transition starts.
            ObjectAnimator.ofFloat(thumbnailView, "round", 0, startRadius).start();
        }
        super.finishAfterTransition();
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        final String url;
        final String title;
        // For deeplinks, the url and title fields must already be filled when this runs, or the
        // tracker gets their defaults.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            url = this.url;
            title = this.title;
        } else {
            url = getIntent().getStringExtra("ent.extra.URL");
            title = AnalyticsActivity.sanitizeTitle(getIntent().getCharSequenceExtra("ent.extra.TITLE"));
        }

        analytics = new ChartbeatTracker(url, title);
        // These waits are satisfied by the setAuthors and setSections calls at the end of
        // trackScreenView.
        analytics.waitForAuthors();
        analytics.waitForSections();
        return analytics;
    }

    public CompositeDisposable disposables;
    public BookmarkRepository bookmarkDao;
    /**
     * A single preferences file name is used, so every subclass shares the same text_scale_factor.
     */
    public SharedPreferences prefs;

    public UserAccounts userAccounts;

    @CallSuper
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Apply the site theme before the content is inflated
        byte section = getIntent().getByteExtra("ent.extra.SITE", (byte) -1);
        // setTheme must run before super.onCreate inflates views, so this reads the SITE extra
        // directly because the url field may not be set yet.
        if (section == 21) {
            setTheme(R.style.AppTheme_Lifestyle);
        } else if (section == 11) {
            setTheme(R.style.AppTheme_News);
        }
        super.onCreate(savedInstanceState);
        // Both the disposables and prefs must exist before onPostCreate, the menu callbacks and
        // onDestroy use them.
        disposables = new CompositeDisposable();
        prefs = getSharedPreferences("ent-web-BaseWebActivity", MODE_PRIVATE);

        // Request login
        if (savedInstanceState == null && !userAccounts.isLoggedIn()) {
            // Runs only on first creation, not after a restore, and only when userAccounts does not
            // report a logged-in state. userAccounts must already be injected.
            if (SettingsFragment.isForceRegistration(this)) {
                IntentUtils.openAddAccount(this);
            }
        }
    }

    @CallSuper
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.web, menu);

        // Hide menu actions when bookmarking is hidden
        if (bookmarkHidden) {
            menu.findItem(R.id.action_bookmark).setVisible(false);
            menu.findItem(R.id.action_resize_font).setVisible(false);
            menu.findItem(R.id.action_share).setVisible(false);
        }
        return true;
    }

    @CallSuper
    @Override public void onDestroy() {
        super.onDestroy();
        analytics = null;
        thumbnailLoaded = false;
        if (thumbnailView != null) {
            // Cancels any pending Picasso load so it cannot write into a view after the activity
            // is destroyed.
            Picasso.get().cancelRequest(thumbnailView);
            // Release the view reference
            thumbnailView = null;
        }

        // Disposing cancels any outstanding bookmark queries, so their callbacks do not touch menu
        // items after destruction.
        disposables.dispose();
        disposables = null;
        bookmarkDao = null;
        userAccounts = null;
    }

    @CallSuper
    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int menuId = item.getItemId();
        if (menuId == R.id.action_bookmark) {
            // Bookmark
            final CharSequence title;
            String thumbnail;
            String url;
            byte site;
            long articleId;
            // With DEEPLINKKP set, the url and thumbnail come from the intent, while the title,
            // site and ID still come from fields.
            if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
                site = getSiteSection();
                title = this.title;
                thumbnail = this.thumbnailUrlExtra;
                url = this.url;
                articleId = contentId;
                if (getIntent().getBooleanExtra("ent.extra.DEEPLINKKP", false)) {
                    url = getIntent().getStringExtra("ent.extra.URL");
                    thumbnail = getIntent().getStringExtra("ent.extra.THUMBNAIL");
                }
            } else {
                // Without the ID extra the ID is -1, and the bookmark is stored or removed under
                // that ID.
                articleId = getIntent().getLongExtra("ent.extra.ID", -1);
                title = getIntent().getCharSequenceExtra("ent.extra.TITLE");
                thumbnail = getIntent().getStringExtra("ent.extra.THUMBNAIL");
                url = getIntent().getStringExtra("ent.extra.URL");
                site = getIntent().getByteExtra("ent.extra.SITE", (byte)-1);
            }

            final Disposable operation;
            // The checked state decides whether to remove or insert, and it changes only after the
            // database operation succeeds; errors are just logged.
            if (item.isChecked()) {
                operation = bookmarkDao.remove(articleId, contentType)
                        .subscribe(() -> item.setChecked(false), Timber::e);
            } else {
                operation = bookmarkDao.insertBookmark(articleId, contentType, title, thumbnail, url,site)
                        .subscribe(() -> item.setChecked(true), Timber::e);
            }
            disposables.add(operation);
            return true;
        } else if (menuId == R.id.action_resize_font) {
            // Increase text size by 25%. Revert at 150%.
            final SharedPreferences prefs = this.prefs;
            float factor = prefs.getFloat("text_scale_factor", 1);
            // Uses exact comparison to cycle 1.0 → 1.25 → 1.5 → 1.0; any other stored value resets
            // to 1.0.
            if (Float.compare(factor, 1.0f) == 0) {
                factor = 1.25f;
            } else if (Float.compare(factor, 1.25f) == 0) {
                factor = 1.5f;
            } else {
                factor = 1.0f;
            }
            setTextScale(factor);
            prefs.edit().putFloat("text_scale_factor", factor).apply();
            return true;
        } else if (menuId == R.id.action_share) {
            // Deeplinks share the url field unless DEEPLINKKP is set, as bookmarking does.
            // Otherwise the URL extra is shared; it is null when the extra is absent.
            final String url = getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)
                    && !getIntent().getBooleanExtra("ent.extra.DEEPLINKKP", false)
                    ? this.url : getIntent().getStringExtra("ent.extra.URL");
            new ShareCompat.IntentBuilder(BaseWebActivity.this)
                    .setType("text/plain")
                    .setText(url)
                    .startChooser();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @CallSuper
    @Override public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Depends on prefs being created in onCreate; it reapplies the saved scale once the
        // subclass has built its views.
        setTextScale(prefs.getFloat("text_scale_factor", 1.0f));
    }

    @CallSuper
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final long contentId;
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            contentId = this.contentId;
        } else {
            contentId = getIntent().getLongExtra("ent.extra.ID", -1);
        }

        final MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        // Each time the menu is prepared, a new subscription is added; all of them stay in the
        // composite until onDestroy disposes it.
        disposables.add(bookmarkDao.isBookmarked(contentId, contentType)
                .subscribe(bookmarkItem::setChecked, Timber::e));
        return true;
    }

    @CallSuper
    @Override public void showError(@NonNull Result<?> result) {
        final Throwable error = result.getError();

        // The cause is only logged, and the user sees the same not-found dialog for any error.
        Timber.w(error, "Unable to load content");

        final CharSequence title = getText(StringResourceIds.content_not_found_title);
        final CharSequence message = getText(StringResourceIds.content_not_found_message);
        final ErrorDialogFragment dialog = ErrorDialogFragment.createWithTitleAndMessage(title, message, 0);
        dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    /**
     * Receives 1.0, 1.25 or 1.5 from the resize action, or the stored value from onPostCreate.
     */
    public abstract void setTextScale(float factor);
}
