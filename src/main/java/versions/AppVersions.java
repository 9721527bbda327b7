package versions;

import android.os.Build;

/** The version a permission request is made under: the platform's API level. */
public final class AppVersions {
    public static int currentVersion() {
        return Build.VERSION.SDK_INT;
    }
}
