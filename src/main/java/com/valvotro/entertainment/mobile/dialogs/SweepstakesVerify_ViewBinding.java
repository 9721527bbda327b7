/*
 * Attaches a SweepstakesVerify to its view. The conversion TextView is stored in
 * target.points_entries, and taps on the yes and no views call Yes() and No() through debounced
 * listeners.
 */
package com.valvotro.entertainment.mobile.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesVerify_ViewBinding implements Unbinder {
    private View viewYes;
    private View viewNo;

    public SweepstakesVerify_ViewBinding(final SweepstakesVerify target, View source) {
        // Throws if the id is missing or the view is not a TextView, with the quoted field name in
        // the error message.
        target.points_entries = Utils.findRequiredViewAsType(source, R.id.txt_points_convert, "field 'points_entries'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_yes, "method 'Yes'");
        viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Yes();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_no, "method 'No'");
        viewNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.No();
            }
        });
    }

    @Override
    public void unbind() {
        // Both listeners are detached and the references dropped; calling unbind() again would
        // throw NullPointerException.
        viewYes.setOnClickListener(null);
        viewYes = null;
        viewNo.setOnClickListener(null);
        viewNo = null;
    }
}
