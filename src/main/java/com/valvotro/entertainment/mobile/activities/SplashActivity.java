/*
 * Serves as the launch screen. It starts two Volley requests for app settings and country-region
 * data, then after a fixed one-second delay moves on to Tutorial on the first run or to
 * MainActivity afterwards. When the app is opened from a notification, the "action", "site" and
 * "id" extras are copied into the extras bundle and passed to whichever screen comes next. The
 * response listeners receive this activity and can store results through saveCdData and
 * saveCountryRegion. Navigation does not wait for either request to finish.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.FacebookSdk;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.api.FormPostRequest;
import com.valvotro.entertainment.mobile.api.listeners.AppSettingsResponseListener;
import com.valvotro.entertainment.mobile.api.listeners.CountryRegionResponseListener;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.LoadingDialog;
import com.valvotro.entertainment.mobile.utils.NotificationHelper;
import com.valvotro.entertainment.mobile.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Starts empty in onCreate and only gains entries for a notification launch, so a normal
     * launch forwards an empty bundle.
     */
    Bundle extras;

    /**
     * overridePendingTransition has to follow startActivity and finish directly for the custom
     * animation to replace the default one.
     */
    private void finishAndNavigate() {
        navigateToNextScreen();
        finish();
        overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_invi);
        FacebookSdk.sdkInitialize(getBaseContext());
        extras = new Bundle();

        Log.e("DEBUG_int", "SplashActivity0 onCreate");

        // Only extras that are present are copied, so the next screen cannot tell a missing extra
        // from one that was never sent. Any exception in this block is only logged, and startup
        // continues.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Log.e("DEBUG_int", "SplashActivity0 from_notification");
            try {
                if (getIntent().hasExtra("action")) {
                    Log.e("DEBUG_int", "SplashActivity1 " + getIntent().getStringExtra("action"));
                    extras.putString("action", getIntent().getStringExtra("action"));
                }
                if (getIntent().hasExtra("site")) {
                    Log.e("DEBUG_int", "SplashActivity2 " + getIntent().getStringExtra("site"));

                    extras.putString("site", getIntent().getStringExtra("site"));
                }
                if (getIntent().hasExtra("id")) {
                    Log.e("DEBUG_int", "SplashActivity3 " + getIntent().getStringExtra("id"));

                    extras.putString("id", getIntent().getStringExtra("id"));
                }
                NotificationHelper.handleNotification(getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchAppSettings();
        fetchCountryRegion();
        // After exactly one second the activity navigates and finishes, whether or not the two
        // requests have completed.
        new Handler().postDelayed(this::finishAndNavigate, 1000);
    }

    private void fetchCountryRegion() {
        LoadingDialog.show();
        // Request method 0 is Volley's GET, the same method fetchAppSettings names explicitly.
        // Both requests send the same fixed User-Agent header.
        Request<String> request = new FormPostRequest(
                0,
                ApiConfig.entertainmentUrl + "entertainment/configuration/countries.json",
                new CountryRegionResponseListener(SplashActivity.this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "gmanewmedia");
                return headers;
            }

        };

        // Zero retries with a backoff multiplier of 1, so each request is tried only once.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        request.setTag("getCountryRegion");

        // cancelRequest is called with the same tag just set on this request before it is queued.
        VolleyManager.getInstance(this.getApplicationContext())
                .cancelRequest("getCountryRegion");
        VolleyManager.getInstance(this.getApplicationContext())
                .addToRequestQueue(request);
    }

    /**
     * Same pattern as fetchCountryRegion, with its own URL, listener and the tag
     * "getCustomDimension".
     */
    private void fetchAppSettings() {
        LoadingDialog.show();
        Request<String> request = new FormPostRequest(
                Request.Method.GET,
                ApiConfig.baseUrl + "configuration/app_settings",
                new AppSettingsResponseListener(SplashActivity.this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "gmanewmedia");
                return headers;
            }

        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        request.setTag("getCustomDimension");
        VolleyManager.getInstance(this.getApplicationContext())
                .cancelRequest("getCustomDimension");
        VolleyManager.getInstance(this.getApplicationContext())
                .addToRequestQueue(request);
    }

    /**
     * The first call writes is_first_time false and opens Tutorial; every later launch goes to
     * MainActivity. Tutorial reads the same "newHulawho" preferences.
     */
    private void navigateToNextScreen() {
        SharedPreferences sharedPreferences = getSharedPreferences("newHulawho", 0);
        if (sharedPreferences.getBoolean("is_first_time", true)) {
            sharedPreferences.edit().putBoolean("is_first_time", false).apply();

            Intent tutorial = new Intent(SplashActivity.this, Tutorial.class);
            tutorial.putExtras(extras);
            startActivity(tutorial);
        } else {
            Intent aboutIntent = new Intent(SplashActivity.this, MainActivity.class);
            aboutIntent.putExtras(extras);
            startActivity(aboutIntent);
        }
    }

    /**
     * Stores the raw settings response as a string in the "cd_cache" preferences under "cd_data".
     */
    public void saveCdData(String value) {
        Log.e("CD_CACHE", "set");
        SharedPreferences sharedPreferences = getSharedPreferences("cd_cache", 0);
        sharedPreferences.edit().putString("cd_data", value).apply();
    }

    /**
     * Stores the raw country-region response in preferences whose file and key names are spelled
     * "coutry_region", so readers must use that exact spelling.
     */
    public void saveCountryRegion(String value) {
        Log.e("coutry_region", "set");
        SharedPreferences sharedPreferences = getSharedPreferences("coutry_region", 0);
        sharedPreferences.edit().putString("coutry_region_data", value).apply();
    }
}
