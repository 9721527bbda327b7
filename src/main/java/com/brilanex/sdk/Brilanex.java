/*
 * Static entry point for the SDK that keeps one shared instance, which init creates and then
 * configures through initInitializer. Most setters write straight into fields on that instance.
 * The scanner parameters are held in the AppContextHolder singleton instead. Markers are first
 * recorded with analytics and then handed to a lazily created shared MarkerHelper.
 */
package com.brilanex.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.brilanex.app_sdk.activities.BrilanexBase;
import com.brilanex.app_sdk.data.AppContextHolder;
import com.brilanex.app_sdk.data.MarkerHelper;
import com.brilanex.app_sdk.data.SettingsHelper;
import com.brilanex.app_sdk.data.WebAdData;

import events.EventsGateway;
import events.GatewayHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;

import environment.EnvironmentHolder;

/**
 * Static facade over one shared instance that init creates. Apart from getInstance and
 * setBrilanexLogoVisible, the static members use mInstance directly, so calling them before init
 * throws a NullPointerException rather than the descriptive error.
 */
@Keep
public class Brilanex extends BrilanexBase
{
    /**
     * Created on the first init and reused by every later init, so re-initializing reconfigures
     * the same object instead of replacing it.
     */
    private static Brilanex mInstance;

    public static void addScannerParams(String key, String value)
    {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();

        // The map is created on the first call; a later setScannerParams swaps in a whole new map
        // and drops keys added here, and a repeated key overwrites the earlier value.
        if(appContextHolder.scannerParams == null)
            appContextHolder.scannerParams = new HashMap<String, String>();

        appContextHolder.scannerParams.put(key, value);
    }

    public static void performMarker(String markerName, Activity activity)
    {
        performMarker(markerName, activity, null);
    }

    /**
     * The marker is tracked as "ReplayMarker" with replay set before the helper starts it; custom
     * may be null, which is what the two-argument overload passes.
     */
    public static void performMarker(String markerName, Activity activity, Map<String, Object> custom)
    {
        WebAdData data = new WebAdData();
        data.name = markerName;
        data.replay = true;

        AnalyticsTracker.getInstance().track(data.build(), "ReplayMarker", custom);

        // Created on first use and then shared by all later markers.
        if(MarkerHelper.instance == null)
            MarkerHelper.instance = new MarkerHelper();

        MarkerHelper.instance.start(data, activity, null);
    }

    public static void setScannerParams(Map<String, String> params)
    {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        // Copies the caller's map, so later changes to it do not reach the holder; a null map
        // throws here.
        appContextHolder.scannerParams = new HashMap<String, String>(params);

        // Only the presence of the key matters, not its value: the events gateway is pointed at
        // the URL for the current environment, with QA and DEV getting their own and any other
        // environment falling to the default.
        if(params.containsKey("webad_env"))
        {
            EventsGateway gateway = GatewayHolder.get();
            String url;
            switch (EnvironmentHolder.appContextHolder.getEnvironment()) {
                case QA:
                    url = "https://events-gateway.brilanex-qa.com/v1/events-collection";
                    break;
                case DEV:
                    url = "https://events-gateway.brilanex-dev.com/v1/events-collection";
                    break;
                default:
                    url = "https://eventsv2.brilanex.com/v1/events-collection";
                    break;
            }

            gateway.setUrl(url);
        }
    }

    public static Brilanex getInstance()
    {
        // The only accessor here that checks for init and fails with a message rather than a
        // NullPointerException.
        if(mInstance == null)
            throw new RuntimeException("Brilanex is not initialized.\nPlease run "+
                    "Brilanex.init(Application application,int appID,String appToken,BrilanexInitCallback callback)" +
                    " first");

        return mInstance;
    }

    public static SettingsHelper.ScannerViewMode getMode()
    {
        return mInstance.getViewMode();
    }

    public static void init(Application application, String appToken, BrilanexInitCallback listener)
    {
        // A repeated init reruns initInitializer on the same object and turns the logo back on,
        // undoing an earlier setBrilanexLogoVisible(false).
        if(mInstance == null)
            mInstance = new Brilanex();

        mInstance.initInitializer(application, appToken, listener);
        mInstance.setBrilanexLogoVisibility(true);
    }

    public static boolean isInitialized()
    {
        return BrilanexBase.isInitialized();
    }

    public static void setAppUserId(String userId)
    {
        mInstance.appUserId = userId;
    }

    public static void setCustomAdLabel(String labels)
    {
        // Example: " beta, Alpha ,gamma" splits and trims to beta, Alpha, gamma, then sorts
        // case-insensitively to "Alpha,beta,gamma"; trailing empty items are dropped by split, and
        // null labels throw.
        ArrayList<String> items = new ArrayList<String>(Arrays.asList(labels.split(",")));
        for (int i = 0; i < items.size(); i++) {
            items.set(i, items.get(i).trim());
        }
        Collections.sort(items, new Comparator<String>()
        {
            @Override
            public int compare(String item1, String item2)
            {
                return item1.compareToIgnoreCase(item2);
            }
        });

        mInstance.customAdLabel = TextUtils.join(",", items);
    }

    public static void setDetectionSound(int beepResId)
    {
        mInstance.beepResId = beepResId;
    }

    public static void setDynamicProfileValue(String key, Object value)
    {
        // Sends a PROFILE_MANAGEMENT event whose Parameters are
        // {"profile_updates":[{"property":key,"operation":"SET","value":value}]}, with MarkerValue
        // set to "Code".
        Map<String, Object> profileProperties = new HashMap<String, Object>();
        profileProperties.put("MarkerValue", "Code");

        JSONObject property = new JSONObject();
        JSONArray properties = new JSONArray();
        JSONObject values = new JSONObject();
        try {
            property.put("property", key);
            property.put("operation", "SET");
            property.put("value", value);
            properties.put(property);
            values.put("profile_updates", properties);
        } catch (JSONException e) {
            // A JSONException is only printed; the event is still sent with whatever parts were
            // built.
            e.printStackTrace();
        }
        profileProperties.put("Parameters", values);
        AnalyticsTracker.getInstance().send("PROFILE_MANAGEMENT", profileProperties);
    }

    public static void setMode(Activity activity, SettingsHelper.ScannerViewMode mode)
    {
        mInstance.setViewMode(activity, mode);
    }

    public static void startTroubleshoot(Activity activity)
    {
        setMode(activity, SettingsHelper.ScannerViewMode.Troubleshoot);
    }

    public static void setOverlayView(View overlayView)
    {
        mInstance.overlayView = overlayView;
    }

    public static void setBrilanexLogoVisible(boolean visible)
    {
        getInstance().setBrilanexLogoVisibility(visible);
    }

    public static void setUserInfo(Map<String, ?> userInfo) 
    {
        mInstance.userInfo = userInfo;
    }

    public static void startScanning()
    {
        mInstance.setScannerEnabled(true);
    }

    public static void stopScanning()
    {
        mInstance.setScannerEnabled(false);
    }
}
