package install;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.SplitInstallException;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Play's feature-module install service (the Play Store and its install service are
 * not here). No module is installed, and every install request fails with the Play Store's
 * "not found" error (-14), reported on the main thread as the service would.
 */
public class InstallManager {

    /**
     * Result of a start request, with success and failure listeners.
     */
    public static final class InstallTask {
        public interface OnSuccess {
            void onSuccess(Integer sessionId);
        }

        public interface OnFailure {
            void onFailure(Exception exception);
        }

        private final Exception failure;

        InstallTask(Exception failure) {
            this.failure = failure;
        }

        public InstallTask addOnSuccessListener(Activity activity, OnSuccess listener) {
            return this;
        }

        public InstallTask addOnFailureListener(Activity activity, OnFailure listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isDestroyed()) {
                    listener.onFailure(failure);
                }
            });
            return this;
        }
    }

    public Set<String> getInstalledModules() {
        return Collections.emptySet();
    }

    public void registerListener(InstallStateListener listener) {
    }

    public void unregisterListener(InstallStateListener listener) {
    }

    public InstallTask startInstall(InstallRequest request) {
        return new InstallTask(new SplitInstallException(-14));
    }

    public void cancelInstall(int sessionId) {
    }

    public boolean startConfirmationDialogForResult(InstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
