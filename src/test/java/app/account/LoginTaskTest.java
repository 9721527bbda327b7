/*
 * Robolectric test of the login flow against a MockWebServer. The SSO base URL is pointed at the
 * server, and a LoginTask is built on the real Retrofit account API. Two queued JSON responses
 * answer the login call and then the profile call. The test checks both recorded requests and the
 * first Result emitted. It then stores the user and counts the accounts of the app's account type.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account2.AccountStoreFactory;
import app.account2.StringResources;
import app.account2.User;
import app.analytics.IntentUtils;
import app.login.DeviceIdManagerFactory;
import app.network3.RetrofitProvider;
import app.ui.result.Result;
import ent.core.settings.SettingsFragment;
import ent.feature.account.api.AccountApiModule;
import start.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

    /** Job 1 (data path): {sso}login, then {sso}profile with its sid, gives the User the account store keeps. */
    @Test
    public void logsInThenLoadsTheProfileAndStoresTheUser() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The login response; its sid must be sent with the profile request and becomes the
            // User's session id.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"data\":{\"sid\":\"s1\",\"name\":\"Ana\"}}"));
            // The profile response. MockWebServer serves responses in the order they were queued,
            // so this one must come second.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"email\":\"ana@example.com\",\"first_name\":\"Ana\",\"nickname\":\"ana\","
                            + "\"email_hash\":\"h1\",\"pid\":\"123e4567-e89b-12d3-a456-426614174000\"}"));
            Application app = RuntimeEnvironment.getApplication();
            // Set before the task is built and before buildSsoUrl is called, so every SSO URL
            // resolves to the mock server under /sso/.
            SettingsFragment.setSsoUrl(app, server.url("/sso/").toString());
            LoginTask task = LoginTaskFactory.create(
                    AccountApiModule.provideAccountApi(RetrofitProvider.provideRetrofit(app, new OkHttpClient())),
                    DeviceIdManagerFactory.create(app), app);
            List<Result<User>> results = new ArrayList<>();
            // Results are collected into a list, because login completes asynchronously and the
            // test waits on that list next.
            task.observe(results::add);

            task.login(IntentUtils.buildSsoUrl(app, "login"), "ana@example.com", "Secret123", "captcha-token");
            // Continues only once the observer has received at least one result.
            AppHarness.until(() -> !results.isEmpty());

            // takeRequest returns requests in the order they arrived, so the first one is the
            // login form post.
            RecordedRequest login = server.takeRequest();
            assertTrue(login.getPath().startsWith("/sso/login"));
            String form = login.getBody().readUtf8();
            // The body is form-URL-encoded, so the @ in the username appears as %40.
            assertTrue(form.contains("username=ana%40example.com") && form.contains("g-recaptcha-response=captcha-token"));
            RecordedRequest profile = server.takeRequest();
            assertTrue(profile.getPath().startsWith("/sso/profile"));
            assertTrue(profile.getBody().readUtf8().contains("sid=s1"));

            Result<User> result = results.get(0);
            assertFalse(result.hasError());
            assertEquals("s1", result.getValue().getSessionId());
            // The test stores the account itself and then confirms through AccountManager that
            // exactly one account of the app's type exists.
            AccountStoreFactory.create(app).addAccount(result.getValue());
            assertEquals(1, AccountManager.get(app).getAccountsByType(app.getString(StringResources.account_type)).length);
        }
    }
}
