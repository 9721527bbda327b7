package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Written in place of the PageIndicatorView library (com.romandanylyk:pageindicatorview, not
 * served): the onboarding layout holds one; nothing calls its members.
 */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
