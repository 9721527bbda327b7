package start;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * The system's biometric service and the device's fingerprint sensor (androidx.biometric's prompt runs
 * the platform's BiometricPrompt, whose service Robolectric lacks; its own shadow of it drops the app's
 * CryptoObject). An authenticate keeps the app's CryptoObject, executor and callback on the platform's
 * prompt, as its authenticateInternal does, and the prompt waits; a finger on the sensor answers through
 * the prompt's own service receiver (the result carries the CryptoObject), the back key closes it
 * (ERROR_USER_CANCELED) and a cancel of the app's signal ends it (ERROR_CANCELED). Installed for every
 * run by robolectric.properties ({@code shadows=}).
 */
@Implements(className = "android.hardware.biometrics.BiometricPrompt", minSdk = 28, isInAndroidSdk = false)
public class FingerSensor {

    /** The prompt that waits for a finger, if any. */
    private static BiometricPrompt waiting;

    @RealObject
    private BiometricPrompt prompt;

    /** Shows the prompt for an authentication bound to {@code crypto}. */
    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                BiometricPrompt.AuthenticationCallback callback) {
        show(crypto, cancel, executor, callback);
    }

    /** Shows the prompt for an authentication of no crypto object. */
    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        show(null, cancel, executor, callback);
    }

    /** The platform prompt keeps what the app gave and waits; a cancel of the app's signal ends it (ERROR_CANCELED). */
    private void show(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                      BiometricPrompt.AuthenticationCallback callback) {
        if (cancel.isCanceled()) {
            return; // the platform shows nothing for a cancelled signal
        }
        set(prompt, "mCryptoObject", crypto);
        set(prompt, "mExecutor", executor);
        set(prompt, "mAuthenticationCallback", callback);
        set(prompt, "mIsPromptShowing", true);
        final BiometricPrompt shown = prompt;
        cancel.setOnCancelListener(() -> {
            if (waiting == shown) {
                end(shown, BiometricPrompt.BIOMETRIC_ERROR_CANCELED);
            }
        });
        waiting = shown;
    }

    /**
     * A finger on the sensor while the prompt waits: {@code match} (an enrolled finger) succeeds and the
     * prompt closes, {@code nomatch} fails (the app's onAuthenticationFailed) and the prompt stays.
     */
    public static void touch(AppHarness app, String finger) throws android.os.RemoteException {
        if (waiting == null) {
            throw new IllegalStateException("no biometric prompt shows");
        }
        if ("match".equals(finger)) {
            final BiometricPrompt prompt = waiting;
            waiting = null;
            receiver(prompt).onAuthenticationSucceeded(BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
        } else if ("nomatch".equals(finger)) {
            receiver(waiting).onAuthenticationFailed();
        } else {
            throw new IllegalArgumentException("finger:match or finger:nomatch, not " + finger);
        }
        AppHarness.settle();
        app.follow();
    }

    /**
     * The back key while the prompt shows goes to the prompt, which closes as cancelled by the user
     * (ERROR_USER_CANCELED); false when no prompt shows.
     */
    public static boolean back() {
        if (waiting == null) {
            return false;
        }
        end(waiting, BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED);
        return true;
    }

    /** The screen's line for the prompt while it waits (empty when none does). */
    public static String asks() {
        return waiting == null ? "" : "(the system's biometric prompt asks: \"" + waiting.getTitle()
            + "\": finger:match, finger:nomatch or back)\n";
    }

    /**
     * The device has a fingerprint sensor with a finger enrolled (a strong biometric), so that the
     * biometric manager answers BIOMETRIC_SUCCESS.
     */
    public static void enroll() {
        final android.content.Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        final org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
            context.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        final org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
            context.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    @Resetter
    public static void reset() {
        waiting = null;
    }

    /** The prompt closes with the service's error {@code error}. */
    private static void end(BiometricPrompt prompt, int error) {
        waiting = null;
        try {
            receiver(prompt).onError(android.hardware.biometrics.BiometricAuthenticator.TYPE_FINGERPRINT, error, 0);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The platform prompt's receiver of the biometric service's answers. */
    private static android.hardware.biometrics.IBiometricServiceReceiver receiver(BiometricPrompt prompt) {
        try {
            final Field field = BiometricPrompt.class.getDeclaredField("mBiometricServiceReceiver");
            field.setAccessible(true);
            return (android.hardware.biometrics.IBiometricServiceReceiver) field.get(prompt);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(BiometricPrompt prompt, String name, Object value) {
        try {
            final Field field = BiometricPrompt.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(prompt, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
