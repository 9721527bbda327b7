/*
 * Shows a web ad page. onCreate rebuilds the ad data from the intent extras, keeping the page JSON
 * both as a string and parsed into a WebAdPage. It hands that data and this activity to the web
 * view, then opens a viewer address built from the environment, a debug preference, and app and
 * user values. onActivityResult returns a picked file for request code 1 through filePathCallback,
 * which must be set before that result arrives. Pressing back just finishes the activity.
 */
package com.brilanex.app_sdk.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.brilanex.app_sdk.data.AppContextHolder;
import com.brilanex.app_sdk.data.WebAdData;
import com.brilanex.app_sdk.data.cms_objects.WebAdPage;
import com.brilanex.app_sdk.loggers.Log;
import com.brilanex.app_sdk.views.ViewWebviewIad;
import com.brilanex.sdk.Brilanex;

import core.CollectionDirectStorage;
import core.SdkState;

public class BrilanexAdActivity extends AppActivity
{
    public ValueCallback filePathCallback;
    public String cameraPhotoPath;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brilanex_ad);
        WebAdData iadData = new WebAdData();
        ViewWebviewIad brilanexAd = (ViewWebviewIad) findViewById(R.id.brilanexAd);

        iadData.webAdPageJson = getIntent().getStringExtra("webAdPage");
        iadData.markerId = getIntent().getStringExtra("markerId");
        iadData.isReplay = getIntent().getBooleanExtra("isReplay", false);
        iadData.webAdPage = CollectionDirectStorage.instance.getJsonParser().fromJson(getIntent().getStringExtra("webAdPage"), WebAdPage.class);
        brilanexAd.setActivityInterface(this);
        brilanexAd.iadData = iadData;
        String viewerUrl;
        // QA and DEV each have their own viewer address; any other environment uses the default
        // one.
        switch (SdkState.appContextHolder.getEnvironment())
        {
            case QA:
                viewerUrl = "https://qa.viewer.example/viewer/index.html#/%1$s?appKey=%2$s&sdk-viewer=true&customLabel=%3$s&appUserId=%4$s";
                break;
            case DEV:
                viewerUrl = "https://dev.viewer.example/viewer/index.html#/%1$s?appKey=%2$s&sdk-viewer=true&customLabel=%3$s&appUserId=%4$s";
                break;
            default:
                viewerUrl = "https://viewer.example/viewer/index.html#/%1$s?appKey=%2$s&sdk-viewer=true&customLabel=%3$s&appUserId=%4$s";
                break;
        }
        // Read from the app context's persistent preferences, not from this activity's; false when
        // the key is absent.
        boolean debugMode = AppContextHolder.getInstance().context.getSharedPreferences("Persistent_preferences", Context.MODE_PRIVATE)
                .getBoolean("gray_iad_buttons_enabled", false);
        // Both optional parts go after the template, so with debugMode on the string ends in
        // &appUserId=%4$s&debugMode=true&viewerVersion=2. The four placeholders are then filled in
        // order by the viewer path, app key, custom label and app user id.
        brilanexAd.openViewer(String.format((debugMode ? viewerUrl.concat("&debugMode=true") : viewerUrl) + "&viewerVersion=2",
                iadData.getViewerPath(), AppContextHolder.getInstance().getAppKey(), Brilanex.getInstance().customAdLabel,
                Brilanex.getInstance().getAppUserId()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes other than 1 and 2 are ignored.
        switch (requestCode) {
            case 1:
                // Stays null when the result is not RESULT_OK or carries no usable URI, and null
                // is still delivered to the callback.
                Uri[] results = null;

                // Check that the response is a good one
                if (resultCode == RESULT_OK)
                {
                    if (intent == null) {
                        // If there is not data, then we may have taken a photo
                        if (cameraPhotoPath != null) {
                            Log.d("AppChooserFragment", cameraPhotoPath);
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null)
                        {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // The callback must be non-null here. It is cleared after one delivery so that a
                // later result cannot reuse it.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
                break;
            case 2:
                if (intent != null)
                {
                    intent.getData();
                }
                // this request is not supported and always fails
                throw new NullPointerException();
        }
    }

    @Override
    public final void onBackPressed()
    {
        finish();
    }
}
