/*
 * Confirmation screen after biometric setup: on creation it stores the current user's account name
 * as the biometrics account, and its home button goes to the home screen.
 */
package ent.feature.account;

import android.os.Bundle;
import android.view.View;

import app.account.BiometricSuccessActivityBase;

import app.account2.UserAccounts;

import app.analytics.IntentUtils;

import app.auth.binding.BiometricSuccessBinding;

import ent.core.settings.SettingsFragment;

public class BiometricSuccessActivity extends BiometricSuccessActivityBase {
    public BiometricSuccessBinding binding;

    public UserAccounts sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BiometricSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // sessionManager must be assigned before onCreate and a user must be signed in, since both
        // are dereferenced here.
        String email = sessionManager.getCurrentUser().getAccountName();
        SettingsFragment.setBiometricsAccount(this, email);

        binding.homeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        IntentUtils.openHome(this, true);
    }
}
