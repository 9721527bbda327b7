/*
 * Activity that shows the settings layout once the parent's onCreate has run.
 */
package ent.core.settings;

import android.os.Bundle;

import app.resources.LayoutIds;

import app.ui.result.AnalyticsActivity;

public class SettingsActivity extends AnalyticsActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.settings);
    }
}
