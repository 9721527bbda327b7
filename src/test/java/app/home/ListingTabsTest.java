/*
 * Drives MainActivity end to end through AppHarness. Before each test it serves the start content
 * from a fresh temporary folder, marks the app as run before, signs a user in and launches. Tests
 * then click views by id name or text and wait for text to appear. Helpers tap a row and read back
 * the Intent it started, fetch the fragment in the main container, fire a SwipeRefreshLayout's
 * listener by reflection, and resolve an Intent to the activity it would open. Some tests rewrite
 * files in the content folder mid-run to change what later requests return.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.home.MoreFragment;
import com.valvotro.entertainment.mobile.search.SearchFragment;
import com.valvotro.entertainment.mobile.updates.UpdatesFragment;


import ent.feature.entertainment.filter.FilterActivity;
import ent.feature.entertainment.listing.EntertainmentFragment;
import ent.feature.lifestyle.listing.LifestyleFragment;

import java.io.File;
import java.time.Duration;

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

    /**
     * TemporaryFolder creates a folder for each test and deletes it afterwards, so every test
     * serves its own copy of the content.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One harness per test instance, launched in start() and closed in close().
     */
    private final AppHarness app = new AppHarness();
    private MainActivity activity;
    /**
     * Root of the served content; writing a path under it changes the response to the matching
     * request.
     */
    private File content;

    /**
     * The content is served and the user signed in before launch, so the first screens load
     * against both.
     */
    @Before
    public void start() throws Exception {
        content = folder.newFolder();
        AppHarness.serveStartContent(content);
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        activity = (MainActivity) app.launch();
    }

    @After
    public void close() {
        app.close();
    }

    /** Taps a row by its text and returns the Intent the app started. */
    private Intent tap(String text) {
        // await waits until a view showing the text exists. That text view is often not clickable
        // itself, so the loop climbs to the nearest clickable ancestor; if none is clickable, the
        // cast of a non-View parent fails.
        View row = app.await(text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The shadow records started activities instead of launching them, so the Intent the click
        // started is read back here; it is null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment shown() {
        // The fragment currently in the main container, which changes when a navigation item is
        // clicked.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    /** The user pulls the list down: the layout calls the refresh listener the screen set on it. */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection. setRefreshing(true) comes first, to match the state a real
        // pull leaves.
        final java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Resolving through the package manager checks that an implicit Intent, such as the custom
        // VIEW action, reaches the expected activity through the manifest's filters.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(intent, 0).activityInfo.name);
    }

    @Test
    public void updatesTabPagesBetweenTheFourListings() {
        // Clicks the navigation item by its id name; the Updates fragment then fills the
        // container.
        app.click("dl_updates");

        final TabLayout tabs = ((UpdatesFragment) shown()).tabLayout;
        // Four tabs in order. LIFESTYLE is index 2, which the click below confirms by moving the
        // pager to item 2.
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

        // Tapping the served item must start an Intent with the custom action and carry the item's
        // id, 21, as the ID extra.
        final Intent intent = tap("Star wins award");
        assertEquals("com.gmanetwork.action.VIEW", intent.getAction());
        assertEquals(21L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);
        // a gallery opens as a photo story
        assertOpens(ent.feature.dallavio.inside.PhotoStoryActivity.class, tap("Premiere night photos"));
    }

    @Test
    public void entertainmentListingPulledDownLoadsAgain() throws Exception {
        app.click("dl_updates");
        app.await("Star wins award");
        // Overwrites the first listing page, so the next request returns only the new item with id
        // 23.
        AppHarness.write(content, "data.feeds.example/entertainment/listing/home_v2/1", "{\"data\":["
            + "{\"id\":23,\"title\":\"Fresh story\",\"classification\":0,\"status\":1,\"show_id\":5,\"url\":\"tv/news/23\",\"photo\":{\"url\":\"c.jpg\"}}]}");

        // fragments[0] is the entertainment page; pulling its root must request the page again and
        // show the rewritten content.
        pullDown(((EntertainmentFragment) ((UpdatesFragment) shown()).fragments[0]).binding.getRoot());
        app.await("Fresh story");
    }

    @Test
    public void entertainmentPageComesBackAfterThePagerDroppedIt() throws Exception {
        app.click("dl_updates");
        app.await("Star wins award");
        // on the way to the last tab the pager destroys the first page; coming back re-adds the same fragment
        app.click("NEWS");
        app.click("MUSIC");
        app.click("ENTERTAINMENT");

        // The first item shows again on the re-added page.
        app.await("Star wins award");
    }

    @Test
    public void updatesTabShownAgainTakesItsPageBackToTheTop() throws Exception {
        app.click("dl_updates");
        app.await("Star wins award");
        // Going to Home and back makes the Updates tab show again, with its listing already
        // loaded.
        app.click("dl_home");
        app.click("dl_updates");

        // the listing scrolled down goes back to its top when its tab is selected again
        View list = app.await("Star wins award");
        // Climbs from the item to the RecyclerView with the scroller id, the view that actually
        // scrolls.
        while (list.getId() != ViewIds.scroller) {
            list = (View) list.getParent();
        }
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        AppHarness.settle();
        assertTrue(list.canScrollVertically(-1));
        // Leaving for another tab and then selecting Entertainment again must put the page back at
        // its top.
        app.click("NEWS");
        app.click("ENTERTAINMENT");
        AppHarness.settle();
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void entertainmentFilterFromTheToolbarNarrowsTheListingWhichIsSaved() throws Exception {
        // Responses the filter flow asks for: the count and first page of artist 5's photos, the
        // artist lookup for the typed name, and the TV listing.
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_photos_artist_5", "{\"count\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/listing/photos/artists/5/1", "{\"data\":["
            + "{\"id\":11,\"title\":\"Ana at the gala\",\"classification\":1,\"status\":1,\"show_id\":77,\"url\":\"tv/g\",\"photo\":{\"url\":\"g.jpg\"}}]}");
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/entertainment/stars/1",
            "{\"data\":[{\"id\":5,\"artist\":\"Ana Cruz\",\"image\":\"a.jpg\"}],\"total_pages\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_tv", "{\"count\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/listing/tv/index/1", "{\"data\":[]}");
        app.click("dl_updates");
        app.await("Star wins award");
        // the toolbar takes the shown page's menu on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        app.click("action_filter");
        // The filter is its own activity; app.current() is the activity in front.
        assertEquals(FilterActivity.class, app.current().getClass());
        // the filter screen picks an artist's photos (as FilterActivityTest does) and answers with them
        app.click("tag_artist");
        app.type("name_input", "Ana Cruz");
        app.click("type_photos");
        app.click("filter_button");

        // The listing now shows only the filtered result, and a view reads the artist's name
        // followed by Photos.
        app.await("Ana at the gala");
        assertFalse(app.screen().contains("Star wins award"));
        app.find("Ana Cruz Photos");
        // Saving the filter shows a Saved confirmation.
        app.click("save_button");
        app.await("Saved");
    }

    @Test
    public void lifestyleListingShowsFeaturedAndListedItemsAndOpensOne() throws Exception {
        app.click("dl_updates");
        app.click("LIFESTYLE");

        // the featured carousel and the listed items load apart: wait for both (and for the list's return to its top once
        // loaded), then look at each
        final LifestyleFragment lifestyle = (LifestyleFragment) ((UpdatesFragment) shown()).fragments[2];
        // Waits on the fragment's fields rather than on text. Both adapters must be filled and no
        // scroll to the top may be pending, or that scroll could move the list after the scroll
        // below.
        AppHarness.until(() -> lifestyle.itemsAdapter.getItemCount() > 0 && lifestyle.pagingAdapter.getItemCount() > 0
            && !lifestyle.scrollToTopPending);
        lifestyle.binding.scroller.scrollToPosition(0);
        app.await("Spring looks");
        // the toolbar's filter (the shown page's menu, on the next frame) opens the lifestyle filter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Runs the menu item directly; true means an item with the filter id handled it.
        assertTrue(((Toolbar) activity.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(ViewIds.action_filter, 0));
        assertEquals(ent.feature.lifestyle.filter.FilterActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Scrolls to the end so the listed item's row is laid out before it is tapped.
        lifestyle.binding.scroller.scrollToPosition(lifestyle.adapter.getItemCount() - 1);
        final Intent intent = tap("Weekend brunch spots");
        assertEquals(42L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);
    }

    @Test
    public void moreTabShowsItsButtonsOnceLoadedAndOpensBookmarks() throws Exception {
        app.click("dl_more");
        assertEquals(MoreFragment.class, shown().getClass());

        app.await("bookmark_button");
        assertEquals(View.VISIBLE, ((MoreFragment) shown()).binding.aboutButton.getVisibility());
        assertEquals(ent.feature.bookmarks.listing.BookmarksActivity.class.getName(),
            tap("Bookmarks").getComponent().getClassName());
    }

    @Test
    public void moreTabShowsTheLoadErrorAndLoadsAgainWhenPulled() throws Exception {
        // Deleting the server time file makes the More tab's load fail. Its text is kept so it can
        // be written back.
        final File serverTime = new File(content, "services.example/community_promos/community/server_time");
        final String time = java.nio.file.Files.readString(serverTime.toPath());
        serverTime.delete();
        app.click("dl_more");
        final MoreFragment more = (MoreFragment) shown();
        // The error view becomes visible while the success container is gone, and the error text
        // is not empty.
        AppHarness.until(() -> more.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, more.binding.successContainer.getVisibility());
        assertTrue(more.errorView.getText().length() > 0);

        // Restores the file; a pull must then load again, show the buttons and hide the error.
        AppHarness.write(content, "services.example/community_promos/community/server_time", time);
        pullDown(more.binding.getRoot());
        app.await("bookmark_button");
        assertEquals(View.GONE, more.errorView.getVisibility());
    }

    @Test
    public void searchShowsTheServersResultsWithShowDetailsAndOpensThem() throws Exception {
        app.click("search_btn");
        // Search lives in a fragment found by tag, outside the container, and is open as soon as
        // the button is clicked.
        final SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("ent_SearchResults");
        assertTrue(search.isOpen());

        // Setting the text and then sending the IME search action submits the query.
        search.binding.searchView.getEditText().setText("star");
        search.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // shows come with the details the server gives for each; a result opens from its poster
        final View show = ((RecyclerView) app.await("show_list")).getChildAt(0);
        show.findViewById(ViewIds.poster).performClick();
        final Intent episodes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.evdano.inside.EpisodeListActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("Sample Show", ((ent.feature.evdano.api.ShowData) episodes.getParcelableExtra("ent.extra.CONTENT")).getShowTitle());
        ((View) app.await("Star search result").getParent()).findViewById(ViewIds.poster).performClick();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(31L, intent.getLongExtra("ent.extra.ID", 0));
        assertOpens(ent.feature.dallavio.inside.ArticleActivity.class, intent);

        // back closes the search and shows the tab under it again
        app.back();
        assertFalse(search.isOpen());
        assertFalse(shown().isHidden());
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
