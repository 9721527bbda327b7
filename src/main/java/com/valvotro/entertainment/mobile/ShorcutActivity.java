package com.valvotro.entertainment.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import navigation.ActivityLauncher;

public class ShorcutActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String className = getIntent().getStringExtra("ent.extra.ACTIVITY_NAME");

        Intent intent = new Intent().setClassName(this, className);
        ActivityLauncher launcher = new ActivityLauncher(getApplication());
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(launcher.sourceContext.getPackageManager());
        }
        if (component != null) {
            launcher.addParentStack(component);
        }
        launcher.intents.add(intent);
        launcher.startActivities();

        finish();
    }

}
