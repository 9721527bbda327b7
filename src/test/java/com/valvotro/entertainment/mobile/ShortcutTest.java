/*
 * Rebuilds the settings shortcut's intent the way a launcher would. It finds the launcher
 * activity, reads its android.app.shortcuts meta-data resource and walks the XML, copying the
 * action and target of each intent tag and the name and value of each extra tag into one Intent.
 * That intent must name ShorcutActivity. Creating the trampoline with it must start
 * SettingsActivity and leave the trampoline finishing.
 */
package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import ent.core.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The settings shortcut, published by the launcher activity, goes through the trampoline to the activity it names. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    /**
     * Namespace used to read the android: attributes from the parsed XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void trampolineStartsTheNamedActivityAndFinishes() throws Exception {
        // the shortcut's intent as the launcher reads it: the launcher activity's android.app.shortcuts resource
        final PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        final Intent launcher = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // GET_META_DATA is required here, otherwise metaData comes back null.
        final ActivityInfo info = packages.getActivityInfo(launcher.getComponent(), PackageManager.GET_META_DATA);
        // The meta-data entry holds the XML resource id, so it is read with getInt.
        final XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources()
            .getXml(info.metaData.getInt("android.app.shortcuts"));
        final Intent shortcut = new Intent();
        // Every intent and extra tag is folded into the same Intent, so if the file holds several
        // intent tags, the last one's action and target win.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                shortcut.setAction(xml.getAttributeValue(ANDROID, "action"))
                    .setClassName(xml.getAttributeValue(ANDROID, "targetPackage"), xml.getAttributeValue(ANDROID, "targetClass"));
            } else if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("extra")) {
                shortcut.putExtra(xml.getAttributeValue(ANDROID, "name"), xml.getAttributeValue(ANDROID, "value"));
            }
        }
        assertEquals(ShorcutActivity.class.getName(), shortcut.getComponent().getClassName());

        final ShorcutActivity trampoline = Robolectric.buildActivity(ShorcutActivity.class, shortcut).create().get();

        // Only create has run, so the recorded start shows the trampoline acts in onCreate.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(trampoline.isFinishing());
    }
}
