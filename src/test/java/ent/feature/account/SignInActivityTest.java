package ent.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import com.valvotro.entertainment.mobile.MainActivity;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

import app.account.ResendVerificationDialog;
import app.account2.StringResources;
import app.auth.binding.SignInBinding;
import ent.core.settings.SettingsFragment;
import start.AppHarness;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = start.AppHarness.SigningCheck.class)
public class SignInActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private MockWebServer server;
    private final AppHarness harness = new AppHarness();

    /** The installed app is signed (one signer), as on a device. */
    static void installSigned() {
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signingInfo = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(info.signingInfo))
                .setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3})});
    }

    /** From the launcher: a guest is sent to sign-in when the main screen resumes; the main screen's version config names the SSO. */
    @Before
    public void openSignIn() throws Exception {
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        server = new MockWebServer();
        server.start();
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz",
                "{\"gms_ver\":\"7.9.1\",\"sso\":{\"url\":\"" + server.url("/sso/") + "\",\"has_trailing\":\"0\"}}");
        AppHarness.welcomeSeen();
        harness.launch();
        assertEquals(SignInActivity.class, harness.current().getClass());
        AppHarness.until(() -> SettingsFragment.getSsoUrl(RuntimeEnvironment.getApplication()).equals(server.url("/sso/").toString()));
    }

    @After
    public void close() throws Exception {
        harness.close();
        server.shutdown();
    }

    private SignInActivity signIn() {
        return (SignInActivity) harness.stack.get(1).get();
    }

    private SignInBinding screen() {
        return SignInBinding.bind(((android.view.ViewGroup) signIn().findViewById(android.R.id.content)).getChildAt(0));
    }

    private void submit(String email, String password) {
        SignInBinding b = screen();
        b.emailInput.setText(email);
        b.passwordInput.setText(password);
        b.thirdPartySection.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reCAPTCHA page hands its token to the app's bridge (start.RecaptchaWidget); then the form is posted. */
    private void passCaptcha() {
        AppHarness.until(() -> server.getRequestCount() > 0);
    }

    /** Job 1: the e-mail sign-in posts {sso}login, then {sso}profile, keeps the account and returns to the main screen. */
    @Test
    public void signsInWithEmailAndKeepsTheAccount() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"data\":{\"sid\":\"s1\",\"name\":\"Ana\"}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"email\":\"ana@example.com\",\"first_name\":\"Ana\",\"nickname\":\"ana\",\"email_hash\":\"h1\","
                        + "\"pid\":\"123e4567-e89b-12d3-a456-426614174000\"}"));
        submit("ana@example.com", "Secret123");
        passCaptcha();
        AppHarness.until(() -> signIn().isFinishing());

        RecordedRequest login = server.takeRequest();
        assertTrue(login.getPath().startsWith("/sso/login"));
        assertTrue(login.getBody().readUtf8().contains("g-recaptcha-response=" + SettingsFragment.getRecaptchaToken(signIn())));
        assertTrue(server.takeRequest().getPath().startsWith("/sso/profile"));
        String type = signIn().getString(StringResources.account_type);
        assertEquals(1, AccountManager.get(signIn()).getAccountsByType(type).length);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn()).getResultCode());
        harness.follow();
        assertEquals("Ana", ((MainActivity) harness.stack.get(0).get()).user.getDisplayName());
    }

    /** A 402 answer (e-mail not verified) opens the resend-verification dialog for the typed address, which resends the link. */
    @Test
    public void unverifiedAccountOpensResendVerification() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(402).setHeader("Content-Type", "application/json").setBody("{}"));
        submit("ana@example.com", "Secret123");
        passCaptcha();
        AppHarness.until(() -> ShadowDialog.getLatestDialog() != null);

        Fragment dialog = signIn().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResendVerificationDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        assertEquals("ana@example.com", dialog.requireArguments().getString("ent.arg.EMAIL_ADDRESS"));

        // job 4: its button posts {sso}resend_verification and shows the server's message
        server.takeRequest();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"message\":\"Link sent\"}"));
        harness.click("resend_button");
        AppHarness.until(() -> harness.screen().contains("\"Link sent\""));
        RecordedRequest resend = server.takeRequest();
        assertTrue(resend.getPath().startsWith("/sso/resend_verification"));
        assertTrue(resend.getBody().readUtf8().contains("email=ana%40example.com"));
    }

    /** A 401 answer (wrong password) shows the invalid-credentials alert, which a tap outside cannot close. */
    @Test
    public void wrongPasswordShowsTheInvalidCredentialsAlert() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json").setBody("{}"));
        submit("ana@example.com", "Secret123");
        passCaptcha();
        AppHarness.until(() -> ShadowDialog.getLatestDialog() != null);

        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        android.widget.TextView message = alert.findViewById(android.R.id.message);
        assertEquals(signIn().getString(app.account.StringResourceIds.msg_io_invalid), message.getText().toString());
    }

    /** The keyboard's Done on the password field submits the form, as the sign-in button does. */
    @Test
    public void keyboardDoneOnThePasswordSignsIn() throws Exception {
        SignInBinding b = screen();
        b.emailInput.setText("ana@example.com");
        b.passwordInput.setText("Secret123");
        b.passwordInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        passCaptcha();
        assertTrue(server.takeRequest().getPath().startsWith("/sso/login"));
    }

    /** An empty field is refused by the form: its error shows and nothing is sent. */
    @Test
    public void emptyPasswordIsRefused() throws Exception {
        submit("ana@example.com", "");
        TextInputLayout layout = screen().passwordInputLayout;
        assertNotNull(layout.getError());
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(screen().recaptchaWebview).getJavascriptInterface("Android"));
    }
}
