/*
 * Base activity for web content pages, parameterised by data and view-model types. The constructor
 * claims a content-type name in a static registry, and onCreate picks the theme and title from the
 * SITE intent extra. Subclasses call configureWebView and initThumbnail and implement
 * applyTextScale. The thumbnail flow postpones the enter transition and loads the intent
 * thumbnail. When the corner animation ends, it loads whatever URL loadImage recorded. The menu
 * toggles bookmarks through bookmarkRepository, cycles the text scale and shares the URL.
 * sessionManager and bookmarkRepository are not assigned here but are dereferenced in onCreate,
 * the menu callbacks and onOptionsItemSelected, so they must be set before those calls.
 */
package ent.feature.web;

import actions.ChronometerTickHandler;

import base.ContentActivity;
import base.ContentViewModel;
import base.PlayerError;
import base.StringUtil;

import common.RegistrationPrompt;
import common.Sink;

import dialog.ErrorDialog;

import events.MenuActionHandler;

import handlers.ErrorDialogHandler;

import timber.log.Timber;

import model.ContentItem;

import session.SessionManager;

import toolbar.MenuItemState;

import transition.TransitionHelper;

import webview.ChromeClient;
import webview.UrlRouter;

import Da.w_2;

import G5.R0_2;

import h6.o_2;

import j3.q_2;

import m0.g_2;

import ne.l_2;

import xc.p_2;

import com.google.android.gms.internal.ads.Ai;
import com.google.android.gms.internal.ads.Ik;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

import ent.feature.bookmarks.db.BookmarkRepository;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.preference.PreferenceManager;
import androidx.webkit.WebViewClientCompat;

import java.util.Date;
import java.util.Locale;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public abstract class BaseWebActivity<D, VM extends ContentViewModel<D>> extends ContentActivity<D, VM> {
    /**
     * Static, so one table is shared by every instance of every subclass for the whole process;
     * the constructor adds to it under the content-type name.
     */
    public static final g_2<String, Class<? extends Activity>> registry = new g_2<>();
    /**
     * Paired with the ID extra as the key for adding, removing and querying bookmarks.
     */
    public final String contentType;
    public SessionManager sessionManager;
    public BookmarkRepository bookmarkRepository;
    /**
     * Created in onCreate, cleared and nulled in onDestroy; the bookmark observers from the menu
     * are added to it.
     */
    public yc.b_2 disposables;
    public SharedPreferences preferences;
    /**
     * Stays false until the thumbnail corner animation ends; until then loadImage only records the
     * URL.
     */
    public boolean imageReady;
    public ImageFilterView thumbnailView;
    /**
     * Holds the last URL passed to loadImage so onAnimationEnd can replay it.
     */
    public String pendingUrl;

    public BaseWebActivity(final String intentName) {
        super();
        registerHandler("ent.key.ERROR_DIALOG", new ErrorDialogHandler(6, this));
        // When put returns null or this same class, the name is accepted, so the same subclass can
        // be created many times; any other class already stored under the name makes the
        // constructor throw InstantiationError.
        final Class<? extends Activity> previous = registry.put(intentName, getClass());
        if (previous == null || previous.equals(getClass())) {
            contentType = intentName;
        } else {
            throw new InstantiationError("Content Type already registered to " + previous);
        }
    }

    /**
     * Final and empty, so subclasses cannot send events through it; screen views go through
     * sendScreenView, which calls super.sendEvent directly and skips this override.
     */
    @Override
    @Deprecated
    public final void sendEvent(final String eventName, final g_2<String, String> args) {
        // no-op
    }

    @Override
    public final void onLoadError(final PlayerError<?> error) {
        Timber.d(error.cause, "Unable to load content");

        ErrorDialog
                .newInstance(null, error.getMessage(getResources()), 0)
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public void finishAfterTransition() {
        // The animation runs the corner value the opposite way from startThumbnailAnimation, from
        // 0 up to the dimension, before the shared transition names are reset and the exit
        // transition starts.
        ImageFilterView thumbnailView = this.thumbnailView;
        if (thumbnailView != null) {
            float currentRadius = getResources().getDimension(2131165400);
            ObjectAnimator animator = ObjectAnimator.ofFloat(thumbnailView, "round", 0F, currentRadius);
            animator.start();

            String[] transitionNames = {thumbnailView.getTransitionName()};
            TransitionHelper.INSTANCE.reset(this, transitionNames);
        }
        super.finishAfterTransition();
    }

    @JavascriptInterface
    @Keep
    public String getPrimaryColor() {
        TypedValue typedValue = y7.b_2.c(2130968872, this, getLocalClassName());
        // If the theme attribute resolves to a resource, the color is read from that resource;
        // otherwise the raw data is used. rotateLeft moves alpha to the end: 0xFF112233 becomes
        // 0x112233FF and is formatted as "#112233FF".
        int argb = (typedValue.resourceId != 0) ? y0.a_2.b_2.a(this, typedValue.resourceId) : typedValue.data;
        // ARGB rotated to RRGGBBAA for CSS
        return String.format(Locale.ROOT, "#%08X", Integer.rotateLeft(argb, 8));
    }

    @JavascriptInterface
    @Keep
    public String getSecondaryColor() {
        TypedValue typedValue = y7.b_2.c(2130968881, this, getLocalClassName());
        int argb = (typedValue.resourceId != 0) ? y0.a_2.b_2.a(this, typedValue.resourceId) : typedValue.data;
        return String.format(Locale.ROOT, "#%08X", Integer.rotateLeft(argb, 8));
    }

    @JavascriptInterface
    @Keep
    public String getTextAlignment() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the default shared preferences, not the activity's own "ent-web-BaseWebActivity"
        // file, and falls back to "start" when the flag is unset.
        return preferences.getBoolean("justification", false) ? "justify" : "start";
    }

    public final void loadImage(final String url) {
        // The URL is stored before the check, so a call made while the thumbnail is still
        // animating is not lost but is replayed by startThumbnailAnimation.
        pendingUrl = url;
        if (imageReady && !l_2.e(pendingUrl)) {
            Da.A_2 request = w_2.d().e(pendingUrl);
            request.h();
            request.c = true;
            request.b();
            request.d(2131231095);
            request.g(thumbnailView, null);
        }
    }

    /**
     * The enter transition is postponed until the thumbnail has loaded or failed. Both request
     * callbacks and the fallback branch call startThumbnailAnimation, which resumes it.
     */
    public final void initThumbnail(final ImageFilterView filterView) {
        thumbnailView = filterView;
        imageReady = false;

        postponeEnterTransition();
        String url = getIntent().getStringExtra("ent.extra.THUMBNAIL");
        if (l_2.g(url)) {
            Da.A_2 request = w_2.d().e(url);
            request.c = true;
            request.b();
            request.d(2131231095);
            request.g(thumbnailView, new Da.e_2() {
                @Override
                public final void a() {
                    startThumbnailAnimation();
                }

                @Override
                public final void b(Exception e) {
                    startThumbnailAnimation();
                }
            });
        } else {
            // Used when the THUMBNAIL extra fails the l_2.g check.
            thumbnailView.setImageResource(2131231156);
            startThumbnailAnimation();
        }
    }

    /**
     * Resumes the postponed transition, then animates the "round" value from the dimension down to
     * 0. Only when that ends does imageReady become true and the pending URL get loaded.
     */
    public final void startThumbnailAnimation() {
        startPostponedEnterTransition();

        float currentRadius = getResources().getDimension(2131165400);
        ObjectAnimator animator = ObjectAnimator.ofFloat(thumbnailView, "round", currentRadius, 0F);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animator) {
                imageReady = true;
                loadImage(pendingUrl);
            }
        });
        animator.start();
    }

    /**
     * Builds the parameters for a screen_view event. The SITE extra must be 5, 11, 14 or 21, the
     * same set onCreate accepts; any other value throws AssertionError.
     */
    public final void trackContent(final ContentItem item, final String contentType) {
        final String section;
        switch (getIntent().getByteExtra("ent.extra.SITE", (byte) -1)) {
            case 5:
                section = "Music";
                break;
            case 11:
                section = "News";
                break;
            case 14:
                section = "Entertainment";
                break;
            case 21:
                section = "Lifestyle";
                break;
            default:
                throw new AssertionError();
        }
        final g_2 params = new g_2<>(11);
        params.put("screen_class", getClass().getSimpleName());
        params.put("screen_name", StringUtil.sanitize(getTitle()));
        params.put("content_id", Long.toString(item.getId()));
        params.put("content_type", contentType);
        params.put("portal_section", section);
        // TV items put their subsection under "show_name", all others under "subsection";
        // "section" is added either way.
        final String sectionLabel = "TV".equals(item.getSection()) ? "show_name" : "subsection";
        params.put("section", item.getSection());
        params.put(sectionLabel, item.getSubsection());

        String audienceInterest = null;
        // Both values are checked for null first because a switch on a null String throws
        // NullPointerException. Example: section "Showbiz News" with subsection "Fitness" gives
        // "Health and Wellness"; subsections not listed and other sections leave the value null.
        if (item.getSection() != null && item.getSubsection() != null) {
            if ("TV".equals(item.getSection())) {
                if ("Idol Sa Kusina".equals(item.getSubsection()) || "Taste Buddies".equals(item.getSubsection())) {
                    audienceInterest = "Food";
                } else {
                    audienceInterest = "Entertainment";
                }
            } else if ("Celebrity Life".equals(item.getSection()) || "Showbiz News".equals(item.getSection())) {
                switch (item.getSubsection()) {
                    case "Health":
                    case "Fitness":
                        audienceInterest = "Health and Wellness";
                        break;
                    case "Hobbies":
                    case "Events":
                        audienceInterest = "Hobbies and Activities";
                        break;
                    case "Family":
                    case "Relationship":
                        audienceInterest = "Family and Relationships";
                        break;
                    case "News":
                        audienceInterest = "Celebrities";
                        break;
                    case "Fashion":
                        audienceInterest = "Shopping and Fashion";
                        break;
                    case "Beauty":
                        audienceInterest = "Beauty";
                        break;
                    case "Travel":
                        audienceInterest = "Travel";
                        break;
                }
            }
        }
        params.put("audience_interest", audienceInterest);

        params.put("author", item.getAuthor());
        params.put("keywords", item.getKeywords());

        // publish_date is formatted with UrlRouter.DATE_FORMAT and added only when a date exists.
        if (item.getPublishDate() != null) {
            Date date = item.getPublishDate();
            params.put("publish_date", UrlRouter.DATE_FORMAT.format(date));
        }

        // Drop parameters without a value
        for (int index = params.c - 1; index >= 0; index--) {
            if (l_2.e((CharSequence) params.j(index))) {
                params.i(index);
            }
        }
        sendScreenView(params);
    }

    /**
     * Not final, so subclasses can change how screen views are sent; it calls super.sendEvent to
     * reach the parent past the no-op override.
     */
    public void sendScreenView(final g_2<String, String> args) {
        super.sendEvent("screen_view", args);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so views are created with it. Sites 21 and
        // 11 get their own themes; other values keep the theme already in place.
        switch (getIntent().getByteExtra("ent.extra.SITE", (byte) -1)) {
            case 21:
                setTheme(2132017174);
                break;
            case 11:
                setTheme(2132017176);
                break;
            default:
                break;
        }

        super.onCreate(savedInstanceState);
        final byte site = getIntent().getByteExtra("ent.extra.SITE", (byte) -1);
        final int siteRes;
        // Unlike the theme switch, an unknown site fails here with AssertionError, after
        // super.onCreate has already run.
        switch (site) {
            case 5:
                siteRes = 2131952464;
                break;
            case 11:
                siteRes = 2131952466;
                break;
            case 14:
                siteRes = 2131952449;
                break;
            case 21:
                siteRes = 2131952462;
                break;
            default:
                throw new AssertionError();
        }
        // The title joins the site label and the TITLE extra, as "<site label> - <title>".
        String title = getText(siteRes) + " - " + getIntent().getCharSequenceExtra("ent.extra.TITLE");
        setTitle(title);

        disposables = new yc.b_2();
        // Private file holding text_scale_factor, separate from the default preferences read
        // elsewhere.
        preferences = getSharedPreferences("ent-web-BaseWebActivity", MODE_PRIVATE);
        // The prompt appears only on a fresh start, because a non-null savedInstanceState skips
        // it. It also needs a logged-out user and force_registration, which defaults to true, and
        // sessionManager must already be set here.
        if (savedInstanceState == null && !sessionManager.isLoggedIn() && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("force_registration", true)) {
            RegistrationPrompt.show(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(2131689484, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imageReady is reset so no later loadImage call issues a request. The thumbnail view,
        // disposables and repositories are then released after super.onDestroy.
        imageReady = false;

        ImageFilterView thumbnailView = this.thumbnailView;
        if (thumbnailView != null) {
            w_2.d().b(thumbnailView);
            this.thumbnailView = null;
        }

        disposables.a();
        disposables = null;

        bookmarkRepository = null;
        sessionManager = null;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // A checked item means the content is already bookmarked, so it is removed; otherwise it
        // is added with the title, thumbnail, URL and site from the intent. The ID falls back to
        // -1 when the extra is missing. Each observer is added to disposables.
        if (item.getItemId() == 2131361856) {
            final long id = getIntent().getLongExtra("ent.extra.ID", -1);
            if (item.isChecked()) {
                final xc.b_2 completable = bookmarkRepository.remove(id, contentType);
                final yc.b_2 disposables = this.disposables;
                final MenuItemState onComplete = new MenuItemState(item);
                final Sink onError = new Sink();
                final Ec.e_2 observer = new Ec.e_2(onError, onComplete);
                completable.b(observer);
                disposables.d(observer);
            } else {
                final CharSequence title = getIntent().getCharSequenceExtra("ent.extra.TITLE");
                final String thumbnail = getIntent().getStringExtra("ent.extra.THUMBNAIL");
                final String url = getIntent().getStringExtra("ent.extra.URL");
                final byte site = getIntent().getByteExtra("ent.extra.SITE", (byte) -1);
                final xc.b_2 completable = bookmarkRepository.add(id, contentType, title, thumbnail, url, site);
                final yc.b_2 disposables = this.disposables;
                final MenuActionHandler onComplete = new MenuActionHandler(1, item);
                final Sink onError = new Sink();
                final Ec.e_2 observer = new Ec.e_2(onError, onComplete);
                completable.b(observer);
                disposables.d(observer);
            }
            return true;
        } else if (item.getItemId() == 2131361871) {
            // Each press cycles the scale 1.0 → 1.25 → 1.5 → 1.0, using exact comparisons; any
            // other stored value resets to 1.0. The scale is applied before it is saved.
            float value = preferences.getFloat("text_scale_factor", 1.0F);
            if (Float.compare(value, 1.0F) == 0) {
                value = 1.25F;
            } else if (Float.compare(value, 1.25F) == 0) {
                value = 1.5F;
            } else {
                value = 1.0F;
            }

            applyTextScale(value);
            preferences.edit().putFloat("text_scale_factor", value).apply();

            return true;
        } else if (item.getItemId() == 2131361874) {
            // Both the androidx and the older support-library extra keys carry the calling
            // package, so receivers that read either key find it.
            final Intent share = new Intent()
                    .setAction(Intent.ACTION_SEND)
                    .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName())
                    .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            Activity activity = null;
            // Walks the ContextWrapper chain to the first Activity; since this is itself an
            // Activity, the loop stops on its first step.
            for (Context context = this; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
            }

            if (activity != null) {
                ComponentName who = activity.getComponentName();
                share.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", who)
                        .putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", who);
            }

            share.setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, (CharSequence) getIntent().getStringExtra("ent.extra.URL"));

            share.setAction(Intent.ACTION_SEND);

            // Only the URL is shared as plain text, so any stream, clip data and read-URI grant
            // flag are removed from the intent.
            share.removeExtra(Intent.EXTRA_STREAM);
            share.setClipData(null);
            share.setFlags(share.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(share, null));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the subclass's views exist when the saved scale, 1.0 by default,
        // is applied through the abstract applyTextScale.
        applyTextScale(preferences.getFloat("text_scale_factor", 1.0F));
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The bookmark state is queried again each time the menu is prepared. The menu item is
        // passed to the success handler, so the item's state is updated when the query finishes,
        // not before this method returns.
        final long id = getIntent().getLongExtra("ent.extra.ID", -1);
        final MenuItem item = menu.findItem(2131361856);
        final yc.b_2 disposables = this.disposables;
        final p_2 single = bookmarkRepository.isBookmarked(id, contentType);
        final ChronometerTickHandler onSuccess = new ChronometerTickHandler(9, item);
        final Sink onError = new Sink();
        final Ec.f_2 observer = new Ec.f_2<>(onSuccess, onError);
        single.a(observer);
        disposables.d(observer);
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(final NestedScrollWebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        // The feature names are checked in order and only one branch runs. ALGORITHMIC_DARKENING
        // is preferred; otherwise FORCE_DARK is set, with FORCE_DARK_STRATEGY added when that is
        // also reported.
        if (A4.b_2.h("ALGORITHMIC_DARKENING")) {
            if (j3.A_2.e.d()) {
                ((WebSettingsBoundaryInterface) i3.d_2.a(settings).a).setAlgorithmicDarkeningAllowed(true);
            } else {
                throw j3.A_2.a();
            }
        } else if (A4.b_2.h("FORCE_DARK")) {
            j3.a_2.h_2 forceDark = j3.A_2.g;
            if (forceDark.c()) {
                q_2.d(settings, 2);
            } else if (forceDark.d()) {
                ((WebSettingsBoundaryInterface) i3.d_2.a(settings).a).setForceDark(2);
            } else {
                throw j3.A_2.a();
            }

            if (A4.b_2.h("FORCE_DARK_STRATEGY")) {
                if (j3.A_2.h.d()) {
                    ((WebSettingsBoundaryInterface) i3.d_2.a(settings).a).setForceDarkBehavior(2);
                } else {
                    throw j3.A_2.a();
                }
            }
        }
        // Page script sees this activity as a global "Theme" object and can call only its
        // @JavascriptInterface methods: the two colors and the text alignment.
        webView.addJavascriptInterface(this, "Theme");
        webView.setWebChromeClient(new ChromeClient());

        final CookieManager cookieMan = CookieManager.getInstance();
        cookieMan.setAcceptThirdPartyCookies(webView, true);
        // Hand the web view to the ads query info generator
        R0_2.b();
        o_2.d("#008 Must be called on the main UI thread.");
        final Ik signal = Ai.a(webView.getContext());
        if (signal == null) {
            K5.k_2.d("Internal error, query info generator is null.");
        } else {
            // A RemoteException from this call is logged and swallowed, so configuration continues
            // and the URL client is still installed.
            try {
                signal.m0(new r6.b_2<>(webView));
            } catch (RemoteException ex) {
                K5.k_2.e("", ex);
            }
        }

        webView.setWebViewClient(new UrlOverrideClient());
    }

    public abstract void applyTextScale(float textScale);

    /**
     * Every URL that reaches this overload is passed to UrlRouter.open. Returning true stops the
     * WebView from loading the URL itself.
     */
    public static class UrlOverrideClient extends WebViewClientCompat {
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            UrlRouter.open(view, Uri.parse(url));
            return true;
        }
    }
}
