/*
 * Binds SweepstakesDetails' pager and points label to their layout views, throwing if either id is
 * missing from source.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesDetails_ViewBinding implements Unbinder {
    public SweepstakesDetails_ViewBinding(SweepstakesDetails target, View source) {
        target.pager_details = Utils.findRequiredViewAsType(source, R.id.pager_details, "field 'pager_details'", ViewPager.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'points'", TextView.class);
    }

    /**
     * Nothing is released here, so the target keeps its bound views.
     */
    @Override
    public void unbind() {
    }
}
