/*
 * Robolectric test of the bookmarks list's ad row. It inserts eight bookmarks through the app
 * graph's repository, opens BookmarksActivity, and lays out the list by hand. It then finds the
 * row that wraps an AdManagerAdView and checks the request that banner recorded. Finally it clears
 * the recorded request and calls loadAd again, to show that a holder sends no second request.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.graph.AppGraph;
import core.ApplicationBase;
import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.bookmarks.listing.BookmarksActivity;
import ent.feature.bookmarks.listing.BookmarksFragment;
import start.AppHarness;

/** The ad row after the 7th bookmark asks the Ad Manager banner for an ad once the list is idle, and only once. */
@RunWith(RobolectricTestRunner.class)
public class AdViewHolderTest {

    /**
     * Scans only the list's attached children and returns the first row whose first child is an
     * AdManagerAdView, or null when no such row is laid out.
     */
    private static AdManagerAdView adIn(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof AdManagerAdView) {
                return (AdManagerAdView) ((ViewGroup) row).getChildAt(0);
            }
        }
        return null;
    }

    @Test public void bookmarksAdRowLoadsWhenIdle() throws Exception {
        BookmarkRepository bookmarks = ((AppGraph) ((ApplicationBase) RuntimeEnvironment.getApplication()).generatedComponent()).articles().bookmarks();
        // Eight bookmarks, so there is content after the 7th, where the ad row goes.
        for (int i = 1; i <= 8; i++) {
            bookmarks.insertBookmark(i, "news", "B" + i, null, "https://x.example/" + i, (byte) 11).subscribe();
            AppHarness.settle();
        }
        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarksActivity.class)).setup().get();
        AppHarness.settle();
        RecyclerView list = ((BookmarksFragment) activity.getSupportFragmentManager().getFragments().get(0)).binding.list;
        // Gives the list an explicit 1000 by 5000 box, so its rows down to the ad row are laid out
        // as children that adIn can scan.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        AppHarness.settle();

        AdManagerAdView ad = adIn(list);
        assertNotNull("an ad row follows the 7th bookmark", ad);
        assertNotNull("the idle list sends the request", ad.lastRequest);
        // the stand-in ad identity (AdsConfig) issues no uid2 token, so the request carries no targeting
        assertFalse(ad.lastRequest.customTargeting.containsKey("uid2"));

        // The ad's parent is the row view, and the row's holder is the AdViewHolder under test.
        AdViewHolder holder = (AdViewHolder) list.getChildViewHolder((View) ad.getParent());
        // Clears the recorded request, so any request loadAd sends now would leave a non-null
        // value.
        ad.lastRequest = null;
        holder.loadAd();
        assertNull("a holder sends one request at most", ad.lastRequest);
        // The holder still reports its ad as loaded after the repeated call.
        assertEquals(true, holder.adLoaded);
    }
}
