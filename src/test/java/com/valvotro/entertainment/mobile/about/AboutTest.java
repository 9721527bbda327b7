package com.valvotro.entertainment.mobile.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.valvotro.entertainment.mobile.R;

import ent.core.api.TextResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** About: the OSS list's license links open BrowserActivity; the legal-text and copyright rules. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void licenseLinkOfTheBundledListOpensTheBrowser() throws Exception {
        final List<Library> libraries;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("oss_list.json")) {
            libraries = LoganSquare.parseList(in, Library.class);
        }
        OssListViewModel.sortAndPrepare(libraries);

        // the row's link, clicked as the list row does
        final Activity host = Robolectric.setupActivity(Activity.class);
        final Spanned links = (Spanned) libraries.get(0).getLicensesText();
        links.getSpans(0, links.length(), ClickableSpan.class)[0].onClick(new View(host));
        final Intent intent = shadowOf(host).getNextStartedActivity();

        final ResolveInfo info = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(BrowserActivity.class.getName(), info.activityInfo.name);

        final BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(browser.getString(R.string.label_license), browser.getTitle().toString());
        assertEquals("file:///android_asset/license_apache_2.htm", shadowOf(browser.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void legalTextIsHyphenatedExceptContactLines() throws Exception {
        final Map<String, Object> saved = new HashMap<>();
        saved.put("ent.state.vm.PP", "pp");
        saved.put("ent.state.vm.TERMS", "terms");
        final LegalViewModel viewModel = LegalViewModelFactory.create(RuntimeEnvironment.getApplication(), null, new SavedStateHandle(saved));

        final TextResponse response = LoganSquare.parse(
            "{\"response\":{\"data\":{\"description\":\"Our   privacy\\nEmail: privacy@media.example\"}}}", TextResponse.class);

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
        assertTrue(OssListViewModel.extractCopyright(Response.error(404, ResponseBody.create("", null)))
            .isEmpty().blockingGet());
    }
}
