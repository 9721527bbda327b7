package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import channels.NotificationChannelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: the manifest's AppController is injected and its onCreate runs whole. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void onCreateRunsWhole() {
        final AppController app = (AppController) RuntimeEnvironment.getApplication();

        // injected by the application component, handed to WorkManager
        assertSame(app.workConfig, app.getWorkManagerConfiguration().getWorkerFactory());
        // one notification channel per type
        assertEquals(NotificationChannelType.values().length,
            app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        // preference defaults written, the theme taken from them
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        // the StrictMode policies installed last
        assertEquals(AppController.threadPolicy().toString(), StrictMode.getThreadPolicy().toString());
    }
}
