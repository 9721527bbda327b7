/*
 * Connects a PollSuccess activity to its layout. It stores the title text, the result button and
 * the loading overlay in the activity's fields, then attaches debounced click listeners to the
 * three share buttons that call facebookShare, mailShare and twitterShare on the activity. Each
 * lookup is required, so a layout missing any of these ids fails in the constructor. The button
 * references are kept so unbind can remove the listeners.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class PollSuccess_ViewBinding implements Unbinder {

    private View shareFbButton;

    private View shareEmailButton;

    private View shareTwitterButton;

    public PollSuccess_ViewBinding(PollSuccess target, View source) {
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title,
                "field 'txt_title'", TextView.class);
        target.view_result = Utils.findRequiredViewAsType(source, R.id.btn_view_result,
                "field 'view_result'", Button.class);
        // Bound without a type, to match the plain View field it fills.
        target.layout_loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");

        View view;

        view = Utils.findRequiredView(source, R.id.share_fb, "method 'facebookShare'");
        shareFbButton = view;
        // The debouncing listener ignores a repeat click that arrives in quick succession, so a
        // fast double tap starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookShare(); }
        });

        view = Utils.findRequiredView(source, R.id.share_email, "method 'mailShare'");
        shareEmailButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mailShare();
            }
        });

        view = Utils.findRequiredView(source, R.id.share_twitter, "method 'twitterShare'");
        shareTwitterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twitterShare();
            }
        });

    }

    /**
     * Detaches the three share listeners, which releases their hold on the activity.
     */
    @Override
    public void unbind() {
        shareFbButton.setOnClickListener(null);
        shareFbButton = null;
        shareEmailButton.setOnClickListener(null);
        shareEmailButton = null;
        shareTwitterButton.setOnClickListener(null);
        shareTwitterButton = null;
    }

}
