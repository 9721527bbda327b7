/*
 * Wires an EntryPicker to its inflated view. It stores the wheel in target.picker and routes taps
 * on the back and submit views to Back() and Submit(), keeping both views so unbind() can detach
 * them.
 */
package com.valvotro.entertainment.mobile.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.WheelView;

public class EntryPicker_ViewBinding implements Unbinder {
    private View viewBack;
    private View viewSubmit;

    public EntryPicker_ViewBinding(final EntryPicker target, View source) {
        // Throws if the id is absent from source or the view is not a WheelView; the quoted field
        // name goes into the error message.
        target.picker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'picker'", WheelView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'Back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Back();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'Submit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Submit();
            }
        });
    }

    @Override
    public void unbind() {
        // Fields are nulled after clearing, so a second unbind() call would throw
        // NullPointerException; target.picker stays set.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
