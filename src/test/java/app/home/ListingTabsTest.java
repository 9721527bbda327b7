package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.home.MoreFragment;
import com.valvotro.entertainment.mobile.search.SearchFragment;
import com.valvotro.entertainment.mobile.updates.UpdatesFragment;

import ent.feature.lifestyle.listing.LifestyleFragment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AppHarness;

/**
 * The Updates tab (entertainment and lifestyle listings), the More tab and search, reached from the
 * launcher by the app's own navigation, with the server content of src/test/resources/start-content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.SigningCheck.class)
public class ListingTabsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        activity = (MainActivity) app.launch();
    }

    @After
    public void close() {
        app.close();
    }

    /** Waits until the screen shows a view of that id or text. */
    private View await(String name) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            try {
                return app.find(name);
            } catch (IllegalArgumentException notYet) {
                Thread.sleep(25);
                AppHarness.settle();
            }
        }
        return app.find(name);
    }

    /** Taps a row by its text and returns the Intent the app started. */
    private Intent tap(String text) throws InterruptedException {
        View row = await(text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(intent, 0).activityInfo.name);
    }

    @Test
    public void updatesTabPagesBetweenTheFourListings() {
        app.click("dl_updates");

        final TabLayout tabs = ((UpdatesFragment) shown()).tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("ENTERTAINMENT", tabs.getTabAt(0).getText().toString());
        assertEquals("MUSIC", tabs.getTabAt(3).getText().toString());
        assertEquals(0, ((UpdatesFragment) shown()).viewPager.getCurrentItem());
        app.click("LIFESTYLE");
        assertEquals(2, ((UpdatesFragment) shown()).viewPager.getCurrentItem());
    }

    @Test
    public void entertainmentListingShowsTheServersItemsAndOpensOne() throws Exception {
        app.click("dl_updates");

        final Intent intent = tap("Star wins award");
        assertEquals("com.gmanetwork.action.VIEW", intent.getAction());
        assertEquals(21L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);
    }

    @Test
    public void entertainmentPageComesBackAfterThePagerDroppedIt() throws Exception {
        app.click("dl_updates");
        await("Star wins award");
        // on the way to the last tab the pager destroys the first page; coming back re-adds the same fragment
        app.click("NEWS");
        app.click("MUSIC");
        app.click("ENTERTAINMENT");

        await("Star wins award");
    }

    @Test
    public void lifestyleListingShowsFeaturedAndListedItemsAndOpensOne() throws Exception {
        app.click("dl_updates");
        app.click("LIFESTYLE");

        // the featured carousel and the listed items load apart: wait for both (and for the list's return to its top once
        // loaded), then look at each
        final LifestyleFragment lifestyle = (LifestyleFragment) ((UpdatesFragment) shown()).fragments[2];
        for (int i = 0; i < 400 && (lifestyle.itemsAdapter.getItemCount() == 0 || lifestyle.refreshHandler.getItemCount() == 0
                || lifestyle.scrollToTopPending); i++) {
            Thread.sleep(25);
            AppHarness.settle();
        }
        lifestyle.binding.scroller.scrollToPosition(0);
        await("Spring looks");
        lifestyle.binding.scroller.scrollToPosition(lifestyle.adapter.getItemCount() - 1);
        final Intent intent = tap("Weekend brunch spots");
        assertEquals(42L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);
    }

    @Test
    public void moreTabShowsItsButtonsOnceLoadedAndOpensBookmarks() throws Exception {
        app.click("dl_more");
        assertEquals(MoreFragment.class, shown().getClass());

        await("bookmark_button");
        assertEquals(View.VISIBLE, ((MoreFragment) shown()).binding.aboutButton.getVisibility());
        assertEquals(ent.feature.bookmarks.listing.BookmarksActivity.class.getName(),
            tap("Bookmarks").getComponent().getClassName());
    }

    @Test
    public void searchShowsTheServersResultsWithShowDetailsAndOpensThem() throws Exception {
        app.click("search_btn");
        final SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("ent_SearchResults");
        assertTrue(search.isOpen());

        search.binding.searchView.getEditText().setText("star");
        search.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // shows come with the details the server gives for each; a result opens from its poster
        final View show = ((RecyclerView) await("show_list")).getChildAt(0);
        show.findViewById(ViewIds.poster).performClick();
        final Intent episodes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.evdano.inside.EpisodeListActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("Sample Show", ((ent.feature.evdano.api.ShowData) episodes.getParcelableExtra("ent.extra.CONTENT")).getShowTitle());
        ((View) await("Star search result").getParent()).findViewById(ViewIds.poster).performClick();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(31L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);
    }
}
