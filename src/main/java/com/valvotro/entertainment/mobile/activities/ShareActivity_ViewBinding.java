/*
 * Binds ShareActivity's two points labels and social share row to their layout views, and sends
 * taps on btn_back to ShareActivity.back through a listener that drops rapid repeat clicks.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private View backButtonView;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw if a view id is missing from source,
     * so the layout must contain txt_points, txt_total, ll_social_share and btn_back.
     */
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
        target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
        target.ll_social = Utils.findRequiredViewAsType(source, R.id.ll_social_share, "field 'll_social'", LinearLayout.class);
        View backButtonViewAux = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backButtonView = backButtonViewAux;
        backButtonViewAux.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }

}
