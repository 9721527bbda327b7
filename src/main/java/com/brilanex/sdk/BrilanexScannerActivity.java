/*
 * Activity that runs its AppActivity base setup first and then fills the screen with the scanner
 * layout.
 */
package com.brilanex.sdk;

import android.os.Bundle;

import com.brilanex.app_sdk.activities.AppActivity;

import scanner.Layouts;

public class BrilanexScannerActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_brilanex_scanner);
    }
}
