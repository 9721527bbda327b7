/*
 * Base for the app's fragments: it logs each lifecycle step through a shared error reporter and
 * sends a screen_view event whenever a fragment with a screen name becomes visible. A non-null
 * channel path adds a lifecycle observer built from that path and the screen name. The analytics
 * tracker exists only from onCreate to onDestroy, so trackEvent must be called within that span.
 */
package ent.core.arch;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.analytics.ChartbeatTracker;
import app.analytics.ErrorReporter;

import androidx.collection.ArrayMap;

public abstract class BaseFragment extends Fragment {
    public AnalyticsTracker analytics;
    public final String screenName;
    public final ErrorReporter logger;

    public BaseFragment() {
        // No channel and no screen name, so no tracker observer is added and no screen_view event
        // is ever sent.
        this(null, null);
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        // Same as the no-argument form, but the fragment inflates the given layout.
        this(null, null, contentLayoutId);
    }

    public BaseFragment(@Nullable String channelUrl, String screenName) {
        if (channelUrl != null) {
            // Added in the constructor, before any lifecycle event, so the observer follows every
            // state the fragment passes through.
            getLifecycle().addObserver(new ChartbeatTracker("https://www.broadcaster.example/" + channelUrl, screenName));
        }
        this.screenName = screenName;
        this.logger = ErrorReporter.getInstance();
    }

    public BaseFragment(@Nullable String channelUrl, String screenName, @LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        if (channelUrl != null) {
            getLifecycle().addObserver(new ChartbeatTracker("https://www.broadcaster.example/" + channelUrl, screenName));
        }
        this.screenName = screenName;
        this.logger = ErrorReporter.getInstance();
    }

    /**
     * Convenience method that cleans it <var>text</var> by replacing non-breaking spaces with normal ones
     * and contiguous newlines by spaces.
     *
     * @param text the source text to clean up
     *
     * @return a clean text
     */
    public static String cleanText(CharSequence text) {
        // String.valueOf turns a null argument into the text "null". Example: "a", a non-breaking
        // space, "b", two newlines, "c" becomes "a b c", because a run of newlines collapses to
        // one space.
        return String.valueOf(text).replace('\u00A0', ' ').replaceAll("\n+", " ");
    }

    public void addScreenParams(ArrayMap<String, String> params) {
        params.put("screen_class", getClass().getSimpleName());
        // screenName may be null when a subclass calls this directly; both callers in this class
        // check it first.
        params.put("screen_name", screenName);
    }

    public void trackEvent(String name, ArrayMap<String, String> params) {
        // analytics is null before onCreate and after onDestroy, so a call outside that span
        // throws NullPointerException.
        analytics.logEvent(name, params);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics = new AnalyticsTracker(requireContext());
        logger.logMessage(getClass().getSimpleName() + " onCreate(" + savedInstanceState + ")");
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.analytics = null;
        logger.logMessage(getClass().getSimpleName() + " onDestroy");
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers a fragment shown again through hide and show, which does not pass through
        // onResume; a visible fragment is counted on each such show.
        if (screenName != null && !hidden) {
            // Sized for the two entries that addScreenParams adds.
            final ArrayMap<String, String> params = new ArrayMap<>(2);
            addScreenParams(params);
            trackEvent("screen_view", params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.logMessage(getClass().getSimpleName() + " onPause");
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden is not counted here; onHiddenChanged counts it once it
        // is shown.
        if (screenName != null && !isHidden()) {
            final ArrayMap<String, String> params = new ArrayMap<>(2);
            addScreenParams(params);
            trackEvent("screen_view", params);
        }
        logger.logMessage(getClass().getSimpleName() + " onResume");
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        logger.logMessage(getClass().getSimpleName() + " onStart");
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        logger.logMessage(getClass().getSimpleName() + " onStop");
    }
}
