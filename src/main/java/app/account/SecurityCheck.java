package app.account;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

import ent.core.settings.SettingsFragment;

import app.login.BiometricHelper;
import app.login.CiphertextWrapper;
import app.login.SecureStorage;
import app.login.SecureStorageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Biometric sign-in with the credentials that EnableBiometricLoginActivity stored: whether it can
 * be offered, the prompt that unlocks them, and reading them back after the prompt succeeds.
 */
public class SecurityCheck {
    public static final String WRAPPER_NAME = "ciphertext_wrapper";

    public final Context context;
    public final SecureStorage storage = SecureStorageKt.newCipherStorage();
    public CiphertextWrapper wrapper;

    public SecurityCheck(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    /** Reloads the stored credentials. */
    public void refresh() {
        wrapper = storage.loadValue(context, WRAPPER_NAME);
    }

    /** Strong biometrics are enrolled and credentials are stored. */
    public boolean isAvailable(Context context) {
        return wrapper != null && BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Checks that the key of the stored credentials still opens them. When it does not (the key
     * was removed or invalidated), the credentials are dropped and the key check setting is turned
     * off.
     */
    public boolean check() {
        refresh();
        if (wrapper == null) {
            return true;
        }
        try {
            storage.createCipher(SecureStorageKt.getOrCreateRandomKey(context), context, wrapper.initializationVector);
            return true;
        } catch (Exception e) {
            clearStoredCredentials(context);
            SettingsFragment.setBiometricsKeyCheck(context, false);
            return false;
        }
    }

    /** Also records whether strong biometrics can be used here (MainActivity's resume reads it next). */
    public boolean check(Context context) {
        SettingsFragment.setBiometricsAvailable(context, BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS);
        return check();
    }

    public void clearStoredCredentials(Context context) {
        storage.clearValue(context, WRAPPER_NAME);
        wrapper = null;
    }

    /** Shows the prompt whose success unlocks the cipher that decrypts the stored credentials. */
    public void showPrompt(FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        if (!check() || wrapper == null) {
            return;
        }
        Cipher cipher = storage.createCipher(SecureStorageKt.getOrCreateRandomKey(context), context, wrapper.initializationVector);
        BiometricHelper.createBiometricPrompt(activity, callback)
                .authenticate(BiometricHelper.buildPromptInfo(activity), new BiometricPrompt.CryptoObject(cipher));
    }

    /** Decrypts the stored "email:password" with the prompt's cipher and hands both parts on. */
    public void decryptCredentials(BiometricPrompt.AuthenticationResult result, Function2<String, String, Unit> onCredentials) {
        BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
        if (crypto == null || crypto.getCipher() == null || wrapper == null) {
            return;
        }
        String credentials = storage.decryptToString(wrapper.ciphertext, crypto.getCipher());
        String[] parts = credentials.split(":", 2);
        onCredentials.invoke(parts[0], parts[1]);
    }
}
