/*
 * Hosts a WebView opened with a "url" extra and routes every URL through handleUrl. Special
 * markers in the URL close the screen, open the scanner, open the page externally through
 * DialogFactory, or carry a Base64 JSON action for ActionSetActionHandler. Any other URL loads in
 * the WebView. onCreate rejects bad extras, inflates the layout, configures the WebView with this
 * activity's clients and then passes the initial URL to handleUrl.
 */
package com.brilanex.app_sdk.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brilanex.app_sdk.data.cms_objects.WebAdAction;
import com.brilanex.app_sdk.data.plugins.ActionSetActionHandler;
import com.brilanex.app_sdk.loggers.Log;
import com.brilanex.sdk.BrilanexScannerFragment;
import network.NetworkManager;
import res.Id;
import res.Layout;
import ui.DialogFactory;

public class WebViewActivity extends AppActivity
{

    public final static int DEFAULT_VALUE = 0x0;

    public WebView webView;
    public View      backButton;
    
    /**
     * One handler per activity instance, reused for every action URL this screen decodes.
     */
    public final ActionSetActionHandler actionSetHandler = new ActionSetActionHandler();


    public final void handleUrl(String url)
    {
        // The lower-cased copy makes only the host and prefix checks case-insensitive; the star
        // markers are matched and stripped on the original string, and the first matching branch
        // wins.
        String lowUrl = url.toLowerCase();

        if (lowUrl.contains("back-to-iad.com"))
        {
            finish();
        }
        else if (lowUrl.contains("back-to-camera.com"))
        {
            // The scanner is started on top, and this activity is not finished here.
            Intent intent = new Intent(getActivity(), BrilanexScannerFragment.class);
            getActivity().startActivity(intent);
        }
        else if (url.contains("*_blank*"))
        {
            // For example, "page*_blank*" becomes "page", which DialogFactory opens instead of
            // this WebView.
            String cleanUrl = url.replace("*_blank*", "");
            DialogFactory.getInstance().openUrl(cleanUrl, getActivity());
        }
        else if (lowUrl.startsWith("http://action.vendor.example/"))
        {
            // handle ActionSet action
            try
            {
                // The rest of the URL is Base64 text that decodes to UTF-8 JSON, which is parsed
                // into a WebAdAction.
                String action = url.replace("http://action.vendor.example/", "");
                byte[] aByteArray = Base64.decode(action, Base64.DEFAULT);
                String jsonStr = new String(aByteArray, "UTF-8");
                Log.d(TAG, "jsonStr: " + jsonStr);
                // The inner try keeps parse or handler failures apart from decode failures in the
                // log; either way the action is only logged and nothing is shown to the user.
                try {
                    WebAdAction webAction = NetworkManager.instance.getJsonConverter().parse(jsonStr, WebAdAction.class);
                    actionSetHandler.handleAction(this.getActivity(), webAction, null);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "", e);
            }
        }
        else
        {
            if (url.contains("*hide-back*"))
            {
                // INVISIBLE hides the back button but keeps its layout space; the marker is
                // removed so it never reaches the page request.
                backButton.setVisibility(View.INVISIBLE);
                url = url.replace("*hide-back*", "");
            }
            webView.loadUrl(url);
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        // A missing URL or one shorter than five characters closes the screen at once, and the
        // return skips the layout and WebView setup.
        if (url == null || url.length() < 5)
        {
            finish();
            return;
        }

        setContentView(Layout.activity_webview);

        backButton = findViewById(Id.back_btn);
        backButton.setOnClickListener(new BackButtonClickListener(this));

        webView = findViewById(Id.webview);

        // Settings are applied only when the layout provides the WebView.
        if(webView != null)
        {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebViewClient(new WebViewActivityClient(this));
            WebChromeClient client=new WebViewActivityChromeClient();
            webView.setWebChromeClient(client);
            WebSettings webSetting=webView.getSettings();
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setBuiltInZoomControls(false);
            // JavaScript and DOM storage are on for the loaded pages; file access is allowed, but
            // pages loaded from file URLs may not read other files or other origins.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setDisplayZoomControls(false);
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAllowFileAccess(true);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSetting.setDomStorageEnabled(true);
        }

        handleUrl(url);
    }

    /**
     * Back always closes the screen rather than stepping back through WebView history; a failure
     * is only logged.
     */
    @Override
    public final void onBackPressed()
    {
        try
        {
            finish();
        }
        catch (Exception e)
        {
            Log.e(TAG, "onBackPressed() error", e);
        }
    }
}
