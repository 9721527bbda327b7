/*
 * Checks sign-in through the third-party provider buttons. signInWith serves the sns_login and
 * profile answers, stores the SSO address, launches as a guest and clicks the given buttons in
 * order. It then waits for the top screen to finish, asserts an sns_login post and exactly one
 * saved account, and returns the whole request log. Each test then checks the fields its
 * provider's user adds to that log. The sign-up variant passes two buttons so the flow goes
 * through the sign-up form, then checks after follow that no sign-in or sign-up screen is left on
 * the stack.
 */
package ent.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account2.StringResources;
import ent.core.settings.SettingsFragment;
import start.AppHarness;

/** Job 2: the Facebook button signs in with the provider's user through {sso}sns_login (Facebook Login is a stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = start.AppHarness.SigningCheck.class)
public class SocialSignInTest {

    /**
     * Each signInWith call takes a new folder from this rule.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void facebookUserIsSignedInThroughSnsLogin() throws Exception {
        String posted = signInWith("facebook_button");
        // No file written here contains the sns_id or username, so they must come from the
        // provider step; the username is form-encoded, with @ as %40.
        assertTrue(posted, posted.contains("sns_id=10001") && posted.contains("username=facebook.user%40example.com"));
    }

    @Test
    public void googleUserIsSignedInThroughSnsLogin() throws Exception {
        String posted = signInWith("google_button");
        assertTrue(posted, posted.contains("username=google.user%40example.com"));
    }

    /** The sign-up form's Facebook button signs in the same way; sign-up and sign-in then close. */
    @Test
    public void facebookOnTheSignUpFormSignsIn() throws Exception {
        String posted = signInWith("sign_up_button", "facebook_button");
        assertTrue(posted, posted.contains("sns_id=10001"));
        app.follow();
        assertTrue(app.stack.stream().noneMatch(screen -> screen.get() instanceof SignInActivity || screen.get() instanceof SignUpActivity));
    }

    /**
     * Each test instance has its own harness; signInWith launches it and the sign-up test follows
     * it afterwards.
     */
    private final AppHarness app = new AppHarness();

    /** From the launcher (a guest goes to sign-in), the provider's button signs in through {sso}sns_login. */
    private String signInWith(String... buttons) throws Exception {
        File content = folder.newFolder();
        // No special config is served here; the SSO address is stored directly on the next line
        // instead.
        AppHarness.server(content);
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        // Both providers get this same answer, so the saved account does not depend on which
        // button was used.
        AppHarness.write(content, "sso.example/sns_login", "{\"data\":{\"sid\":\"s2\",\"name\":\"Facebook\"}}");
        AppHarness.write(content, "sso.example/profile", "{\"email\":\"facebook.user@example.com\",\"first_name\":\"Facebook\","
            + "\"nickname\":\"fbuser\",\"email_hash\":\"h2\",\"pid\":\"123e4567-e89b-12d3-a456-426614174001\"}");
        AppHarness.welcomeSeen();
        app.launch(); // a guest goes to sign-in

        for (String button : buttons) {
            app.click(button);
        }
        // app.current() is the screen on top after the clicks; its finishing marks the end of the
        // flow.
        AppHarness.until(() -> app.current().isFinishing());

        String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()), StandardCharsets.UTF_8);
        // The sns_login address must appear with its search_it query and a tab right after it, as
        // the log writes the line.
        assertTrue(posted, posted.contains("POST https://sso.example/sns_login?search_it\t"));
        String type = RuntimeEnvironment.getApplication().getString(StringResources.account_type);
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(type).length);
        return posted;
    }
}
