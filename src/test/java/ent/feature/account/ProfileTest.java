package ent.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.valvotro.entertainment.mobile.MainActivity;

import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.StringResourceIds;
import app.account2.StringResources;
import app.account2.User;
import app.graph.AppGraph;
import app.resources.ViewIds;
import app.support.Provider;
import ent.core.settings.SettingsFragment;
import start.AppHarness;

/** Job 5: the profile screen, opened from the launcher's "My account", on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = start.AppHarness.SigningCheck.class)
public class ProfileTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private File content;
    private final AppHarness app = new AppHarness();

    @Before
    public void signedIn() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        AppHarness.write(content, "config.example/entertainment/configuration/countries.json",
            "[{\"code\":\"ph\",\"name\":\"Philippines\",\"regions\":[\"NCR\",\"Cebu\"]}]");
        AppHarness.write(content, "sso.example/profile", "{\"first_name\":\"Ana\",\"last_name\":\"Cruz\",\"nickname\":\"ana\","
            + "\"email\":\"ana@example.com\",\"birthday\":\"01/02/2000\",\"gender\":\"Female\",\"country\":\"ph\",\"region\":\"NCR\","
            + "\"city\":\"Manila\",\"address\":\"1 St\",\"postal_code\":\"1000\",\"mobile_number\":\"+639171234567\",\"google\":1,\"google_handle\":\"Ana G\"}");
        AppHarness.write(content, "sso.example/update", "{\"message\":\"Profile saved\"}");
        AppHarness.signIn(AppHarness.user().setEmailHash("h1").setPid("p1"));
        openMyAccount(app);
        untilPicassoDelivers(() -> app.screen().contains("\"Ana\""));
    }

    /** From the launcher, a signed-in user opens "My account" in the drawer (the profile loads once the shared photo lands). */
    static void openMyAccount(AppHarness app) throws Exception {
        AppHarness.ranBefore();
        ((MainActivity) app.launch()).binding.navigation.getMenu().performIdentifierAction(ViewIds.dl_my_account, 0);
        app.follow();
    }

    /** The loaded profile shows (phone without its +63 prefix); a bad number is refused, a good one saved. */
    @Test
    public void editedProfileIsCheckedAndSaved() throws Exception {
        assertTrue(app.screen().contains("field mobile_input \"9171234567\"\n\"+63\""));
        app.type("mobile_input", "12");
        app.click("update_account_button");
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResourceIds.error_mobile_invalid),
            String.valueOf(((com.google.android.material.textfield.TextInputLayout) app.find("mobile_input_layout")).getError()));

        app.type("mobile_input", "9181234567");
        app.type("city_input", "Quezon City");
        app.click("update_account_button");
        // saved, then the profile is loaded again (a second profile POST)
        AppHarness.until(() -> posted().split("sso.example/profile").length >= 3);
        String posted = posted();
        assertTrue(posted, posted.contains("POST https://sso.example/update?search_it\tsid=s1&first_name=Ana&last_name=Cruz"));
        assertTrue(posted, posted.contains("&city=Quezon%20City&") || posted.contains("&city=Quezon+City&"));
        assertTrue(posted, posted.contains("mobile_number=%2B639181234567"));
        assertTrue(posted, posted.indexOf("sso.example/profile") < posted.indexOf("sso.example/update")
            && posted.indexOf("sso.example/update") < posted.lastIndexOf("sso.example/profile"));
    }

    /** Job 6: tapping the photo opens the camera (stand-in); the shot is cropped to 300x300 and comes back as the new photo. */
    @Test
    public void takenPhotoIsCroppedAndReturned() throws Exception {
        final Activity account = app.current();
        final TakePhotoActivity camera = openTakePhoto();
        app.click("save_button");
        untilPicassoDelivers(camera::isFinishing);
        final Intent result = shadowOf(camera).getResultIntent();
        assertCroppedTo300(result);
        app.follow();
        assertEquals(result.getData(), ((KapusoAccountActivity) account).pendingPhotoUri);

        // saving uploads the photo, then sends the form with the stored file's name
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        AppHarness.write(content, "services.example/community_promos/api/sso/upload_photo", "{\"filename\":\"ana-2.jpg\"}");
        app.click("update_account_button");
        for (String step : new String[] {"upload_photo", "sso.example/update"}) {
            AppHarness.until(() -> posted().contains(step));
        }
        assertTrue(posted(), posted().contains("POST https://services.example/community_promos/api/sso/upload_photo"));
        assertTrue(posted(), posted().contains("&profile_picture=ana-2.jpg&"));
    }

    /** Job 6, the gallery: a picked picture shows in the crop view, and saving returns it cropped to 300x300. */
    @Test
    public void pickedPhotoIsCroppedAndReturned() throws Exception {
        final TakePhotoActivity camera = openTakePhoto();
        app.find("gallery_button").performClick();
        final Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        final File picture = folder.newFile("picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // the picker covers the screen until it hands back the picture, as on a device
        final org.robolectric.android.controller.ActivityController<? extends Activity> screen = app.stack.get(app.stack.size() - 1);
        screen.pause().stop();
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        screen.restart().resume();
        assertTrue(untilPicassoDelivers(() -> camera.findViewById(ViewIds.gallery_preview).isShown()));
        assertTrue(((android.widget.Checkable) app.find("gallery_button")).isChecked());
        assertFalse(((android.widget.Checkable) app.find("camera_button")).isChecked());
        app.find("save_button").performClick();
        assertTrue(untilPicassoDelivers(camera::isFinishing));
        assertCroppedTo300(shadowOf(camera).getResultIntent());
    }

    /** Taps the profile's photo, camera allowed, and waits for TakePhotoActivity's photo to land, its reveal and its camera to start. */
    private TakePhotoActivity openTakePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        app.click("photo_button");
        final TakePhotoActivity camera = (TakePhotoActivity) app.current();
        untilPicassoDelivers(() -> camera.cameraPermissionEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the camera starts
        return camera;
    }

    /** The picture that TakePhotoActivity returns is cropped to 300x300. */
    static void assertCroppedTo300(Intent result) {
        final BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getData().getPath(), size);
        assertEquals(300, size.outWidth);
        assertEquals(300, size.outHeight);
    }

    /** Waits as AppHarness.until, moving the clock on each round: Picasso's dispatcher hands finished loads over in delayed batches. */
    static boolean untilPicassoDelivers(java.util.function.BooleanSupplier condition) {
        return AppHarness.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** From the drawer header's photo the profile opens to be completed: Continue saves it; no password change or deletion. */
    @Test
    public void headerPhotoOpensTheProfileWithContinueOnly() throws Exception {
        app.back();
        ((MainActivity) app.current()).headerBinding.photoButton.performClick();
        app.follow();
        untilPicassoDelivers(() -> app.screen().contains("\"Ana\""));
        final String screen = app.screen();
        assertTrue(screen, screen.contains("button update_account_button_outer") && !screen.contains("button update_account_button ")
            && !screen.contains("update_password_button") && !screen.contains("delete_account_button"));
        app.click("update_account_button_outer");
        AppHarness.until(() -> posted().contains("sso.example/update"));
        assertTrue(posted(), posted().contains("POST https://sso.example/update?search_it\tsid=s1&first_name=Ana"));
    }

    /** From the profile, an unlinked Facebook (stand-in login) is linked and the linked Google account unlinked, through {sso}linking. */
    @Test
    public void facebookIsLinkedAndGoogleUnlinked() throws Exception {
        AppHarness.write(content, "sso.example/linking", "{\"message\":\"Done\"}");
        for (String field : new String[] {"facebook_input_layout", "google_input_layout"}) {
            app.find(field).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            AppHarness.until(() -> posted().split("sso.example/linking").length >= (field.startsWith("f") ? 2 : 3));
        }
        assertTrue(posted(), posted().contains("POST https://sso.example/linking?search_it\taction=link&sid=s1&sns_type=facebook"
            + "&sns_id=10001&first_name=Facebook&last_name=User&profile_photo=https%3A%2F%2Fgraph.example%2F10001.jpg&email=facebook.user%40example.com&"));
        assertTrue(posted(), posted().contains("POST https://sso.example/linking?search_it\taction=unlink&sid=s1&sns_type=google&"));
    }

    /** Logging out from the profile's menu signs out and closes it; the main screen shows Home, then asks to sign in. */
    @Test
    public void logoutFromTheMenuReturnsToSignIn() throws Exception {
        final MainActivity main = (MainActivity) app.stack.get(0).get();
        app.click("action_logout");
        app.click("Yes");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.follow();
        assertTrue(((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts().getCurrentUser().isDefault());
        assertEquals(ViewIds.dl_home, main.binding.navBar.getSelectedItemId());
        assertEquals(SignInActivity.class, app.current().getClass());
    }

    /** Job 9: a 412 answer ("412_" code) shows the session-expired notice; its OK signs out and opens sign-in. */
    @Test
    public void expiredSessionSignsOutAndAsksToSignInAgain() throws Exception {
        AppHarness.write(content, "sso.example/update", "{\"error\":{\"code\":\"412_1\",\"message\":\"Session expired\"}}");
        AppHarness.write(content, "sso.example/update.status", "412");
        app.click("update_account_button");
        final String notice = RuntimeEnvironment.getApplication().getString(StringResources.msg_t_session_expired);
        AppHarness.until(() -> app.screen().contains(notice));
        assertTrue(posted(), posted().contains("POST https://sso.example/update?search_it"));
        app.click("button1");
        assertTrue(((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts().getCurrentUser().isDefault());
        assertEquals(SignInActivity.class, app.current().getClass());
    }

    /** A profile that fails to load (opened again from the drawer) offers a retry; Retry loads it. */
    @Test
    public void failedLoadOffersRetry() throws Exception {
        final java.util.concurrent.atomic.AtomicInteger loads = new java.util.concurrent.atomic.AtomicInteger();
        final MockWebServer sso = new MockWebServer();
        sso.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return !request.getPath().startsWith("/profile") ? new MockResponse().setResponseCode(404)
                    : loads.incrementAndGet() == 1 ? new MockResponse().setResponseCode(500)
                    : new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"first_name\":\"Bea\",\"country\":\"ph\"}")
                        .setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS); // a network's time: the retry dialog has closed
            }
        });
        sso.start();
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), sso.url("/").toString());
        app.back();
        ((MainActivity) app.current()).binding.navigation.getMenu().performIdentifierAction(ViewIds.dl_my_account, 0);
        app.follow();
        final String retry = RuntimeEnvironment.getApplication().getString(StringResources.action_retry);
        untilPicassoDelivers(() -> app.screen().contains(retry));
        app.click(retry);
        AppHarness.until(() -> app.screen().contains("\"Bea\""));
        assertTrue(app.screen(), app.screen().contains("field firstname_input \"Bea\""));
        assertEquals(2, loads.get());
        sso.shutdown();
    }

    private String posted() {
        File log = new File(content, "requests.log");
        try {
            return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
