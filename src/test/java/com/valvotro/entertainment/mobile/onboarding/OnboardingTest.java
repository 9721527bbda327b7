/*
 * Checks the first-run flow. The welcome screen's start button starts OnboardingActivity and
 * finishes itself. The biometrics-available default preference sets the pager's page count and
 * which button the page at index 8 shows. An older previous_version in the onboarding preferences
 * makes a launch show the welcome screen again and sign the user out. The page tests build the
 * activities directly with Robolectric from the captured intent, while the update test goes
 * through AppHarness.
 */
package com.valvotro.entertainment.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.account2.UserAccounts;
import app.graph.AppGraph;

import com.valvotro.entertainment.mobile.AppController;

import ent.core.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import start.AppHarness;

/** Welcome -> onboarding pages; the biometrics page only when the flags allow it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Used only by the update test, which needs a served folder for its launch.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private OnboardingActivity startFromWelcome() {
        // the Intent MainActivity's onboarding gate starts
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        welcome.binding.startButton.performClick();
        final Intent next = shadowOf(welcome).getNextStartedActivity();
        // The start button must start OnboardingActivity and finish the welcome screen; a wrong
        // target fails here before the pager is built.
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    private static void goTo(OnboardingActivity activity, int page) {
        // Jumping without a smooth scroll lands on the page at once.
        activity.binding.touchPager.setCurrentItem(page, false);
        // Runs the queued main-thread work so the page change has updated the buttons before the
        // test checks them.
        ShadowLooper.idleMainLooper();
    }

    /** Job 4's gate: after an update from a version before 7.9.0 the launcher shows the welcome screens again and signs the user out. */
    @Test
    public void updateFromAnOlderVersionShowsTheWelcomeAndSignsOut() throws Exception {
        AppHarness.server(folder.newFolder());
        // The accounts object is taken before sign-in so the same object can be checked after the
        // launch signs the user out.
        final UserAccounts accounts = ((AppGraph) ((AppController) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts();
        AppHarness.signIn(AppHarness.user().setPhotoUrl(""));
        final SharedPreferences seen = RuntimeEnvironment.getApplication().getSharedPreferences("ent-onboarding-OnboardingHelper", 0);
        // commit() writes synchronously, so the launch below sees version 7.8.9, which is below
        // 7.9.0.
        seen.edit().putBoolean("show_onboarding", false).putString("previous_version", "7.8.9").commit();

        // The harness is closed before the checks, so the launch's sign-out and version write are
        // done.
        try (AppHarness app = new AppHarness()) {
            app.launch();
            assertEquals(WelcomeActivity.class, app.current().getClass());
        }
        assertTrue(accounts.getCurrentUser().isDefault());
        // The launch replaces 7.8.9 with 7.9.1, so the gate does not fire again on the next start.
        assertEquals("7.9.1", seen.getString("previous_version", null));
    }

    @Test
    public void withBiometricsTheEnablePageComesBeforeTheLast() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean(SettingsFragment.BIOMETRICS_AVAILABLE, true).commit();
        final OnboardingActivity activity = startFromWelcome();

        // With biometrics the pager has ten pages, so index 8 is the enable page just before the
        // last.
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

        // Without biometrics there are nine, so index 8 is the last page, which shows the proceed
        // button.
        assertEquals(9, activity.binding.touchPager.getAdapter().getCount());
        goTo(activity, 8);
        assertEquals(View.VISIBLE, activity.binding.proceedButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.biometricButton.getVisibility());
    }
}
