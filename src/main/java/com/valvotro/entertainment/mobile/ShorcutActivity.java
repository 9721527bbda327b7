/*
 * Relaunches the activity class named by the "ent.extra.ACTIVITY_NAME" extra inside a fresh task
 * stack that also holds that activity's declared parent activities, so back navigation goes up
 * through them. It then finishes itself at once.
 */
package com.valvotro.entertainment.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

public class ShorcutActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String className = getIntent().getStringExtra("ent.extra.ACTIVITY_NAME");

        Intent intent = new Intent().setClassName(this, className);
        TaskStackBuilder launcher = TaskStackBuilder.create(getApplication());
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(getApplication().getPackageManager());
        }
        if (component != null) {
            launcher.addParentStack(component);
        }
        launcher.addNextIntent(intent);
        launcher.startActivities();

        // Finishing right after startActivities keeps this activity out of the new stack, so back
        // never returns to it.
        finish();
    }

}
