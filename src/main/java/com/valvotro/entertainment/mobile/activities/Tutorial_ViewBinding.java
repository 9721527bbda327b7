/*
 * Binds Tutorial's pager field to pager_tutorial, throwing if the id is missing; unbind releases
 * nothing.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class Tutorial_ViewBinding implements Unbinder {
    public Tutorial_ViewBinding(Tutorial target, View source) {
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_tutorial, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
