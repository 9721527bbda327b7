package start;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The platform's back for an activity once the app's own handlers let it through (Activity.onBackPressed):
 * the system asks the activity to finish, which runs the activity's finish(); Robolectric's shadow only
 * marks it finished, so an app's finish() (the sign-in's report to the account manager's response) never
 * ran. Installed for every run by robolectric.properties ({@code shadows=}).
 */
@Implements(Activity.class)
public class BackKey extends ShadowActivity {

    @RealObject
    private Activity activity;

    /** The system's answer to the back press: the activity finishes through its own finish(). */
    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }
}
