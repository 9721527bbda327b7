package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ent.core.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings shortcut (res/xml/shortcuts.xml) goes through the trampoline to the activity it names. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    @Test
    public void trampolineStartsTheNamedActivityAndFinishes() {
        // the shortcut's intent as res/xml/shortcuts.xml declares it
        final Intent shortcut = new Intent(Intent.ACTION_VIEW)
            .setClassName(RuntimeEnvironment.getApplication(), ShorcutActivity.class.getName())
            .putExtra("ent.extra.ACTIVITY_NAME", SettingsActivity.class.getName());

        final ShorcutActivity trampoline = Robolectric.buildActivity(ShorcutActivity.class, shortcut).create().get();

        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(trampoline.isFinishing());
    }
}
