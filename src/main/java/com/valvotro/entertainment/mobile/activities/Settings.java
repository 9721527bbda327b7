/*
 * Shows switches for background music, sound effects, push notifications and linking Facebook and
 * Twitter. Their state is kept in the "user_settings" preferences, and the notification choice in
 * "fcm_registration". onCreate restores each switch from stored values before attaching listeners,
 * so restoring fires no handler. Turning a social switch on starts a login, and the facebook_post
 * and twitter_post flags become true only when that login succeeds: through the Facebook callback,
 * or through onActivityResult for Twitter. Failures and cancellations uncheck the switch, which
 * runs the toggle handler again with false and clears the flag and session.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.utils.TwitterSessionUtils;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.interfaces.ArticleListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Arrays;

public class Settings extends AppCompatActivity implements ArticleListener {

    /**
     * Holds the bgm, sfx, facebook_post and twitter_post flags; it is opened in onCreate before
     * any listener that writes it is attached.
     */
    SharedPreferences settingsPrefs;
    /**
     * Receives the activity results forwarded from onActivityResult and hands Facebook login
     * outcomes to the callback registered in onCreate.
     */
    CallbackManager callbackManager;
    GoogleAnalytics analytics;
    Tracker tracker;
    /**
     * Null until loginTwitter runs, so onActivityResult can meet a null here; its try block
     * catches the resulting exception.
     */
    TwitterAuthClient twitterAuthClient;
    SwitchCompat twitterSwitch;
    SwitchCompat facebookSwitch;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Stores the choice under "bgm"; onCreate reads it back with true as the default.
     */
    private void onBgmToggled(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_bgm_on", this);
            settingsPrefs.edit().putBoolean("bgm", true).apply();
        } else {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_bgm_off", this);
            settingsPrefs.edit().putBoolean("bgm", false).apply();
        }
    }

    private void onSfxToggled(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_sfx_on", this);
            settingsPrefs.edit().putBoolean("sfx", true).apply();
        } else {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_sfx_off", this);
            settingsPrefs.edit().putBoolean("sfx", false).apply();
        }
    }

    private void onNotificationToggled(CompoundButton view, boolean isChecked) {
        setNotificationsEnabled(isChecked);
    }

    /**
     * When switched on, a login is started through LoginManager's j with "public_profile" and
     * "email" if there is no current token, or if the token's n() result lacks "public_profile".
     * facebook_post is set only by the login callback. Switching off clears facebook_post and logs
     * out.
     */
    private void onFacebookToggled(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_link_facebook", this);
            if (AccessToken.getCurrentAccessToken() != null) {
                if (!AccessToken.getCurrentAccessToken().n().contains("public_profile")) {
                    //Login again if the permission is not granted
                    LoginManager.getInstance().j(this, Arrays.asList("public_profile", "email"));
                }
            } else {
                LoginManager.getInstance().j(this, Arrays.asList("public_profile", "email"));
            }
        } else {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_unlink_facebook", this);
            settingsPrefs.edit().putBoolean("facebook_post", false).apply();
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * A login starts only when no Twitter token is saved; with one saved, switching on changes
     * nothing stored. Switching off clears twitter_post and the session.
     */
    private void onTwitterToggled(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_link_twitter", this);
            //enable twitter
            if (TwitterSessionUtils.getSavedToken() == null) {
                loginTwitter();
            }
        } else {
            //disable twitter
            settingsPrefs.edit().putBoolean("twitter_post", false).apply();
            logoutTwitter();
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_unlink_twitter", this);
        }
    }

    private void applyFonts() {
        FontUtils.applyFont(this, findViewById(R.id.textView4), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.switch_bgm), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.switch_sfx), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.switch_notification), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.textView3), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.txt_facebook), FontUtils.mainFont);
        FontUtils.applyFont(this, findViewById(R.id.txt_twitter), FontUtils.mainFont);
    }

    /**
     * Subscribes to or leaves the "Global" topic and stores the choice as receive_notification,
     * which onCreate reads with a default of true.
     */
    private void setNotificationsEnabled(boolean enable) {
        if (enable) {
            FirebaseMessaging.getInstance().subscribeToTopic("Global");
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_notification_on", this);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("Global");
            AppUtils.trackEvent(tracker, "UI_SETTINGS_SWITCH", "android_notification_off", this);
        }
        getSharedPreferences("fcm_registration", 0).edit().putBoolean("receive_notification", enable).apply();
    }

    /**
     * On success the token and secret are saved in the "android-twitter-oauth-demo" preferences;
     * twitter_post itself is set in onActivityResult, not here.
     */
    public void loginTwitter() {
        twitterAuthClient = new TwitterAuthClient();
        if (TwitterSessionUtils.getSavedToken() == null) {
            twitterAuthClient.authorize(Settings.this, new Callback<TwitterSession>() {
                @Override
                public void failure(TwitterException exception) {
                    // Unchecking runs onTwitterToggled with false, which already clears
                    // twitter_post and logs out, so the session is cleared twice before the toast.
                    twitterSwitch.setChecked(false);
                    logoutTwitter();
                    Toast.makeText(Settings.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSessionUtils.saveToken(getSharedPreferences("android-twitter-oauth-demo", 0), result.data.getAuthToken().token, result.data.getAuthToken().secret);
                }
            });
        }
    }

    /**
     * Does nothing without an active session; otherwise it clears the helper's saved session, the
     * SDK's active session and the stored token.
     */
    public void logoutTwitter() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            TwitterSessionUtils.clearSession(getApplicationContext());

            TwitterCore.getInstance().getSessionManager().clearActiveSession();

            TwitterSessionUtils.clearToken(getSharedPreferences("android-twitter-oauth-demo", Context.MODE_PRIVATE));
        }
    }

    /**
     * Result codes -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. For request code 140, OK
     * hands the result to twitterAuthClient and sets twitter_post; cancel or result code 1
     * unchecks the switch, clears the flag, logs out and cancels authorization. Request code 0
     * with a cancel only unchecks the Twitter switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if(requestCode == 0) {
                if (resultCode == 0) {
                    twitterSwitch.setChecked(false);
                }
            } else {
                if(resultCode == -1 && requestCode == 140) {
                    twitterAuthClient.onActivityResult(requestCode, resultCode, data);
                    settingsPrefs.edit().putBoolean("twitter_post", true).apply();
                } else if(resultCode == 0 && requestCode == 140) {
                    twitterSwitch.setChecked(false);
                    settingsPrefs.edit().putBoolean("twitter_post", false).apply();
                    logoutTwitter();
                    twitterAuthClient.cancelAuthorize();
                } else if(resultCode == 1 && requestCode == 140){
                    twitterSwitch.setChecked(false);
                    settingsPrefs.edit().putBoolean("twitter_post", false).apply();
                    logoutTwitter();
                    twitterAuthClient.cancelAuthorize();
                }
            }
        } catch(Exception e) {
            // Exceptions are logged rather than rethrown, so the callback manager below still
            // receives every result.
            Log.e("Twitter Share", "" + e.toString());
        }

        // Forwarded for every request code, so the Facebook callback registered in onCreate can
        // receive login results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        LinearLayout titleContainer = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView textView = new TitleTextView(this);
        FontUtils.applyFont(this, textView, FontUtils.mainFont);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        textView.setLetterSpacing(10);
        textView.setText("SETTINGS");
        titleContainer.addView(textView);

        ImageView back_button = (ImageView) findViewById(R.id.back_btn);
        back_button.setOnClickListener(view -> onBackClicked(view));

        // This tracker is used by every trackEvent call in this activity, and the screen view is
        // sent once on creation.
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("YOUR_GA_TRACKING_ID");
        tracker.I0("Settings");
        AppUtils.sendScreenView(tracker);

        applyFonts();

        settingsPrefs = getSharedPreferences("user_settings", 0);

        // The SDK is initialised and the callback registered before any switch listener exists, so
        // a login started from the Facebook switch always has a callback to report to.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                settingsPrefs.edit().putBoolean("facebook_post", true).apply();
            }

            @Override
            public void onCancel() {
                // Unchecking runs onFacebookToggled with false, which already clears facebook_post
                // and logs out; the lines after repeat that.
                facebookSwitch.setChecked(false);
                Toast.makeText(Settings.this, "Login Cancelled", Toast.LENGTH_SHORT).show();
                settingsPrefs.edit().putBoolean("facebook_post", false).apply();
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }
            }

            @Override
            public void onError(FacebookException error) {
                LoginManager.getInstance().logOut();
                error.printStackTrace();
                settingsPrefs.edit().putBoolean("facebook_post", false).apply();
                facebookSwitch.setChecked(false);
                Toast.makeText(Settings.this, "Problem connecting to Facebook", Toast.LENGTH_SHORT).show();
            }
        });

        SwitchCompat bgmSwitch = (SwitchCompat) findViewById(R.id.switch_bgm);
        SwitchCompat sfxSwitch = (SwitchCompat) findViewById(R.id.switch_sfx);
        SwitchCompat notificationSwitch = (SwitchCompat) findViewById(R.id.switch_notification);
        facebookSwitch = (SwitchCompat) findViewById(R.id.switch_facebook);
        twitterSwitch = (SwitchCompat) findViewById(R.id.switch_twitter);

        // Both sound switches default to on when nothing is stored.
        if (settingsPrefs.getBoolean("bgm", true)) {
            bgmSwitch.setChecked(true);
        } else {
            bgmSwitch.setChecked(false);
        }

        if (settingsPrefs.getBoolean("sfx", true)) {
            sfxSwitch.setChecked(true);
        } else {
            sfxSwitch.setChecked(false);
        }

        if (getSharedPreferences("fcm_registration", 0).getBoolean("receive_notification", true)) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        bgmSwitch.setOnCheckedChangeListener((view, isChecked) -> onBgmToggled(view, isChecked));
        sfxSwitch.setOnCheckedChangeListener((view, isChecked) -> onSfxToggled(view, isChecked));
        notificationSwitch.setOnCheckedChangeListener((view, isChecked) -> onNotificationToggled(view, isChecked));

        // Without a stored facebook_post, any existing Facebook login is ended so that the
        // unchecked switch and the session agree.
        if (settingsPrefs.getBoolean("facebook_post", false)) {
            facebookSwitch.setChecked(true);
        } else {
            LoginManager.getInstance().logOut();
        }

        if (settingsPrefs.getBoolean("twitter_post", false)) {
            twitterSwitch.setChecked(true);
        }

        // Listeners are attached last, so the setChecked calls above neither start a login nor
        // write preferences.
        facebookSwitch.setOnCheckedChangeListener((view, isChecked) -> onFacebookToggled(view, isChecked));
        twitterSwitch.setOnCheckedChangeListener((view, isChecked) -> onTwitterToggled(view, isChecked));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppUtils.handleRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared background flag whenever this activity becomes visible.
        AppConfig.inBackground = false;
    }

    /**
     * Article events are ignored; the method exists only to satisfy ArticleListener.
     */
    @Override
    public void onArticleEvent(String page_url, int page_view) {}
}
