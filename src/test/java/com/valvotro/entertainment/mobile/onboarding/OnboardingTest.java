package com.valvotro.entertainment.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import ent.core.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Welcome -> onboarding pages; the biometrics page only when the flags allow it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private OnboardingActivity startFromWelcome() {
        // the Intent MainActivity's onboarding gate starts
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        welcome.binding.startButton.performClick();
        final Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    private static void goTo(OnboardingActivity activity, int page) {
        activity.binding.touchPager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withBiometricsTheEnablePageComesBeforeTheLast() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean(SettingsFragment.BIOMETRICS_AVAILABLE, true).commit();
        final OnboardingActivity activity = startFromWelcome();

        assertEquals(10, activity.binding.touchPager.getAdapter().getCount());
        goTo(activity, 8);
        assertEquals(View.VISIBLE, activity.binding.biometricButton.getVisibility());
        activity.binding.biometricButton.performClick();
        assertTrue(SettingsFragment.isBiometricsOnboarding(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutBiometricsThePageIsLeftOut() {
        final OnboardingActivity activity = startFromWelcome();

        assertEquals(9, activity.binding.touchPager.getAdapter().getCount());
        goTo(activity, 8);
        assertEquals(View.VISIBLE, activity.binding.proceedButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.biometricButton.getVisibility());
    }
}
