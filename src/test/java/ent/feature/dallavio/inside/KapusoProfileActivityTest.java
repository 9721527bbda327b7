/*
 * Checks the profile screen under Robolectric. It builds the deep-link intent, sets the activity
 * up and reads the URL its web view last loaded. It then feeds two HTTP errors straight to the
 * page's WebViewClient and watches the latest dialog. Last, it parses an entertainment row and
 * asks the package manager which activity its share intent resolves to.
 */
package ent.feature.dallavio.inside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Kapuso profile page, opened as a featured-button deep link opens it: it loads the URL extra,
 * ignores a 404 and shows the not-found dialog on a 403.
 */
@RunWith(RobolectricTestRunner.class)
public class KapusoProfileActivityTest {

    /**
     * Both errors go to the same client in order. The 404 check runs first, so a dialog found
     * afterwards can only have come from the 403.
     */
    @Test public void loadsProfileUrlAndShowsNotFoundOnForbidden() throws Exception {
        // as DeepLink.buildEntertainmentIntent builds it (actions 16 and 19)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KapusoProfileActivity.class)
            .putExtra("ent.extra.DEEPLINK", true).putExtra("ent.extra.ID", 3L).putExtra("ent.extra.TITLE", "Profile")
            .putExtra("ent.extra.URL", "https://www.broadcaster.example/kapuso/profile/3").putExtra("ent.extra.SITE", (byte) 14);
        // setup() drives create, start and resume, so the page load has already been issued when
        // the activity is returned.
        KapusoProfileActivity activity = Robolectric.buildActivity(KapusoProfileActivity.class, intent).setup().get();
        WebView page = activity.binding.scroller;
        // The shadow records the argument of the last loadUrl call, so this fails if the URL extra
        // is changed before loading.
        assertEquals("https://www.broadcaster.example/kapuso/profile/3", shadowOf(page).getLastLoadedUrl());

        // The request argument is null, so the client must handle the error from the response
        // alone or this call throws.
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, null,
            new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        // No dialog has been shown in this test yet, so a 404 that showed one would make this
        // non-null.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(page).getWebViewClient().onReceivedHttpError(page, null,
            new WebResourceResponse("text/html", "utf-8", 403, "Forbidden", null, null));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a Kapuso Profiles row (category 16) of the entertainment list opens it too
        ent.feature.dallavio.api.DallaVioItemData row = com.bluelinelabs.logansquare.LoganSquare.parse(
            "{\"id\":3,\"status\":1,\"classification\":16,\"title\":\"Profile\",\"url\":\"kapuso/profile/3\",\"photo\":{\"url\":\"p.jpg\"}}",
            ent.feature.dallavio.api.DallaVioItemData.class);
        // resolveActivity matches the share intent built from the row against the manifest's
        // intent filters, not against code in the activity.
        assertEquals(KapusoProfileActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(app.article.ArticleUtils.buildShareIntent(RuntimeEnvironment.getApplication(), row), 0).activityInfo.name);
    }
}
