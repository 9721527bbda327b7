/*
 * Base activity that reports analytics for its subclasses across their lifecycle. onCreate builds
 * the AnalyticsTracker and takes the shared ErrorReporter. Each lifecycle callback then writes a
 * Timber line and an ErrorReporter message. onResume assembles screen parameters through
 * addScreenParams and sends them as a screen_view through trackEvent. onPostCreate installs the
 * toolbar as the action bar and attaches a ChartbeatTracker, built from activity meta-data or the
 * content extra, as a lifecycle observer; both tracker fields hold values only from onCreate until
 * onDestroy clears them.
 */
package app.ui.result;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import app.analytics.AnalyticsTracker;
import app.analytics.ChartbeatTracker;
import app.analytics.ErrorReporter;

import com.chartbeat.androidsdk.Tracker;

import ent.core.api.ContentItem;

import java.lang.reflect.Field;

import androidx.collection.ArrayMap;

public abstract class AnalyticsActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Field toolbarLogoField;

    static {
        // If Toolbar has no such declared field, class loading fails with a NoSuchFieldError whose
        // cause is the reflection exception, so the static field is never left unset.
        try {
            toolbarLogoField = Toolbar.class.getDeclaredField("mLogoView");
            toolbarLogoField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw (NoSuchFieldError) new NoSuchFieldError().initCause(e);
        }
    }

    public AnalyticsTracker screenTracker;
    public ErrorReporter lifecycleTracker;

    /**
     * String.valueOf turns a null title into the text "null"; every non-breaking space becomes a
     * space and each run of line feeds becomes one space, so "Top\n\nStory" becomes "Top Story".
     */
    public static String sanitizeTitle(CharSequence title) {
        return String.valueOf(title).replace('\u00a0', ' ')
                .replaceAll("\n+", " "); // replace consecutive breaks with whitespace
    }

    /**
     * Reads this activity's manifest meta-data; the Bundle is null when none is declared, and a
     * missing component is rethrown unchecked.
     */
    public final Bundle getActivityMetaData() {
        try {
            final ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AndroidRuntimeException(e);
        }
    }

    /**
     * Creates the ChartbeatHelper from the activity meta-data or, failing that, from the content extra.
     */
    public ChartbeatTracker createChartbeatHelper() {
        // The meta-data branch needs only the view id key; the screen name is read without a
        // check, so it is null when that key is absent. A null return, after the warning, makes
        // onPostCreate skip the observer.
        final Bundle extras = getActivityMetaData();
        final String component = "https://www.newsapp.example/";

        if (extras != null && extras.containsKey("com.gmanetwork.CHARTBEAT_VIEW_ID")) {
            final String uc = extras.getString("com.gmanetwork.CHARTBEAT_VIEW_ID");
            final String screenName = extras.getString("com.gmanetwork.SCREEN_NAME");
            return new ChartbeatTracker(component + uc, screenName);
        } else {
            final ContentItem contentItem = getIntent().getParcelableExtra("ent.extra.CONTENT");
            if (contentItem != null)
                return new ChartbeatTracker(contentItem.getUrl(), sanitizeTitle(contentItem.getTitle()));
            else
                timber.log.Timber.w("No ChartbeatHelper created for %s", getClass().getSimpleName());
        }
        return null;
    }

    @Override
    public Intent getParentActivityIntent() {
        // CLEAR_TOP with SINGLE_TOP makes Up navigation return to an existing parent instance in
        // the task, removing activities above it and delivering the intent to it instead of
        // stacking a new copy.
        final Intent intent = super.getParentActivityIntent();

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    /**
     * Always adds screen_class, adds screen_name only when the meta-data declares one, and adds
     * content_id as the decimal item id when the content extra is present. A %s in the declared
     * name takes the sanitized content title, or the activity title without content: "Article %s"
     * with title "A\nB" gives "Article A B".
     */
    public void addScreenParams(ArrayMap<String, String> result) {
        result.put("screen_class", getClass().getSimpleName());

        final Bundle extras = getActivityMetaData();
        final ContentItem contentItem = getIntent().getParcelableExtra("ent.extra.CONTENT");

        if (extras != null && extras.containsKey("com.gmanetwork.SCREEN_NAME")) {
            String screenName = extras.getString("com.gmanetwork.SCREEN_NAME");

            if (screenName.contains("%s")) {
                if (contentItem == null)
                    screenName = screenName.replace("%s", getTitle());
                else
                    screenName = screenName.replace("%s", sanitizeTitle(contentItem.getTitle()));
            }
            result.put("screen_name", screenName);
        }
        if (contentItem != null)
            result.put("content_id", Long.toString(contentItem.getId()));
    }

    /**
     * A screen_view without screen_name throws, so an activity whose meta-data lacks the screen
     * name must override addScreenParams to supply one or its onResume fails.
     */
    public void trackEvent(final String name, final ArrayMap<String, String> params) {
        if ("screen_view".equals(name) && !params.containsKey("screen_name"))
            throw new IllegalStateException("No screen_name set");
        screenTracker.logEvent(name, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("%s onCreate(%s)", getClass().getSimpleName(), savedInstanceState);
        screenTracker = new AnalyticsTracker(this);
        lifecycleTracker = ErrorReporter.getInstance();
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onCreate(" + savedInstanceState + ")");

        // Only a fresh creation logs the widget event; a restore after recreation carries saved
        // state, so the same launch intent is not counted twice.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("ent.extra.WIDGET_EVENT_NAME")) {
                final String name = getIntent().getStringExtra("ent.extra.WIDGET_EVENT_NAME");
                final Bundle extras = getIntent().getBundleExtra("ent.extra.WIDGET_EVENT_PARAMS");
                final ArrayMap<String, String> result = new ArrayMap<>(extras.size());
                for (String key : extras.keySet())
                    result.put(key, String.valueOf(extras.get(key)));
                screenTracker.logEvent(name, result);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("%s onDestroy", getClass().getSimpleName());
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onDestroy");
        lifecycleTracker = null;
        screenTracker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        timber.log.Timber.d("%s onPause", getClass().getSimpleName());
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The Up arrow and hidden title are applied only when a toolbar was found in the layout
        // and became the action bar.
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // From here the helper follows this activity's lifecycle itself, so no callback below
        // forwards events to it.
        final ChartbeatTracker helper = createChartbeatHelper();
        if (helper != null)
            getLifecycle().addObserver(helper);
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("%s onResume", getClass().getSimpleName());
        // Capacity 3 covers the three keys addScreenParams can add: screen_class, screen_name and
        // content_id.
        final ArrayMap<String, String> params = new ArrayMap<>(3);
        addScreenParams(params);
        trackEvent("screen_view", params);
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        timber.log.Timber.d("%s onStart", getClass().getSimpleName());
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        timber.log.Timber.d("%s onStop", getClass().getSimpleName());
        lifecycleTracker.logMessage(getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onUserInteraction() {
        // Reports each touch, key or trackball interaction to the Chartbeat SDK tracker.
        Tracker.userInteracted();
    }

}
