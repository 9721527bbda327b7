/*
 * Builds a USB device-attached intent aimed at the app's own package and opens the activity that
 * answers it through AppHarness. It then checks that this is LiveTvInstallerActivity, that its
 * dialog fragment's message argument is the Play Store error text, and that the download button is
 * visible.
 */
package ent.feature.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvotro.entertainment.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/**
 * Attaching the TV dongle opens the installer, which asks for the Live TV module; with no Play
 * Store here the request fails and the installer says so and offers the download again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvInstallerActivityTest {

    @Test
    public void dongleAttachWithoutPlayStoreShowsThePlayStoreError() {
        try (AppHarness app = new AppHarness()) {
            Intent attach = new Intent("android.hardware.usb.action.USB_DEVICE_ATTACHED")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // AppHarness.start loads the activity class from the intent's component, so the
            // implicit intent is first made explicit with the app activity the package manager
            // resolves for it.
            attach.setClassName(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(attach, 0).activityInfo.name);

            FragmentActivity installer = (FragmentActivity) app.start(attach);

            assertTrue(installer instanceof LiveTvInstallerActivity);
            DialogFragment dialog = null;
            for (Fragment f : installer.getSupportFragmentManager().getFragments()) {
                // If several dialog fragments are attached, the last one in the manager's list is
                // the one checked.
                if (f instanceof DialogFragment) dialog = (DialogFragment) f;
            }
            // Both sides become String because CharSequence has no content equality: a String and
            // a styled text with the same characters would not compare equal.
            assertEquals(installer.getText(R.string.msg_t_play_store).toString(),
                    dialog.requireArguments().getCharSequence("ent.arg.MESSAGE").toString());
            assertEquals(View.VISIBLE, installer.findViewById(R.id.download_button).getVisibility());
        }
    }
}
