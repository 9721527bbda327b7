/*
 * Starts the settings activity and takes its first fragment as the preference screen. It then
 * drives the "theme" list preference in two steps: the change listener applies the night mode, and
 * setValue stores the choice. SettingsFragment.getTheme then reads the stored value as an integer.
 */
package ent.core.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen: picking a theme switches night mode and is stored for getTheme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test public void themeChoiceSetsNightModeAndIsStored() {
        FragmentActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().getFragments().get(0);

        // callChangeListener runs only the listener and returns whether it accepts "1"; it does
        // not persist anything. That is why setValue is also called on the next line.
        assertTrue(fragment.findPreference("theme").callChangeListener("1"));
        ((androidx.preference.ListPreference) fragment.findPreference("theme")).setValue("1");

        // Theme value "1" corresponds to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, SettingsFragment.getTheme(activity));
    }
}
