package ent.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ent.core.settings.SettingsFragment;
import start.AppHarness;

/**
 * Job 4: sign up and forgot password (from the sign-in screen), change password and delete account
 * (from the profile screen) post their form to their {sso} endpoint and show the answer or the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = start.AppHarness.SigningCheck.class)
public class AccountFormsTest {

    /**
     * Each test gets its own content directory, so served files and the request log do not carry
     * over between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private File content;
    private final AppHarness app = new AppHarness();

    @Before
    public void server() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        // With this base URL, each form posts to sso.example/<form>, matching the files written on
        // the next lines.
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        for (String form : new String[] {"register", "forgot", "password", "delete"}) { // the server's message for each form
            AppHarness.write(content, "sso.example/" + form, "{\"message\":\"Done: " + form + "\"}");
        }
        // Skips the welcome pages, so launch() takes a guest straight to sign-in.
        AppHarness.welcomeSeen();
    }

    private void waitFor(String text) {
        // After the wait, the assert checks the same condition with the screen dump as its
        // message, so a timeout fails showing what was on screen.
        AppHarness.until(() -> app.screen().contains(text));
        assertTrue(app.screen(), app.screen().contains(text));
    }

    private String posted() throws Exception {
        // The whole log is read on each call. Each request line is "POST <url>?search_it", then a
        // tab, then the URL-encoded form body; for example, @ appears as %40.
        return new String(Files.readAllBytes(new File(content, "requests.log").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void signUpPostsRegister() throws Exception {
        app.launch(); // a guest goes to sign-in
        app.click("sign_up_button");
        app.type("email_input", "ana@example.com");
        app.type("username_input", "ana");
        app.type("password_input", "Secret123!");
        app.type("password_input_2", "Secret123!");
        app.type("birthdate_input", "01/02/2000");
        app.type("gender_input", "Female");
        app.click("submit_button");
        waitFor("Done: register");
        assertTrue(posted(), posted().contains("POST https://sso.example/register?search_it\t"));
        assertTrue(posted(), posted().contains("email=ana%40example.com"));
        // button1 is the dialog's positive button.
        app.click("button1"); // closing the message closes the form
        assertTrue(app.current() instanceof SignInActivity);
    }

    /** Job 7: the sign-up form's "Terms of Use" link shows the terms the server holds, its e-mail address linked. */
    @Test
    public void signUpTermsLinkShowsTheServersText() throws Exception {
        // The terms are served under the path that the link fetches. The escaped \n becomes a line
        // break in the description, putting the e-mail on its own line.
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/terms",
            "{\"response\":{\"data\":{\"description\":\"Be kind to other users.\\nEmail: legal@example.com\"}}}");
        app.launch();
        app.click("sign_up_button");
        app.click("Terms of Use"); // the link in the legal text
        waitFor("Email: legal@example.com");
        assertTrue(app.screen(), app.screen().contains("\"Terms of Use\""));
        final Spanned shown = (Spanned) ((TextView) app.find("text1")).getText();
        // The shown text carries a URLSpan whose target is the mailto: form of the address in the
        // terms.
        assertEquals("mailto:legal@example.com", shown.getSpans(0, shown.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void forgotPasswordShowsTheCaptchaErrorThenPostsForgot() throws Exception {
        app.launch();
        app.click("forgot_password_button");
        app.type("email_input", "ana@example.com");
        // offline, the reCAPTCHA widget answers its error (start.RecaptchaWidget)
        final android.net.ConnectivityManager network = (android.net.ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline attempt.
        final android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, submitting gives the generic error dialog checked just below.
        shadowOf(network).setActiveNetworkInfo(null);
        app.click("submit_button");
        assertTrue(app.screen(), app.screen().contains("Something went wrong. Please try again."));
        app.click("button1");
        // Once the network is back, the same submit gets through and posts the e-mail to forgot.
        shadowOf(network).setActiveNetworkInfo(online);
        app.click("submit_button");
        waitFor("Done: forgot");
        assertTrue(posted(), posted().contains("POST https://sso.example/forgot?search_it\temail=ana%40example.com"));
        app.click("button1");
        assertTrue(app.current() instanceof SignInActivity);
    }

    @Test
    public void changePasswordAndDeleteAccountFromTheProfile() throws Exception {
        // The profile screen fetches a country list; an empty JSON array is served for it.
        AppHarness.write(content, "config.example/entertainment/configuration/countries.json", "[]");
        AppHarness.write(content, "sso.example/profile", "{\"first_name\":\"Ana\",\"email\":\"ana@example.com\"}");
        // Installs a signed-in user with this e-mail hash and pid, so the profile can open without
        // going through the sign-in form.
        AppHarness.signIn(AppHarness.user().setEmailHash("h1").setPid("p1"));
        ProfileTest.openMyAccount(app);
        app.click("update_password_button");
        app.type("old_input", "Secret123!");
        app.type("new_input", "Secret456!");
        app.type("new_input_2", "Secret789!");
        app.click("submit_button"); // a repeat that differs is refused
        assertTrue(app.screen(), app.screen().contains("The passwords do not match"));
        // Only the repeat field is retyped; the old and new password fields keep their earlier
        // text.
        app.type("new_input_2", "Secret456!");
        app.click("submit_button");
        waitFor("Done: password");
        assertTrue(posted(), posted().contains("POST https://sso.example/password?search_it\t"));
        app.click("button1");

        app.click("delete_account_button");
        app.type("password_input", "Secret456!");
        app.click("submit_button"); // no reason chosen
        assertTrue(app.screen(), app.screen().contains("Choose a reason"));
        app.click("button1");
        app.click("not_interested_option");
        app.type("password_input", "Secret456!");
        app.click("submit_button");
        // Deletion ends on its own confirmation text, not on the server's "Done: delete" message.
        waitFor("Your account has been deleted.");
        assertTrue(posted(), posted().contains("POST https://sso.example/delete?search_it\t"));
        // the deleted account is signed out; Done leads home
        assertTrue(((app.graph.AppGraph) ((app.support.Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts().getCurrentUser().isDefault());
        // Earlier starts are cleared, so getNextStartedActivity returns only what Done starts.
        shadowOf(app.current()).clearNextStartedActivities();
        app.find("done_button").performClick();
        final android.content.Intent home = shadowOf(app.current()).getNextStartedActivity();
        // Done must start an intent that has the launcher category and the ent.extra.HOME extra
        // set to true.
        assertTrue(home.hasCategory(android.content.Intent.CATEGORY_LAUNCHER) && home.getBooleanExtra("ent.extra.HOME", false));
    }
}
