package com.telefonica.nestedscrollwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for com.telefonica:nestedscrollwebview's NestedScrollWebView (not served here): a plain
 * WebView; the library's nested scrolling with the collapsing toolbar is left out.
 */
public class NestedScrollWebView extends WebView {
    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
