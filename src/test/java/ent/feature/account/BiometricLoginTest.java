package ent.feature.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.biometric.BiometricPrompt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import com.valvotro.entertainment.mobile.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ent.core.settings.SettingsFragment;
import app.resources.ViewIds;
import start.AppHarness;

/**
 * Job 3: after an e-mail sign-in the credentials are stored behind the biometric prompt
 * (EnableBiometricLoginActivity, as MainActivity opens it), BiometricSuccessActivity confirms, and
 * the sign-in screen's biometric button signs in with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {start.AppHarness.SigningCheck.class, BiometricLoginTest.Touch.class})
public class BiometricLoginTest {

    /** Stand-in for the user's finger on the sensor: the prompt succeeds at once with its crypto object. */
    @Implements(value = BiometricPrompt.class, isInAndroidSdk = false)
    public static class Touch {
        private BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        protected void __constructor__(androidx.fragment.app.FragmentActivity activity, Executor executor,
                                       BiometricPrompt.AuthenticationCallback callback) {
            this.callback = callback;
        }

        @Implementation
        protected void authenticate(BiometricPrompt.PromptInfo info, BiometricPrompt.CryptoObject crypto) throws Exception {
            java.lang.reflect.Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            callback.onAuthenticationSucceeded(result.newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        }
    }

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    private static app.account2.UserAccounts accounts() {
        return ((app.graph.AppGraph) ((app.support.Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts();
    }

    private void signIn(String password) throws Exception {
        if (password != null) {
            app.type("email_input", "ana@example.com");
            app.type("password_input", password);
            app.click("submit_button");
        }
        AppHarness.until(() -> app.current().isFinishing());
    }

    /** The sign-in server (login and profile of Ana) on a new content folder. */
    private File serve() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        AppHarness.write(content, "sso.example/login", "{\"data\":{\"sid\":\"s1\",\"name\":\"Ana\"}}");
        AppHarness.write(content, "sso.example/profile", "{\"email\":\"ana@example.com\",\"first_name\":\"Ana\",\"nickname\":\"ana\","
            + "\"email_hash\":\"h1\",\"pid\":\"123e4567-e89b-12d3-a456-426614174000\"}");
        return content;
    }

    /** Biometrics enabled on the welcome pages: the first e-mail sign-in goes on to the biometric set-up, offered once. */
    @Test
    public void firstSignInAfterTheWelcomePagesOpensTheBiometricSetUp() throws Exception {
        serve();
        AppHarness.ranBefore();
        SettingsFragment.setBiometricsOnboarding(RuntimeEnvironment.getApplication(), true); // the welcome pages' Enable
        app.launch();
        signIn("Secret123!");
        app.follow();
        assertTrue(app.current() instanceof EnableBiometricLoginActivity);
        assertTrue(app.find("touchid_switch").isEnabled());
        assertTrue(!SettingsFragment.isBiometricsOnboarding(RuntimeEnvironment.getApplication()));
    }

    /** The credentials an e-mail sign-in keeps for the biometric set-up are kept encrypted, not in plain text. */
    @Test
    public void signInKeepsTheCredentialsEncrypted() throws Exception {
        serve();
        AppHarness.ranBefore();
        app.launch();
        signIn("Secret123!");

        assertTrue(SettingsFragment.hasStoredCredentials(RuntimeEnvironment.getApplication()));
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("ent-account-biometrics", 0).getAll().toString();
        assertTrue(kept, !kept.contains("Secret123!"));
    }

    @Test
    public void storedCredentialsSignInWithTheBiometricButton() throws Exception {
        File content = serve();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
            RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        AppHarness.ranBefore();

        app.launch(); // a guest goes to sign-in
        signIn("Secret123!");
        app.follow();
        // back on the main screen, the drawer offers biometric sign-in
        final MainActivity main = (MainActivity) app.current();
        assertTrue(main.binding.navigation.getMenu().findItem(ViewIds.dl_settings).isVisible());
        main.binding.navigation.getMenu().performIdentifierAction(ViewIds.dl_settings, 0);
        app.follow();
        app.click("touchid_switch");
        assertTrue(app.current() instanceof BiometricSuccessActivity);

        // home again, then signed out from the drawer: sign-in offers the biometric button
        app.click("home_button");
        ((MainActivity) app.current()).headerBinding.signOutButton.performClick();
        AppHarness.settle();
        app.click("button1");
        app.click("touchid_button");
        signIn(null);

        String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()), StandardCharsets.UTF_8);
        String login = "POST https://sso.example/login?search_it\t";
        assertTrue(posted, posted.indexOf(login) != posted.lastIndexOf(login));
        assertTrue(posted, posted.substring(posted.lastIndexOf(login)).contains("Secret123"));
        assertTrue(accounts().getCurrentUser().getAccountName().equals("ana@example.com"));
    }
}
