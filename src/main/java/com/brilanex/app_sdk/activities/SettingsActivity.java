package com.brilanex.app_sdk.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilanex.app_sdk.utils.SensorOrientationChecker;

/**
 * Hosts the settings fragment in a plain layout.
 */
public class SettingsActivity extends AppActivity
{

    public static final int DEFAULT_ID = 0;
    public int viewId;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = new RelativeLayout(this);
        setContentView(view);
        // The container takes an id derived from the class name, which stays the same across
        // recreation, so the fragment can be added into it and restored into it by that id.
        view.setId(viewId = SettingsActivity.class.getName().hashCode());
        setResult(RESULT_OK);
        // Added only on first creation. After recreation the fragment manager restores the
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null)
        {
            getFragmentManager().beginTransaction().add(viewId, new SettingsFragment2(), SettingsFragment2.class.getName()).commit();
        }
    }

    @Override
    public final void onPause()
    {
        SensorOrientationChecker.getInstance().onPause();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        SensorOrientationChecker.getInstance().onResume();
        // Dismisses the shared progress dialog on every resume.
        getProgressDialog().dismiss();
        super.onResume();
    }
}
