/*
 * Covers the About screens end to end and the two view-model rules behind them. The first test
 * serves the start content plus privacy and terms texts and signs in a user with an empty photo
 * URL. It then walks from the More tab through the legal text, the feedback mail, the FAQ and the
 * open-source list to its license browser. The other two tests call LegalViewModel.hyphenate and
 * OssListViewModel.extractCopyright directly on parsed or built responses.
 */
package com.valvotro.entertainment.mobile.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.valvotro.entertainment.mobile.R;

import ent.core.api.TextResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

import start.AppHarness;

/** About, from the More tab: legal texts, the OSS list's license links open BrowserActivity; the legal-text and copyright rules. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    /** Job 3 from the start: the More tab's About button, its legal texts, the FAQ page, then the OSS list's license link. */
    @Test
    public void aboutFromTheMoreTabShowsTheLegalTextsAndTheOssListOpensTheBrowser() throws Exception {
        // the README's start content, and the legal texts
        final File content = folder.newFolder();
        // serveStartContent supplies what launching needs, and the two legal texts follow under
        // their own paths.
        AppHarness.serveStartContent(content);
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/privacypolicy",
            "{\"response\":{\"data\":{\"description\":\"Our privacy\\nEmail: privacy@media.example\"}}}");
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/terms",
            "{\"response\":{\"data\":{\"description\":\"Our terms\"}}}");
        // The user is signed in and the prior run is marked before launch, so the launcher opens
        // the shell rather than the welcome flow.
        AppHarness.signIn(AppHarness.user().setPhotoUrl(""));
        AppHarness.ranBefore();
        app.launch();
        app.click("dl_more");
        app.click("about_button");
        assertEquals(AboutActivity.class, app.current().getClass());

        app.click("first_legal_header");
        // shown hyphenated (soft hyphens), the contact line as it is
        assertTrue(app.screen(), app.screen().replace("\u00AD", "").contains("\"Our privacy\nEmail: privacy@media.example\""));
        app.click("extra_header");
        final AboutActivity about = (AboutActivity) app.current();
        about.binding.feedbackButton.performClick();
        final Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        // The feedback mail's body carries the signed-in user's registered email and username.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nRegistered Email Address: ana@example.com\nUsername: ana"));
        // the FAQ item opens the page named by its tag
        app.click("faq");
        final FaqActivity faq = (FaqActivity) app.current();
        assertEquals("FAQ", faq.getTitle().toString());
        // The web view's last loaded URL shows which page the FAQ item's tag named.
        assertEquals("https://www.media.example/faq-viewer/", shadowOf(faq.binding.contentView).getLastLoadedUrl());
        app.back();
        app.click("oss_button");
        final OssListActivity list = (OssListActivity) app.current();
        // The list fills asynchronously, so the test waits for its first rows.
        AppHarness.until(() -> list.binding.scroller.getChildCount() > 0);
        // the copyrights fetched from the served licence files; the others from the bundled list
        final Map<String, String> copyrights = new HashMap<>();
        list.adapter.getCurrentList().forEach(library -> copyrights.put(library.getId(), String.valueOf(library.getCopyright())));
        assertEquals("\u00A9 2016-present RxJava Contributors.", copyrights.get("io.reactivex.rxjava3:rxjava:3.1.10"));
        assertEquals("\u00A9 2013 Square, Inc.", copyrights.get("com.squareup.retrofit2:retrofit:2.11.0"));
        assertEquals("\u00A9 Square, Inc.", copyrights.get("com.squareup.picasso:picasso:2.8"));

        app.click("Apache License 2.0"); // the first row's license link
        final BrowserActivity browser = (BrowserActivity) app.current();
        // The browser titles itself with the license label and loads the bundled license page from
        // the app's assets.
        assertEquals(browser.getString(R.string.label_license), browser.getTitle().toString());
        assertEquals("file:///android_asset/license_apache_2.htm", shadowOf(browser.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void legalTextIsHyphenatedExceptContactLines() throws Exception {
        final Map<String, Object> saved = new HashMap<>();
        saved.put("ent.state.vm.PP", "pp");
        saved.put("ent.state.vm.TERMS", "terms");
        // The view model is built from a saved-state handle seeded with its two keys, without
        // launching any screen.
        final LegalViewModel viewModel = LegalViewModelFactory.create(RuntimeEnvironment.getApplication(), null, new SavedStateHandle(saved));

        final TextResponse response = LoganSquare.parse(
            "{\"response\":{\"data\":{\"description\":\"Our   privacy\\nEmail: privacy@media.example\"}}}", TextResponse.class);

        // The three spaces in the input become one and soft hyphens go inside words; splitting on
        // the newline then separates the text line from the contact line.
        final String[] lines = viewModel.hyphenate(response).split("\n");
        // spaces collapsed, breaks marked with soft hyphens; the contact line kept as it is
        assertTrue(lines[0].startsWith("Our pri\u00AD"));
        assertEquals("Our privacy", lines[0].replace("\u00AD", ""));
        assertEquals("Email: privacy@media.example", lines[1]);
    }

    @Test
    public void copyrightLinesAreCollectedAndFailuresGiveNothing() throws Exception {
        final ResponseBody body = ResponseBody.create(
            "Copyright (c) 2016-present Foo Inc.\ntext\nCopyright 2020, Bar", MediaType.get("text/plain"));

        assertEquals("\u00A9 2016-present Foo Inc.\n\u00A9 2020 Bar",
            OssListViewModel.extractCopyright(Response.success(body)).blockingGet());
        // A 404 response gives an empty result rather than an error.
        assertTrue(OssListViewModel.extractCopyright(Response.error(404, ResponseBody.create("", null)))
            .isEmpty().blockingGet());
    }
}
