/*
 * Lets MainActivity defer a menu selection until it is resumed, when fragment transactions can
 * run, by routing the item into onNavigationItemSelected once.
 */
package com.valvotro.entertainment.mobile;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Selects the menu item once the activity is resumed, then stops observing.
public class MenuItemSyncObserver implements DefaultLifecycleObserver
{
    private final MainActivity activity;
    private final MenuItem item;


    /**
     * Holds the activity and the item only until the first resume.
     */
    public MenuItemSyncObserver(MainActivity activity, MenuItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner)
    {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner)
    {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner)
    {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner)
    {
        // Removed first, so the selection runs once even if more resumes follow.
        owner.getLifecycle().removeObserver(this);

        activity.onNavigationItemSelected(item);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner)
    {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner)
    {

    }
}
