/*
 * Calls SettingsFragment's static getters on the test application's preferences. With nothing
 * stored, they must return their defaults: theme 2, widget limit 8 and the string "0". A second
 * test checks that the biometrics account setter stores a hex MD5 digest in place of the e-mail.
 */
package ent.core.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unsetValuesFallBackToTheirDefaults() {
        assertEquals(2, SettingsFragment.getTheme(context));
        assertEquals(8, SettingsFragment.getWidgetItemLimit(context));
        assertEquals("0", SettingsFragment.getSsoHasTrailing(context));
    }

    @Test
    public void biometricsAccountIsStoredAsItsMd5Digest() {
        // The getter returns the stored 32-character lowercase hex digest, never the address that
        // was passed in.
        SettingsFragment.setBiometricsAccount(context, "user@example.com");
        assertEquals("b58996c504c5638798eb6b511e6f49af", SettingsFragment.getBiometricsAccount(context));
    }
}
