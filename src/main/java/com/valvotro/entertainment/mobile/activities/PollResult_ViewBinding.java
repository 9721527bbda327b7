/*
 * Connects a PollResult activity to its layout. The constructor finds six required views and
 * stores them in the activity's fields, then finds the three share buttons and attaches click
 * listeners that call facebookShare, mailShare and twitterShare on the activity. The buttons are
 * kept in this object's fields so unbind can detach those listeners.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;
import com.google.android.material.button.MaterialButton;

public class PollResult_ViewBinding implements Unbinder {

    private View shareFbButton;

    private View shareEmailButton;

    private View shareTwitterButton;

    public PollResult_ViewBinding(PollResult target, View source) {
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title,
                "field 'txt_title'", TextView.class);
        target.txt_question = Utils.findRequiredViewAsType(source, R.id.txt_question,
                "field 'txt_question'", TextView.class);
        // Bound as a plain View with no type check; PollResult only changes its visibility.
        target.shareContainer = Utils.findRequiredView(source, R.id.ll_share, "field 'shareContainer'");
        target.ll_results = Utils.findRequiredViewAsType(source, R.id.ll_results,
                "field 'll_results'", LinearLayout.class);
        target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev,
                "field 'btn_prev'", Button.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next,
                "field 'btn_next'", MaterialButton.class);

        View view;

        // Each share lookup names the method it serves, so a missing id is reported against that
        // method.
        view = Utils.findRequiredView(source, R.id.share_fb, "method 'facebookShare'");
        shareFbButton = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another in quick
        // succession, so a fast double tap runs the share action once.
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
     * Clearing the listeners drops the anonymous classes, which hold the activity they captured.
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
