/*
 * Builds the text and rules for a biometric unlock and the prompt object itself; a caller pairs
 * the two when it starts authentication.
 */
package app.login;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.account.StringResourceIds;

/**
 * Builds the biometric prompt that unlocks the stored credentials.
 */
public final class BiometricHelper {

    /**
     * Only strong biometrics are allowed. Because no device credential is allowed, the androidx
     * builder requires negative button text, and here that button offers the app password instead.
     */
    public static BiometricPrompt.PromptInfo buildPromptInfo(Context context) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(StringResourceIds.prompt_info_title))
                .setSubtitle(context.getString(StringResourceIds.prompt_info_subtitle))
                .setDescription(context.getString(StringResourceIds.prompt_info_description))
                .setConfirmationRequired(false)
                .setNegativeButtonText(context.getString(StringResourceIds.prompt_info_use_app_password))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
    }

    public static BiometricPrompt createBiometricPrompt(FragmentActivity activity,
                                                        BiometricPrompt.AuthenticationCallback callback) {
        // The callback runs on the activity's main thread executor.
        return new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback);
    }
}
