package com.valvotro.entertainment.mobile.about;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The FAQ page view of the faq layout: load() shows the page named by the activity's intent data. */
public class FaqContentView extends WebView {

	public FaqContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load() {
		setWebViewClient(new WebViewClient());
		String url = ((Activity) getContext()).getIntent().getDataString();
		if (url != null) {
			loadUrl(url);
		}
	}
}
