package install;

import android.content.Context;

/**
 * Stand-in for Play's install manager factory: gives the stand-in InstallManager.
 */
public final class InstallManagerFactory {
    private InstallManagerFactory() {
    }

    public static InstallManager create(Context context) {
        return new InstallManager();
    }
}
