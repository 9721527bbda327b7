/*
 * Attaches a SweepstakesMessage to its view: the message TextView goes into target.message, and
 * taps on the close view call Close().
 */
package com.valvotro.entertainment.mobile.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesMessage_ViewBinding implements Unbinder {
    private View viewClose;

    public SweepstakesMessage_ViewBinding(final SweepstakesMessage target, View source) {
        target.message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'message'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_close, "method 'Close'");
        viewClose = view;
        // The debounced listener ignores a second tap that arrives before the first has been
        // processed, so a double tap does not run Close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Close();
            }
        });
    }

    @Override
    public void unbind() {
        // viewClose is nulled here, so a second unbind() call would throw NullPointerException.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
