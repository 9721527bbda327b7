/*
 * Abstraction for starting an Activity for a result and for reaching the Activity that starts it.
 */
package auth;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {

    void startActivityForResult(
            Intent intent,
            int requestCode
    );

    Activity getActivity();
}
