/*
 * Connects the btn_create view in CreateAccount's layout to CreateAccount.createAccount, and
 * unbind releases that link.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class CreateAccount_ViewBinding implements Unbinder {
    private View createButton;

    public CreateAccount_ViewBinding(CreateAccount target, View source) {
        createButton = Utils.findRequiredView(source, R.id.btn_create, "method 'createAccount'");
        // The debouncing listener ignores rapid repeat taps, so one burst of clicks calls
        // createAccount only once.
        createButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.createAccount();
            }
        });
    }

    /**
     * Removes the listener and drops the view reference, so the binding no longer holds the button
     * or the target.
     */
    @Override
    public void unbind() {
        createButton.setOnClickListener(null);
        createButton = null;
    }
}
