package com.dailymotion.player.android.sdk.webview.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public final class FullscreenOrientationListener extends OrientationEventListener {
    public final FullscreenOrientationHelper helper;

    public FullscreenOrientationListener(FullscreenOrientationHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        // Map the sensor angle to one of the four screen orientations
        ScreenOrientation orientation;
        // The listener's unknown orientation, for example when the device lies flat.
        if (degrees == ORIENTATION_UNKNOWN) {
            orientation = ScreenOrientation.UNSPECIFIED;
        } else if (degrees >= 20 && degrees <= 339) {
            if (160 < degrees && degrees < 200) {
                orientation = ScreenOrientation.REVERSE_PORTRAIT;
            } else if (250 < degrees && degrees < 290) {
                orientation = ScreenOrientation.LANDSCAPE;
            } else if (70 < degrees && degrees < 110) {
                orientation = ScreenOrientation.REVERSE_LANDSCAPE;
            } else {
                orientation = ScreenOrientation.UNSPECIFIED;
            }
        } else {
            orientation = ScreenOrientation.PORTRAIT;
        }
        // While enabled is set, nothing is requested until the sensor reaches the unlock orientation.
        // At that point it becomes the current orientation and enabled is cleared.
        if (helper.getEnabled()) {
            ScreenOrientation target = helper.getUnlockOrientation();
            if (orientation == target) {
                helper.setEnabled(false);
                helper.setCurrentOrientation(target);
                return;
            }
        } else if (orientation != helper.getCurrentOrientation()) {
            // If the activity is gone, nothing is requested and the current orientation stays as it was.
            Activity activity = helper.getActivityRef().get();
            if (activity != null) {
                int ordinal = orientation.ordinal();
                // Any ordinal outside 0 to 3 requests nothing and leaves the current orientation unchanged.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        helper.setCurrentOrientation(ScreenOrientation.REVERSE_PORTRAIT);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        return;
                    }
                    if (ordinal == 2) {
                        helper.setCurrentOrientation(ScreenOrientation.LANDSCAPE);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        return;
                    }
                    if (ordinal == 3) {
                        helper.setCurrentOrientation(ScreenOrientation.REVERSE_LANDSCAPE);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        return;
                    }
                } else {
                    helper.setCurrentOrientation(ScreenOrientation.PORTRAIT);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }
}
