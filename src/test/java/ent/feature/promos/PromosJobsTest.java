/*
 * Exercises the promo screens under Robolectric by starting each activity with an intent shaped
 * like the app's own, against files served from a per-test folder. serve() writes a promo list of
 * two contests, a server time, the country and an empty PH-only list. Helpers format promo JSON,
 * sign in a user with a complete profile, build game intents, run the main looper until text
 * shows, read requests.log and draw PNG pictures with an optional QR code. close() shuts the
 * harness after each test. Assertions check screen text, the current activity's class and the
 * logged request lines.
 */
package ent.feature.promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.webkit.WebView;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.account2.User;
import app.graph.AppGraph;
import app.support.Provider;

import ent.core.settings.SettingsFragment;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoType;
import ent.feature.promos.impl.AnswerToWinActivity;
import ent.feature.promos.impl.PicToWinActivity;
import ent.feature.promos.impl.ScanToWinActivity;
import ent.feature.promos.impl.ShakeToWinActivity;
import ent.feature.promos.listing.PromosActivity;
import ent.feature.promos.listing.PromosFragment;
import ent.feature.promos.mechanics.LoaderActivity;
import ent.feature.promos.mechanics.MechanicsActivity;
import ent.feature.promos.post.CouponActivity;
import ent.feature.promos.post.HeartsActivity;

import start.AppHarness;

/** The promo jobs, each from the intent the program builds, on content the stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
public class PromosJobsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A format template for one promo: %d id, %s name, %d type, %s hide time and %d has_winner,
     * with %2$s repeating the name inside the description. Show time, expiration, 5 hearts,
     * submission limit 2 and a 2-second shake are fixed, and tests change them with replace.
     */
    static final String PROMO = "{\"promo_id\":%d,\"promo_name\":\"%s\",\"type\":%d,\"date_to_show\":\"2026-01-01 00:00:00\","
        + "\"date_to_hide\":\"%s\",\"promo_expiration\":\"2099-01-01 00:00:00\",\"promo_expiration_flag\":1,\"has_winner\":%d,"
        + "\"show_id\":5,\"description\":\"About %2$s\",\"thumb_image\":\"t.jpg\",\"main_image\":\"m.jpg\",\"kapuso_hearts\":5,"
        + "\"submission_limit\":2,\"shake_duration\":\"00:00:02\",\"mechanics\":\"<p>Rules</p>\",\"privacy_policy\":\"Policy\"}";
    /**
     * A hide time far off, so a contest using it is still showing.
     */
    static final String OPEN = "2099-01-01 00:00:00";
    /**
     * The host and path prefix of the contest endpoints. Tests append quiz/content, quiz/post or
     * contest/<id> to it.
     */
    static final String POST = "services.broadcaster.example/community_promos/community/";

    File content;
    AppHarness app = new AppHarness();

    /**
     * Locale.ROOT keeps the %d digits ASCII under any default locale. Example: promo(11, "Snap and
     * win", 3, OPEN, 0) gives a type 3 contest with no winner that is hidden only at OPEN.
     */
    static String promo(int id, String title, int type, String hide, int winner) {
        return String.format(Locale.ROOT, PROMO, id, title, type, hide, winner);
    }

    @Before
    public void serve() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.startProviders();
        // Contest 11 (type 3, still showing) lists as Active. Contest 12 (type 7, hidden earlier,
        // has_winner 1) lists as With results.
        AppHarness.write(content, "data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list", "["
            + promo(11, "Snap and win", 3, OPEN, 0) + "," + promo(12, "Past quiz", 7, "2026-06-01 00:00:00", 1) + "]");
        AppHarness.write(content, "services.example/community_promos/community/server_time", "{\"server_time\":\"2026-12-14 12:00:00\"}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "data.broadcaster.example/entertainment/listing/is_ph_only/shows.gz", "[]");
    }

    @After
    public void close() {
        // Runs after each test whether it passed or failed.
        app.close();
    }

    /** Lets the app's background work (network, timers) deliver until the screen shows {@code text}. */
    String waitFor(String text) throws InterruptedException {
        waitUntil(() -> app.screen().contains(text));
        return app.screen();
    }

    /**
     * Up to 200 rounds, each sleeping 50 ms and advancing the main looper 50 ms, so about 10 s of
     * each before it gives up quietly; callers assert afterwards. follow() in every round keeps
     * app.current() on activities started meanwhile.
     */
    void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            app.follow();
        }
    }

    /** The token the reCAPTCHA page handed the app last (start.RecaptchaWidget). */
    String token() {
        // Read back from settings, so the assertions compare the posted g-recaptcha-response with
        // whatever token was stored.
        return SettingsFragment.getRecaptchaToken(RuntimeEnvironment.getApplication());
    }

    String posted() throws Exception {
        File log = new File(content, "requests.log");
        // An empty string while nothing is logged, so contains checks fail instead of throwing.
        return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** A signed-in account whose profile the SSO serves (complete: a blank field blocks joining). */
    User signIn() throws Exception {
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.broadcaster.example/");
        AppHarness.write(content, "sso.broadcaster.example/profile", "{\"first_name\":\"Ana\",\"last_name\":\"Cruz\","
            + "\"email\":\"ana@example.com\",\"mobile_number\":\"09171234567\",\"birthday\":\"05/20/1990\",\"country\":\"ph\","
            + "\"city\":\"Manila\",\"address\":\"1 Road\",\"region\":\"NCR\"}");
        // A random UUID on each call; the email hash and pid stay fixed.
        return AppHarness.signIn(AppHarness.user().setUuid(UUID.randomUUID()).setPhotoUrl("").setEmailHash("h1").setPid("p1"));
    }

    /** The intent MechanicsActivity builds for a contest's game. */
    Intent game(Class<? extends Activity> screen, String promo) throws Exception {
        // Signs in first, so the extras hold this user and the profile just written.
        User user = signIn();
        // Parses the served profile JSON with LoganSquare into the ProfileData type that goes into
        // the intent.
        ProfileData profile = LoganSquare.parse(new String(Files.readAllBytes(
            new File(content, "sso.broadcaster.example/profile").toPath()), StandardCharsets.UTF_8), ProfileData.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra("ent.extra.CONTENT", LoganSquare.parse(promo, PromoData.class))
            .putExtra("ent.extra.USER", user)
            .putExtra("ent.extra.PROFILE", profile);
    }

    /** Job 1: the list shows each contest with its status and opens the mechanics of an active one. */
    @Test
    public void promoListShowsStatusesAndOpensMechanics() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        String screen = waitFor("Past quiz");
        assertTrue(screen, screen.contains("\"Snap and win\"") && screen.contains("\"Active\""));
        assertTrue(screen, screen.contains("\"Past quiz\"") && screen.contains("\"With results\""));
        assertTrue(screen, screen.contains("\"Promos\""));

        // Snap and win is active, so tapping it opens MechanicsActivity.
        app.click("Snap and win");

        assertEquals(MechanicsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("\"Mechanics\""));

        // the terms link shows the promo's terms
        app.click("terms and privacy policy");
        // The terms dialog holds a WebView at android.R.id.text1. Its last loaded data is Base64
        // (flag 0 is DEFAULT), and the decoded text must contain the promo's privacy_policy.
        final WebView terms = ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertTrue(new String(android.util.Base64.decode(shadowOf(terms).getLastLoadData().data, 0)).contains("Policy"));
    }

    /** A contest served without a description is listed. */
    @Test
    public void promoWithoutADescriptionIsListed() throws Exception {
        // Removes only the description field from contest 11.
        AppHarness.write(content, "data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list", "["
            + promo(11, "Snap and win", 3, OPEN, 0).replace("\"description\":\"About Snap and win\",", "") + "]");
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        String screen = waitFor("Snap and win");
        assertTrue(screen, screen.contains("\"Snap and win\"") && screen.contains("\"Active\""));
    }

    /** Job 2: a quiz link asks reCAPTCHA first, loads the promo with the token and opens its mechanics. */
    @Test
    public void loaderLoadsQuizWithTokenAndOpensMechanics() throws Exception {
        AppHarness.write(content, POST + "quiz/content", "{\"data\":" + promo(12, "Quiz time", 7, OPEN, 0) + "}");
        // ANSWER_TO_WIN with id 12: the loader fetches quiz/content with the id and the reCAPTCHA
        // token before opening the mechanics.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoaderActivity.class)
            .putExtra("ent.extra.PROMO_TYPE", PromoType.ANSWER_TO_WIN).putExtra("ent.extra.PROMO_ID", 12));

        String screen = waitFor("Quiz time");

        assertEquals(screen, MechanicsActivity.class, app.current().getClass());
        // The logged line is the method and URL, a tab, then the form body.
        assertTrue(posted(), posted().contains("quiz/content?search_it\tid=12&g-recaptcha-response=" + token()));
    }

    /** Job 2, error path: a link to a contest the server no longer has says so, and closing the message closes the loader. */
    @Test
    public void loaderOfAMissingContestSaysSoAndCloses() throws Exception {
        // as the featured button's promo link starts them: the list, then the loader over it
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        // No content is served for id 99. The list started just before must be on top once the
        // loader closes.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoaderActivity.class)
            .putExtra("ent.extra.PROMO_TYPE", PromoType.SCAN_TO_WIN).putExtra("ent.extra.PROMO_ID", 99));

        waitFor("Content not found");
        app.click("Close");

        assertEquals(PromosActivity.class, app.current().getClass());
    }

    /** Job 3: joining checks the account and profile, then opens the contest's game. */
    @Test
    public void mechanicsOpensTheGameForASignedInAccount() throws Exception {
        signIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MechanicsActivity.class)
            .putExtra("ent.extra.CONTENT", LoganSquare.parse(promo(11, "Snap and win", 3, OPEN, 0), PromoData.class)));
        // Camera permission is granted up front, so the game's capture screen opens without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        app.click("join_button");
        waitFor("capture_button");

        assertEquals(PicToWinActivity.class, app.current().getClass());
        // Joining requested the profile from the SSO path before opening the game.
        assertTrue(posted(), posted().contains("sso.broadcaster.example/profile?search_it"));
    }

    /** Job 4: the questionnaire loads after reCAPTCHA, the answer is scored and the entry submitted. */
    @Test
    public void answerToWinScoresAndSubmits() throws Exception {
        // One question whose first choice is the answer, with min_hearts 1.
        AppHarness.write(content, POST + "quiz/content", "{\"data\":{\"min_hearts\":1,\"questions\":[{\"question\":\"Sky?\","
            + "\"image_url\":\"https://images.broadcaster.example/q.jpg\",\"choices\":[{\"text\":\"Blue\",\"is_answer\":1},{\"text\":\"Green\",\"is_answer\":0}]}]}}");
        // The post's answer of kapuso_hearts 4 is the count the hearts screen shows.
        AppHarness.write(content, POST + "quiz/post", "{\"data\":{\"score\":1,\"item_count\":1,\"kapuso_hearts\":4}}");
        app.start(game(AnswerToWinActivity.class, promo(12, "Quiz time", 7, OPEN, 0)));
        AnswerToWinActivity quiz = (AnswerToWinActivity) app.current();
        waitFor("Sky?");

        app.click("Blue");
        app.click("action_button");
        // The quiz needs two presses of action_button after a choice before it posts.
        app.click("action_button");
        waitFor("4 hearts");

        assertEquals(HeartsActivity.class, app.current().getClass());
        assertTrue(posted(), posted().contains("quiz/post?search_it\tid=12&"));
        // score and item_count are both 1 for one right answer to one question, and min_hearts
        // comes from the content.
        assertTrue(posted(), posted().contains("&score=1&item_count=1&min_hearts=1&max_hearts=2&g-recaptcha-response=" + token()));
    }

    /** The questionnaire of contest 12 with two questions, its game open on the first. */
    private AnswerToWinActivity startTwoQuestionQuiz() throws Exception {
        // Two questions: Blue answers the first and Lime the second.
        AppHarness.write(content, POST + "quiz/content", "{\"data\":{\"min_hearts\":1,\"questions\":[{\"question\":\"Sky?\","
            + "\"image_url\":\"q.jpg\",\"choices\":[{\"text\":\"Blue\",\"is_answer\":1},{\"text\":\"Green\",\"is_answer\":0}]},"
            + "{\"question\":\"Grass?\",\"image_url\":\"q.jpg\",\"choices\":[{\"text\":\"Red\",\"is_answer\":0},{\"text\":\"Lime\",\"is_answer\":1}]}]}}");
        app.start(game(AnswerToWinActivity.class, promo(12, "Quiz time", 7, OPEN, 0)));
        waitFor("Sky?");
        return (AnswerToWinActivity) app.current();
    }

    /** Recreated on the next question before a choice is made, the screen checks nothing and keeps Submit off. */
    @Test
    public void answerToWinNextQuestionRecreatedHasNoChoice() throws Exception {
        startTwoQuestionQuiz();
        // Green is wrong, yet the quiz still moves on to the second question.
        app.click("Green");
        app.click("action_button");
        app.click("action_button");
        waitFor("Grass?");

        // Recreates the top activity of the harness's stack. app.current() is then read again
        // because the old instance is gone.
        app.stack.get(app.stack.size() - 1).recreate();
        AppHarness.settle();
        AnswerToWinActivity quiz = (AnswerToWinActivity) app.current();
        waitFor("Grass?");

        // -1 is ListView.INVALID_POSITION: no choice is restored after recreation.
        assertEquals(-1, quiz.binding.choices.getCheckedItemPosition());
        assertTrue(!quiz.binding.action_button.isEnabled());
    }

    /** Back from the home button, the question lists its choices once. */
    @Test
    public void answerToWinComingBackListsTheChoicesOnce() throws Exception {
        AnswerToWinActivity quiz = startTwoQuestionQuiz();
        // Background then foreground runs the stop and start path; the choices must not be added
        // twice, so the count stays 2.
        app.background();
        app.foreground();

        assertEquals(2, quiz.binding.choices.getCount());
    }

    /** The open pic-to-win contest 11 (its entry answered with 15 hearts), camera allowed. */
    private PicToWinActivity startPicToWin() throws Exception {
        // The answer to the entry POST for contest 11.
        AppHarness.write(content, POST + "contest/11", "{\"timestamp\":\"2026-12-14 12:00:00\",\"total_kapuso_hearts\":15}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.start(game(PicToWinActivity.class, promo(11, "Snap and win", 3, OPEN, 0)));
        return (PicToWinActivity) app.current();
    }

    /** Job 5: a photo from the (stand-in) camera is uploaded as a multipart entry. */
    @Test
    public void picToWinUploadsThePhoto() throws Exception {
        PicToWinActivity pic = startPicToWin();
        // Waits until the preview holds a frame before capturing.
        waitUntil(() -> pic.binding.camera_preview.getBitmap() != null);

        app.click("capture_button");
        app.click("submit_button");
        waitFor("20 hearts");

        assertEquals(HeartsActivity.class, app.current().getClass());
        assertTrue(posted(), posted().contains("POST https://services.broadcaster.example/community_promos/community/contest/11?search_it"));
        // The upload is multipart, with the photo named pic.png.
        assertTrue(posted(), posted().contains("filename=\"pic.png\""));
        // up goes back to the promos list
        app.click("Navigate up");
        assertEquals(PromosActivity.class, app.current().getClass());
    }

    /** Job 5, picked: a photo chosen with the system's chooser is shown, then uploaded as the entry. */
    @Test
    public void picToWinUploadsAPickedPhoto() throws Exception {
        PicToWinActivity pic = startPicToWin();

        pic.binding.gallery_button.performClick();
        // The gallery button starts an ACTION_GET_CONTENT request for an image type. receiveResult
        // answers it with the file Uri of a plain white picture.
        Intent chooser = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertTrue(chooser.getType(), chooser.getType().startsWith("image/"));
        shadowOf(pic).receiveResult(chooser, Activity.RESULT_OK,
            new Intent().setData(android.net.Uri.fromFile(picture("gallery/beach.png", null))));
        // The picked photo must show in output_group before Submit is pressed.
        waitUntil(() -> pic.binding.output_group.getVisibility() == android.view.View.VISIBLE);

        app.click("submit_button");
        waitFor("20 hearts");

        assertEquals(HeartsActivity.class, app.current().getClass());
        assertTrue(posted(), posted().contains("POST https://services.broadcaster.example/community_promos/community/contest/11?search_it"));
    }

    /** Job 7: shakes counted from the linear-acceleration sensor are submitted after the timer. */
    @Test
    public void shakeToWinCountsShakesAndSubmits() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Registers a linear-acceleration sensor so the game finds one.
        Sensor linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadowOf(sensors).addSensor(linear);
        app.start(game(ShakeToWinActivity.class, promo(14, "Shake it", 6, OPEN, 0)));
        waitFor("Go!");

        // Six events 100 ms apart in event time, alternating +12 and -12 on the x axis.
        for (int i = 0; i < 6; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder().setSensor(linear)
                .setValues(new float[] {i % 2 == 0 ? 12f : -12f, 0f, 0f}).setTimestamp(i * 100_000_000L).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        ShakeToWinActivity shake = (ShakeToWinActivity) app.current();
        // shook turns true once the game has finished counting. The posted entry must equal
        // shakeCount and be above zero.
        waitUntil(() -> shake.shook);
        waitFor("hearts");

        assertEquals(HeartsActivity.class, app.current().getClass());
        assertTrue(posted(), posted().contains("contest/14/shake-to-win?search_it"));
        assertTrue(posted(), posted().contains("&entry=" + shake.shakeCount + "&") && shake.shakeCount > 0);
    }

    /** Job 7, before the start: the intro counts down to the contest's start, with "How to shake" in the menu. */
    @Test
    public void shakeToWinCountsDownToTheStartWithItsHowTo() throws Exception {
        app.start(game(ShakeToWinActivity.class,
            promo(14, "Shake it", 6, OPEN, 0).replace("2026-01-01 00:00:00", "2026-12-14 12:02:00")));
        String screen = waitFor("02:00");
        assertTrue(screen, screen.contains("\"02:00\"") && !screen.contains("Go!"));

        ShakeToWinActivity shake = (ShakeToWinActivity) app.current();
        assertTrue(shadowOf(shake).getOptionsMenu().findItem(com.valvotro.entertainment.mobile.R.id.info).isVisible());
        shadowOf(shake).clickMenuItem(com.valvotro.entertainment.mobile.R.id.info);
        // Idles the main looper so the how-to text is rendered before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.screen(), app.screen().contains("\"Shake your phone as many times as you can before the time runs out.\""));
    }

    /** A picture file: white, with the QR code of {@code text} in its middle when text is given. */
    File picture(String name, String text) throws Exception {
        // A 240x240 canvas; the 160x160 QR matrix is drawn at offset 40, leaving a 40-pixel white
        // margin on each side.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        com.google.zxing.common.BitMatrix code = text == null ? null
            : new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 160, 160);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Dark only inside the square from 40 to 199 where the matrix bit is set; a null
                // text leaves the picture all white.
                boolean dark = code != null && x >= 40 && x < 200 && y >= 40 && y < 200 && code.get(x - 40, y - 40);
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(content, name);
        // Creates parent folders, so names with a path such as gallery/beach.png can be written.
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** Jobs 6 and 8: the scanned QR code is decoded, matched and submitted; its coupon shows and is saved as a PNG. */
    @Test
    public void scanToWinSubmitsTheCodeAndSavesTheCoupon() throws Exception {
        // One code, QR-PROMO-13, with id 1 and value 7. The posted qr_id=1 and kapuso_hearts=7
        // match this entry's id and value, not its kapuso_hearts of 3.
        AppHarness.write(content, "data.broadcaster.example/entertainment/013/entertainment/contests/13", "{\"codes\":[{\"id\":1,"
            + "\"code\":\"QR-PROMO-13\",\"value\":7,\"kapuso_hearts\":3,\"coupon_url\":\"https://images.broadcaster.example/coupon.png\","
            + "\"start_time\":\"2026-12-01 00:00:00\",\"end_time\":\"2099-01-01 00:00:00\"}]}");
        AppHarness.write(content, POST + "contest/13/scan-to-win", "{\"timestamp\":\"2026-12-14 12:00:00\",\"total_kapuso_hearts\":10}");
        // Serves a white PNG at the coupon_url's path.
        picture("images.broadcaster.example/coupon.png", null);
        // The system property names the picture the camera yields. It is cleared in finally so
        // that later tests get no frame.
        System.setProperty("standin.camera.frame", picture("frame.png", "QR-PROMO-13").getPath());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            app.start(game(ScanToWinActivity.class, promo(13, "Scan it", 8, OPEN, 0)));
            waitFor("Save coupon");
        } finally {
            System.clearProperty("standin.camera.frame");
        }

        assertEquals(CouponActivity.class, app.current().getClass());
        assertTrue(posted(), posted().contains("contest/13/scan-to-win?search_it\t"));
        assertTrue(posted(), posted().contains("&qr_id=1&kapuso_hearts=7&g-recaptcha-response=" + token()));

        app.click("Save coupon");
        // Waits for either outcome, so a failed save shows its message in the assertion.
        waitUntil(() -> app.screen().contains("\"Saved\"") || app.screen().contains("The coupon could not be saved."));
        assertTrue(app.screen(), app.screen().contains("\"Saved\""));
        // The coupon is saved through the content resolver, and the first insert's MIME type must
        // be image/png.
        android.content.ContentValues saved = shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
            .getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE));
    }

    /** Job 6, a foreign code: the scanner says it is not part of the promo, keeps scanning and submits nothing. */
    @Test
    public void scanToWinRejectsACodeOfAnotherPromo() throws Exception {
        AppHarness.write(content, "data.broadcaster.example/entertainment/013/entertainment/contests/13", "{\"codes\":[{\"id\":1,"
            + "\"code\":\"QR-PROMO-13\",\"value\":7,\"kapuso_hearts\":3,"
            + "\"start_time\":\"2026-12-01 00:00:00\",\"end_time\":\"2099-01-01 00:00:00\"}]}");
        System.setProperty("standin.camera.frame", picture("frame.png", "QR-OTHER-99").getPath());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            app.start(game(ScanToWinActivity.class, promo(13, "Scan it", 8, OPEN, 0)));
            String screen = waitFor("This QR code is not part of the promo.");
            assertTrue(screen, screen.contains("\"This QR code is not part of the promo.\""));
        } finally {
            System.clearProperty("standin.camera.frame");
        }

        ScanToWinActivity scan = (ScanToWinActivity) app.current();
        // After the rejection, no code is held for submission.
        assertEquals(null, scan.pendingQrCode);
        assertTrue(posted(), !posted().contains("scan-to-win"));
    }

    /** Job 9: a contest with results opens its winners, the signed-in account's own row first. */
    @Test
    public void winnersListShowsTheAccountFirst() throws Exception {
        signIn();
        // Contest 15 is type 3, hidden before the served time and has has_winner 1.
        AppHarness.write(content, "data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list",
            "[" + promo(15, "Photo contest", 3, "2026-06-01 00:00:00", 1) + "]");
        // The winners arrive as HTML list items. Ana Cruz matches the signed-in profile's name and
        // email, and her row is served second.
        AppHarness.write(content, "data.broadcaster.example/entertainment/015/entertainment/contests/15",
            "{\"winners_list\":\"<li>Ben Reyes, Cebu, ben@example.com</li><li>Ana Cruz, Manila, ana@example.com</li>\"}");
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        waitFor("Photo contest");

        app.click("Photo contest");
        String screen = waitFor("Ana Cruz, Manila");

        // The account's row comes before the other winner even though it was served second.
        assertTrue(screen, screen.indexOf("Ana Cruz, Manila") < screen.indexOf("Ben Reyes, Cebu"));
        androidx.recyclerview.widget.RecyclerView list =
            ((ent.feature.promos.post.winners.WinnersActivity) app.current()).binding.winnersList;
        // The account's row is shown checked.
        assertTrue(((android.widget.CheckedTextView) list.getChildAt(0)).isChecked());
    }

    /**
     * Job 9, quizzes: their winners come encoded and the key in the code is empty, so decoding
     * fails and the screen shows its error dialog (the job runs this far).
     */
    @Test
    public void quizWinnersStopAtTheEmptyDecodingKey() throws Exception {
        AppHarness.write(content, POST + "quiz/content", "{\"data\":{\"winners\":[{\"name\":\"QW5h\",\"email\":\"YW5h\"}]}}");
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        waitFor("Past quiz");
        app.click("Past quiz");

        // Waits until any dialog has been created.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        // The winners were requested from quiz/content with id 12 and the token before the dialog
        // appeared.
        assertTrue(posted(), posted().contains("quiz/content?search_it\tid=12&g-recaptcha-response=" + token()));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The list's status rules: the account's joined contest, one not yet shown, and an expired one dropped. */
    @Test
    public void promoListAppliesTheAccountsStatusPerContest() throws Exception {
        User user = signIn();
        // Contest 11 is marked joined below. Contest 16 has its date_to_show moved a year later,
        // so it is Coming soon. Contest 17 has a promo_expiration earlier than the served time, so
        // it is dropped.
        AppHarness.write(content, "data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list", "["
            + promo(11, "Snap and win", 3, OPEN, 0) + ","
            + promo(16, "Later", 3, OPEN, 0).replace("2026-01-01 00:00:00", "2027-01-01 00:00:00") + ","
            + promo(17, "Gone", 3, OPEN, 0).replace("\"promo_expiration\":\"2099-01-01", "\"promo_expiration\":\"2026-02-01") + "]");
        ((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).promos().promoCache()
            .markJoined(user, LoganSquare.parse(promo(11, "Snap and win", 3, OPEN, 0), PromoData.class));

        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        String screen = waitFor("Later");

        assertTrue(screen, screen.contains("\"Joined\"") && screen.contains("\"Coming soon\""));
        assertTrue(screen, !screen.contains("Gone") && !screen.contains("\"Active\""));
    }

    /** A joined contest goes straight to its game; with a blank profile field the list asks first, then opens the account. */
    @Test
    public void joinedContestWithAnIncompleteProfileOpensTheAccount() throws Exception {
        User user = signIn();
        // The same profile with a blank address, which makes it incomplete.
        AppHarness.write(content, "sso.broadcaster.example/profile", "{\"first_name\":\"Ana\",\"last_name\":\"Cruz\","
            + "\"email\":\"ana@example.com\",\"mobile_number\":\"09171234567\",\"birthday\":\"05/20/1990\",\"country\":\"ph\","
            + "\"city\":\"Manila\",\"address\":\"\",\"region\":\"NCR\"}");
        ((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).promos().promoCache()
            .markJoined(user, LoganSquare.parse(promo(11, "Snap and win", 3, OPEN, 0), PromoData.class));
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        waitFor("Joined");
        // Waits until the fragment's view model holds the profile, because the completeness check
        // on tap reads it.
        waitUntil(() -> ((PromosActivity) app.current()).getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof PromosFragment && ((PromosFragment) f).getViewModel().getProfile() != null));

        app.click("Snap and win");
        assertTrue(app.screen(), app.screen().contains("\"Complete your profile to join this promo.\""));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ent.feature.account.KapusoAccountActivity.class.getName(),
            shadowOf(app.current()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Joining a contest that has ended meanwhile says so, and closing the message closes the mechanics. */
    @Test
    public void joiningAnEndedContestClosesTheMechanics() throws Exception {
        signIn();
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        app.start(new Intent(RuntimeEnvironment.getApplication(), MechanicsActivity.class)
            .putExtra("ent.extra.CONTENT", LoganSquare.parse(promo(11, "Snap and win", 3, "2026-06-01 00:00:00", 0), PromoData.class)));

        app.click("join_button");
        waitFor("Content not found");
        assertTrue(app.screen(), app.screen().contains("\"This content is no longer available.\""));
        app.click("Close");

        assertEquals(PromosActivity.class, app.current().getClass());
    }
}
