/*
 * Screen with a switch that turns biometric login on or off for the saved credentials. Each change
 * of the switch runs a strong-biometric prompt with a cipher from cipherStore. When
 * biometricEnabled is true and the prompt succeeds, the credentials are encrypted and saved under
 * "ciphertext_wrapper" and a success screen opens. When it is false, the prompt clears that entry
 * instead. biometricEnabled mirrors whether the wrapper loads, and ignoreToggle lets the listener
 * skip one event caused by code resetting the switch. onResume closes the screen when the settings
 * check fails.
 */
package ent.feature.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.account.SecurityCheck
import app.account.StringResourceIds
import app.account.ViewIds
import app.auth.binding.EnableBiometricLoginBinding
import app.login.BiometricHelper
import app.login.CiphertextWrapper
import app.login.getOrCreateRandomKey
import app.login.loadSavedData
import app.login.newCipherStorage
import app.ui.result.AnalyticsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ent.core.settings.SettingsFragment

class EnableBiometricLoginActivity : AnalyticsActivity() {

    private lateinit var binding: EnableBiometricLoginBinding
    /**
     * Encrypts, saves, loads and clears the wrapper under the key "ciphertext_wrapper", and
     * supplies the cipher for the prompt.
     */
    private val cipherStore = newCipherStorage()
    /**
     * Set to true before enrolling and to false when disabling is confirmed, so the prompt
     * callback knows whether to store or clear.
     */
    private var biometricEnabled = false
    private var ciphertextWrapper: CiphertextWrapper? = null
    /**
     * Set right before code changes the switch, so the listener consumes that event instead of
     * starting another prompt.
     */
    private var ignoreToggle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the switch is set up, so its initial state reflects whether a wrapper is
        // already stored.
        loadWrapper()

        val savedCredentials = loadSavedData(applicationContext)

        SettingsFragment.setBiometricsOnboarding(this, false)

        binding = EnableBiometricLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without saved credentials there is nothing to encrypt, so the switch stays disabled.
        binding.touchidSwitch.isEnabled = savedCredentials.isNotEmpty()
        // The initial state is set before the listener is attached, so it fires no callback.
        binding.touchidSwitch.isChecked = biometricEnabled
        binding.touchidSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (ignoreToggle) {
                ignoreToggle = false // ignore the toggle's event
                return@setOnCheckedChangeListener
            }
            // Only turning the switch off while enabled asks for confirmation; any other change
            // marks biometrics enabled and starts enrollment.
            if (biometricEnabled && !isChecked) {
                showDisableDialog(savedCredentials)
            } else {
                biometricEnabled = true
                startEnrollment(savedCredentials)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setUpToolbar()
        SecurityCheck(this).check()
        // Checked on every resume, including on return from the prompt or the success screen.
        if (!SettingsFragment.isBiometricsKeyCheck(this)) {
            finish()
        }
    }

    private fun showDisableDialog(credentials: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(StringResourceIds.settings_disable_biometric_title)
            .setMessage(StringResourceIds.settings_disable_biometric_message)
            .setPositiveButton(StringResourceIds.action_yes) { _: DialogInterface, _: Int ->
                biometricEnabled = false
                // biometricEnabled is already false here, so a successful prompt clears the
                // wrapper instead of storing one.
                startEnrollment(credentials)
            }
            .setNegativeButton(StringResourceIds.action_cancel) { _: DialogInterface, _: Int ->
                ignoreToggle = true
                // Cancel puts the switch back on, and ignoreToggle swallows the resulting change
                // event.
                binding.touchidSwitch.isChecked = biometricEnabled
            }
            .show()
    }

    private fun setUpToolbar() {
        val toolbar: Toolbar? = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // The up button and title are set only when the layout has a toolbar.
            if (toolbar != null) {
                it.setDisplayHomeAsUpEnabled(true)
                it.title = "Settings"
            }
        }
    }

    // expects the saved credentials as two ":"-separated parts, then starts authentication
    private fun startEnrollment(credentials: String) {
        try {
            // "user:pw" gives [user, pw]; without ":" parts[1] throws, is caught, and no prompt is
            // shown.
            val parts: List<String> = credentials.split(":")
            val username = parts[0]
            val password = parts[1]

            authenticate()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // save entry
    private fun storeCredentials(result: BiometricPrompt.AuthenticationResult) {
        // When disabling, the stored wrapper is cleared and nothing is encrypted.
        if (!biometricEnabled) {
            cipherStore.clearValue(applicationContext, "ciphertext_wrapper")
            return
        }
        // Nothing is saved when the result carries no crypto object or cipher.
        result.cryptoObject?.cipher?.let { cipher ->
            val credentials = loadSavedData(applicationContext)
            try {
                // Applies the same "user:pw" format check as startEnrollment; a failure is caught
                // silently and nothing is saved.
                val parts: List<String> = credentials.split(":")
                val username = parts[0]
                val password = parts[1]

                // Create the ciphertext wrapper for the entry
                val cipherTextWrapper = cipherStore.encrypt(credentials, cipher)

                // Save the ciphertext wrapper into the storage
                cipherStore.saveValue(cipherTextWrapper, applicationContext, "ciphertext_wrapper")
            } catch (e: Exception) {
            }
        }
    }

    // auth w/ biometric ID
    private fun authenticate() {
        val biometricManager = BiometricManager.from(applicationContext)
        // Only BIOMETRIC_SUCCESS starts a prompt; for any other status nothing happens and the
        // switch keeps the user's setting.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val cryptoSecretKey = getOrCreateRandomKey(this)
                // The cipher is wrapped in the CryptoObject, so the success result hands it back
                // to storeCredentials.
                val cipherSecret = cipherStore.getCipher(cryptoSecretKey)
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // A lockout also shows a toast; on every error the switch is reset to
                        // match storage.
                        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                            Toast.makeText(this@EnableBiometricLoginActivity, StringResourceIds.lockout_biometrics_message,
                                Toast.LENGTH_SHORT).show()
                        }
                        ignoreToggle = true
                        // Reloading restores biometricEnabled from storage, undoing the value set
                        // before the prompt.
                        loadWrapper()
                        binding.touchidSwitch.isChecked = biometricEnabled
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        ignoreToggle = true
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        ignoreToggle = false
                        // Branches on the direction chosen before the prompt: enabling stores the
                        // credentials, disabling clears them.
                        if (biometricEnabled) {
                            storeCredentials(result)
                            val success = Intent(this@EnableBiometricLoginActivity, BiometricSuccessActivity::class.java)
                            startActivity(success)
                        } else {
                            cipherStore.clearValue(applicationContext, "ciphertext_wrapper")
                            // Re-reads storage so biometricEnabled follows what the store now
                            // holds.
                            loadWrapper()
                        }
                    }
                }
                val promptInfo = BiometricHelper.buildPromptInfo(this)
                val biometricPrompt = BiometricHelper.createBiometricPrompt(this, callback)
                biometricPrompt.authenticate(promptInfo,
                    BiometricPrompt.CryptoObject(cipherSecret))
            }
        }
    }

    /**
     * If loading throws, both fields keep their previous values.
     */
    private fun loadWrapper() {
        try {
            ciphertextWrapper = cipherStore.loadValue(applicationContext, "ciphertext_wrapper")
            biometricEnabled = (ciphertextWrapper != null)
        } catch (_: Exception) {
        }
    }
}
