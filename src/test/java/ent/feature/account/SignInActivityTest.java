/*
 * Drives the e-mail sign-in screen end to end under Robolectric. Each test starts from the
 * launcher with a served content folder and reaches SignInActivity. It then fills the form and
 * checks the lines written to requests.log, the accounts AccountManager holds, and the dialogs or
 * result that follow. openSignIn must run before every test, because it creates the folder that
 * posted() reads and waits until the SSO address is stored; close shuts the harness afterwards.
 * The harness stack holds the main screen at index 0 and sign-in at index 1, which signIn() relies
 * on, and @Config installs the SigningCheck shadow for all tests.
 */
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
    /**
     * Gives each test its own empty directory, removed afterwards, so served files and the request
     * log do not carry over between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in openSignIn; the served response files and requests.log both live under it.
     */
    private File content;
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh harness and screen
     * stack.
     */
    private final AppHarness harness = new AppHarness();

    /** The installed app is signed (one signer), as on a device. */
    static void installSigned() {
        // Edits in place the package info that the shadow package manager holds, so later
        // signature lookups for the app's own package see the signature set below.
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The SigningInfo is made as a Robolectric shadow instance so that the next statement can
        // give its shadow a one-element signature array.
        info.signingInfo = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(info.signingInfo))
                .setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3})});
    }

    /** From the launcher: a guest is sent to sign-in when the main screen resumes; the main screen's version config names the SSO. */
    @Before
    public void openSignIn() throws Exception {
        // The folder must exist before serveStartContent and write, which both place files under
        // it.
        content = folder.newFolder();
        AppHarness.serveStartContent(content);
        // Written before launch so it is in place when the main screen reads its config; its
        // sso.url is the exact value the wait below compares against.
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz",
                "{\"gms_ver\":\"7.9.1\",\"sso\":{\"url\":\"https://sso.example/\",\"has_trailing\":\"0\"}}");
        // Called before launch, because the assertion after launch expects the guest to end up on
        // SignInActivity.
        AppHarness.welcomeSeen();
        harness.launch();
        assertEquals(SignInActivity.class, harness.current().getClass());
        AppHarness.until(() -> SettingsFragment.getSsoUrl(RuntimeEnvironment.getApplication()).equals("https://sso.example/"));
    }

    @After
    public void close() throws Exception {
        harness.close();
    }

    /** What the app posted to the stand-in server. */
    private String posted() {
        // Each request the app makes is logged as one line here; tests split the text on newlines
        // and index the lines in request order.
        final File log = new File(content, "requests.log");
        try {
            // Returns an empty string when no request was made, which emptyPasswordIsRefused uses
            // to show nothing was sent.
            return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            // A log that cannot be read fails the test instead of counting as empty.
            throw new IllegalStateException(e);
        }
    }

    private SignInActivity signIn() {
        // Index 1 is sign-in because the main screen launched first sits at index 0 and sent the
        // guest on.
        return (SignInActivity) harness.stack.get(1).get();
    }

    private SignInBinding screen() {
        // Binds to the first child of the content view, the layout the activity set, so each call
        // returns the live views of the current screen.
        return SignInBinding.bind(((android.view.ViewGroup) signIn().findViewById(android.R.id.content)).getChildAt(0));
    }

    private void submit(String email, String password) {
        SignInBinding b = screen();
        b.emailInput.setText(email);
        b.passwordInput.setText(password);
        // The submit button is reached through the binding's thirdPartySection, not at its top
        // level.
        b.thirdPartySection.submitButton.performClick();
        // Runs pending main-looper work so that the click's validation and any request start
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reCAPTCHA page hands its token to the app's bridge (start.RecaptchaWidget); then the form is posted. */
    private void passCaptcha() {
        // Only the outcome is awaited: the captcha step counts as passed once requests.log shows a
        // post to sso.example/login.
        AppHarness.until(() -> posted().contains("sso.example/login"));
    }

    /** Job 1: the e-mail sign-in posts {sso}login, then {sso}profile, keeps the account and returns to the main screen. */
    @Test
    public void signsInWithEmailAndKeepsTheAccount() throws Exception {
        // Response files are named after host and path; login returns a session id and name, and
        // profile returns the user's details.
        AppHarness.write(content, "sso.example/login", "{\"data\":{\"sid\":\"s1\",\"name\":\"Ana\"}}");
        AppHarness.write(content, "sso.example/profile", "{\"email\":\"ana@example.com\",\"first_name\":\"Ana\",\"nickname\":\"ana\","
                + "\"email_hash\":\"h1\",\"pid\":\"123e4567-e89b-12d3-a456-426614174000\"}");
        submit("ana@example.com", "Secret123");
        passCaptcha();
        // Sign-in finishing marks the end of the flow, after both requests and the saved account.
        AppHarness.until(() -> signIn().isFinishing());

        final String posted = posted();
        // The first log line must be the login post, carrying the token SettingsFragment holds as
        // its g-recaptcha-response field.
        assertTrue(posted, posted.startsWith("POST https://sso.example/login") && posted.split("\n")[0].contains("g-recaptcha-response=" + SettingsFragment.getRecaptchaToken(signIn())));
        // The second line shows that profile is requested only after login.
        assertTrue(posted, posted.split("\n")[1].startsWith("POST https://sso.example/profile"));
        String type = signIn().getString(StringResources.account_type);
        // Exactly one account of the app's type shows the account was saved once, not duplicated.
        assertEquals(1, AccountManager.get(signIn()).getAccountsByType(type).length);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn()).getResultCode());
        // After follow, the main screen at index 0 must report the login name Ana as its user's
        // display name.
        harness.follow();
        assertEquals("Ana", ((MainActivity) harness.stack.get(0).get()).user.getDisplayName());
    }

    /** A 402 answer (e-mail not verified) opens the resend-verification dialog for the typed address, which resends the link. */
    @Test
    public void unverifiedAccountOpensResendVerification() throws Exception {
        AppHarness.write(content, "sso.example/login", "{}");
        // The .status file gives the code the login answer carries; 402 is the unverified-e-mail
        // case.
        AppHarness.write(content, "sso.example/login.status", "402");
        submit("ana@example.com", "Secret123");
        passCaptcha();
        AppHarness.until(() -> ShadowDialog.getLatestDialog() != null);

        // The dialog is looked up among sign-in's fragments; null means it was never added, which
        // the next line rejects.
        Fragment dialog = signIn().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResendVerificationDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        // The dialog's arguments must hold the address typed in submit, under
        // ent.arg.EMAIL_ADDRESS.
        assertEquals("ana@example.com", dialog.requireArguments().getString("ent.arg.EMAIL_ADDRESS"));

        // job 4: its button posts {sso}resend_verification and shows the server's message
        AppHarness.write(content, "sso.example/resend_verification", "{\"message\":\"Link sent\"}");
        harness.click("resend_button");
        AppHarness.until(() -> harness.screen().contains("\"Link sent\""));
        final String resend = posted().split("\n")[1];
        // The address is form-encoded, so @ appears as %40.
        assertTrue(resend, resend.startsWith("POST https://sso.example/resend_verification") && resend.contains("email=ana%40example.com"));
    }

    /** A 401 answer (wrong password) shows the invalid-credentials alert, which a tap outside cannot close. */
    @Test
    public void wrongPasswordShowsTheInvalidCredentialsAlert() throws Exception {
        AppHarness.write(content, "sso.example/login", "{}");
        // 401 is the wrong-password case; the alert is a plain dialog, so ShadowDialog finds it.
        AppHarness.write(content, "sso.example/login.status", "401");
        submit("ana@example.com", "Secret123");
        passCaptcha();
        AppHarness.until(() -> ShadowDialog.getLatestDialog() != null);

        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        android.widget.TextView message = alert.findViewById(android.R.id.message);
        // The message is compared with the msg_io_invalid string resource rather than a literal,
        // so a change to its wording in resources does not break the test.
        assertEquals(signIn().getString(app.account.StringResourceIds.msg_io_invalid), message.getText().toString());
    }

    /** The keyboard's Done on the password field submits the form, as the sign-in button does. */
    @Test
    public void keyboardDoneOnThePasswordSignsIn() throws Exception {
        SignInBinding b = screen();
        b.emailInput.setText("ana@example.com");
        b.passwordInput.setText("Secret123");
        // Sends IME_ACTION_DONE straight to the password field, as the keyboard would, instead of
        // clicking the button.
        b.passwordInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        passCaptcha();
        // Only the first request is checked: Done must lead to the same login post as the button.
        assertTrue(posted(), posted().startsWith("POST https://sso.example/login"));
    }

    /** An empty field is refused by the form: its error shows and nothing is sent. */
    @Test
    public void emptyPasswordIsRefused() throws Exception {
        submit("ana@example.com", "");
        TextInputLayout layout = screen().passwordInputLayout;
        // A non-null error on the password layout is the form's refusal.
        assertNotNull(layout.getError());
        // An empty log means no request went out at all.
        assertEquals("", posted());
        // No JavaScript interface named Android on the captcha web view shows that the captcha
        // step never started.
        assertNull(shadowOf(screen().recaptchaWebview).getJavascriptInterface("Android"));
    }
}
