/*
 * Builds the settings screen from a preference XML resource and wires three change listeners: one
 * toggling text justification globally, one applying the night mode, and one refreshing this app's
 * widgets when the item limit changes. Most static accessors read and write the app's default
 * SharedPreferences under the string keys declared at the top, so any code holding a Context can
 * use them without creating the fragment; two instead query the secure login storage. Setters
 * commit with apply, which updates memory at once and writes disk in the background, and the
 * preference getters fall back to fixed defaults when a key was never written.
 */
package ent.core.settings;

import android.app.UiModeManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.account2.XmlResources;

import app.analytics.IntentUtils;

/**
 * App preferences [Settings screen]
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Public keys can be used by other classes directly; each names one entry in the default
     * SharedPreferences.
     */
    public static final String BIOMETRICS_ACCOUNT = "biometrics_account";
    public static final String BIOMETRICS_AVAILABLE = "biometrics_available";
    public static final String BIOMETRICS_KEY_CHECK = "biometrics_key_check";
    public static final String BIOMETRICS_ONBOARDING = "biometrics_onboarding";
    public static final String FROM_SHORTS_PLAYER = "from_shorts_player";
    public static final String FROM_SIGN_IN = "from_sign_in";
    public static final String IDLE_TIME = "idle_time";
    public static final String ON_START_CHECK = "on_start_check";
    public static final String ON_RESUME_CHECK = "on_resume_check";
    public static final String POP_UP_DATE = "pop_up_date";
    public static final String POP_UP_REMIND_STATE = "pop_up_remind_state";
    public static final String POP_UP_TIMESTAMP = "pop_up_timestamp";
    public static final String RECAPTCHA_TOKEN = "recaptcha_token";
    public static final String SHORTS_CURRENT_ITEM = "shorts_current_item";
    public static final String SHORTS_MUTE_CHECK = "shorts_mute_check";
    public static final String SHORTS_REPLACE_CHECK = "shorts_replace_check";
    public static final String SSO_HAS_TRAILING = "sso_has_trailing";
    public static final String SSO_URL = "sso_url";
    /**
     * JUSTIFICATION, THEME and WIDGET_ITEM_LIMIT must equal the keys in the preference XML, since
     * onCreatePreferences finds those preferences by these strings and calls a method on the
     * result without a null check.
     */
    private static final String FORCE_REGISTRATION = "force_registration";
    private static final String JUSTIFICATION = "justification";
    private static final String KEEP_FILTER = "keep_filter";
    private static final String PLAYER_LOGGING = "player_logging";
    private static final String THEME = "theme";
    private static final String THIRD_PARTY_LOGIN = "third_party_login";
    private static final String WIDGET_ITEM_LIMIT = "widget_item_limit";

    /**
     * Like every setter here, this uses apply, so the value is visible to getters in this process
     * at once while the disk write happens in the background.
     */
    public static void setOnStartCheck(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ON_START_CHECK, check).apply();
    }

    public static void setOnResumeCheck(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ON_RESUME_CHECK, check).apply();
    }

    public static void setPopUpDate(Context context, long date) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(POP_UP_DATE, date).apply();
    }

    public static void setPopUpRemindState(Context context, boolean state) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(POP_UP_REMIND_STATE, state).apply();
    }

    public static void setPopUpTimestamp(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(POP_UP_TIMESTAMP, time).apply();
    }

    /**
     * Stores the token as given; a null token removes the key, since putString with null acts as
     * remove, so getRecaptchaToken returns an empty string again.
     */
    public static void setRecaptchaToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(RECAPTCHA_TOKEN, token).apply();
    }

    public static void setShortsCurrentItem(Context context, int currentItem) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SHORTS_CURRENT_ITEM, currentItem).apply();
    }

    public static void setShortsMuteCheck(Context context, boolean mute) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHORTS_MUTE_CHECK, mute).apply();
    }

    public static void setShortsReplaceCheck(Context context, boolean replace) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHORTS_REPLACE_CHECK, replace).apply();
    }

    /**
     * The flag is kept as a string; getSsoHasTrailing returns "0" when nothing was stored.
     */
    public static void setSsoHasTrailing(Context context, String hasTrailing) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SSO_HAS_TRAILING, hasTrailing).apply();
    }

    public static boolean isForceRegistration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FORCE_REGISTRATION, false);
    }

    public static void setSsoUrl(Context context, String ssoUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SSO_URL, ssoUrl).apply();
    }

    /**
     * Returns whatever setBiometricsAccount stored: the md5 result of the e-mail when hashing
     * succeeded, otherwise the plain address, or an empty string if nothing was stored; a caller
     * comparing accounts must hash its candidate the same way.
     */
    public static String getBiometricsAccount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BIOMETRICS_ACCOUNT, "");
    }

    public static void setThirdPartyLogin(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(THIRD_PARTY_LOGIN, check).apply();
    }

    public static boolean isBiometricsAvailable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BIOMETRICS_AVAILABLE, false);
    }

    public static boolean isBiometricsKeyCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BIOMETRICS_KEY_CHECK, false);
    }

    public static boolean isBiometricsOnboarding(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BIOMETRICS_ONBOARDING, false);
    }

    public static boolean isFromShortsPlayer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FROM_SHORTS_PLAYER, false);
    }

    public static boolean isFromSignIn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FROM_SIGN_IN, false);
    }

    /**
     * Defaults to 0 when no idle time has been saved.
     */
    public static long getIdleTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(IDLE_TIME, 0);
    }

    public static boolean isOnStartCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ON_START_CHECK, false);
    }

    public static boolean isOnResumeCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ON_RESUME_CHECK, false);
    }

    public static long getPopUpDate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(POP_UP_DATE, 0);
    }

    public static boolean isPopUpRemindState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(POP_UP_REMIND_STATE, false);
    }

    public static long getPopUpTimestamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(POP_UP_TIMESTAMP, 0);
    }

    public static String getRecaptchaToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(RECAPTCHA_TOKEN, "");
    }

    public static int getShortsCurrentItem(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SHORTS_CURRENT_ITEM, 0);
    }

    public static boolean isShortsMuteCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHORTS_MUTE_CHECK, false);
    }

    public static boolean isShortsReplaceCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHORTS_REPLACE_CHECK, false);
    }

    public static String getSsoHasTrailing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SSO_HAS_TRAILING, "0");
    }

    public static String getSsoUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SSO_URL, "");
    }

    /**
     * Maps the justification flag to "justify" or "start"; the flag defaults to false, so a fresh
     * install gets "start".
     */
    public static String getTextAlignment(Context context) {
        return isJustification(context) ? "justify" : "start";
    }

    /**
     * The theme is stored as a string, as the cast in applyNightMode shows, and parsed on each
     * call; the default "2" parses to 2, and a non-numeric stored value throws
     * NumberFormatException.
     */
    public static int getTheme(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(THEME, "2"));
    }

    public static boolean isThirdPartyLogin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(THIRD_PARTY_LOGIN, false);
    }

    /**
     * Read as an int with a default of 8, so whatever writes this key must store an int; a string
     * value under it would make getInt throw ClassCastException.
     */
    public static int getWidgetItemLimit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(WIDGET_ITEM_LIMIT, 8);
    }

    public static boolean isJustification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(JUSTIFICATION, false);
    }

    public static boolean isPlayerLogging(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PLAYER_LOGGING, false);
    }

    public static boolean isKeepFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEEP_FILTER, false);
    }

    /**
     * Hashes the address before storing it; any exception from hashing is swallowed, so in that
     * case the plain address is stored instead and getBiometricsAccount cannot tell which form it
     * holds.
     */
    public static void setBiometricsAccount(Context context, String email) {
        try {
            email = IntentUtils.md5(email);
        } catch (Exception ignored) {
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(BIOMETRICS_ACCOUNT, email).apply();
    }

    public static void setBiometricsAvailable(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BIOMETRICS_AVAILABLE, check).apply();
    }

    public static void setBiometricsKeyCheck(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BIOMETRICS_KEY_CHECK, check).apply();
    }

    public static void setBiometricsOnboarding(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BIOMETRICS_ONBOARDING, check).apply();
    }

    public static void setFromShortsPlayer(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FROM_SHORTS_PLAYER, check).apply();
    }

    public static void setFromSignIn(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FROM_SIGN_IN, check).apply();
    }

    /**
     * time is a boxed Long, so passing null throws NullPointerException when it is unboxed for
     * putLong.
     */
    public static void setIdleTime(Context context, Long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(IDLE_TIME, time).apply();
    }

    public static void setKeepFilter(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEEP_FILTER, check).apply();
    }

    // The main screen's state flags (MainActivity writes them).
    public static void setLaunchCounter(Context context, int count) {
        // These keys are inline literals rather than constants, so any code reading them must
        // spell them exactly the same.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("launch_counter", count).apply();
    }

    public static void setLaunchFlag(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("launch_flag", check).apply();
    }

    public static void setMainScreenCreated(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("main_screen_created", check).apply();
    }

    public static void setSecurityCheckResult(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("security_check_result", check).apply();
    }

    public static void setShortsListingRequested(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("shorts_listing_requested", check).apply();
    }

    /** The e-mail sign-in saved credentials that biometric login can store. */
    public static boolean hasStoredCredentials(Context context) {
        return !app.login.SecureStorageKt.loadSavedData(context).isEmpty();
    }

    /** EnableBiometricLoginActivity stored the encrypted credentials. */
    public static boolean isBiometricLoginEnabled(Context context) {
        return app.login.SecureStorageKt.newCipherStorage().loadValue(context, app.account.SecurityCheck.WRAPPER_NAME) != null;
    }

    /**
     * Listener for the theme preference: parses the new string value, which throws
     * NumberFormatException if it is not numeric, and applies it as AppCompat's default night mode
     * for the whole app. Returning true lets the preference store the value that getTheme later
     * reads.
     */
    public final boolean applyNightMode(Preference preference, Object object) {
        int nightMode = Integer.parseInt((String) object);
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(nightMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the mode is also handed to UiModeManager; Math.max raises any negative
            // value to 0, e.g. -1 is sent as 0 while 1 and 2 pass unchanged.
            ContextCompat.getSystemService(requireContext(), UiModeManager.class).setApplicationNightMode(Math.max(nightMode, 0));
        }
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Must run first: the findPreference calls below return null until the XML is loaded.
        setPreferencesFromResource(XmlResources.preferences, rootKey);

        // The new value arrives as a Boolean, so this key must belong to a two-state preference;
        // the flag is pushed to JustifiedTextView at once instead of waiting for the next read of
        // isJustification.
        findPreference(JUSTIFICATION).setOnPreferenceChangeListener((preference, object) -> {
            JustifiedTextView.setJustificationEnabled((Boolean) object);
            return true;
        });

        findPreference(THEME).setOnPreferenceChangeListener(this::applyNightMode);

        // Filled once here and captured by the limit listener below, so the provider list stays
        // fixed for the life of this screen.
        List<ComponentName> providers = new ArrayList<>();

        Context context = requireContext();
        // setPackage limits the query to this app, so only its own receivers for the widget update
        // action are found.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(context.getPackageName());

        // Collect this app's widget providers so they can be refreshed when the limit changes
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            // Each match becomes a component named by this package and the receiver's class name,
            // the form getAppWidgetIds expects.
            providers.add(new ComponentName(context, receiver.activityInfo.name));
        }

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

        // On any change, each provider's widgets are told that their collection with id
        // android.R.id.list changed; a provider with no placed widgets gives an empty id array and
        // nothing is notified. Returning true lets the new limit be stored.
        findPreference(WIDGET_ITEM_LIMIT).setOnPreferenceChangeListener((preference, object) -> {
            for (ComponentName provider : providers) {
                int[] appWidgetIds = widgetManager.getAppWidgetIds(provider);
                widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);
            }
            return true;
        });
    }
}
