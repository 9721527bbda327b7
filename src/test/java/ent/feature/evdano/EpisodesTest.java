package ent.feature.evdano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dailymotion.player.android.sdk.PlayerView;
import com.valvotro.entertainment.mobile.AppController;
import com.valvotro.entertainment.mobile.R;

import app.episodes.EpisodesBindings;
import app.graph.AppGraph;

import ent.core.players.DailymotionFragment;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;
import ent.feature.evdano.inside.ContinueWatchingActivity;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.evdano.inside.EpisodePlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AppHarness;

/** The episodes part's jobs, each started the way the program starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EpisodesTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    static final String SHOW = "{\"show_id\":77,\"show_title\":\"Sample Show\",\"origin\":\"fulleps\",\"url\":\"sample-show\","
        + "\"synopsis\":\"A family drama.\",\"status\":1,\"thumbnail\":[{\"image_name\":\"sample.jpg\"}]}";

    File content;

    /** The stand-in server's content: the show's episodes (YouTube by default, Dailymotion in geo group 3) and the geolocation. */
    void serve() throws Exception {
        content = folder.newFolder("content");
        AppHarness.write(content, "data.tvcontent.example/entertainment/listing/tv/fulleps/77/full_episode/all",
            "{\"data\":[{\"id\":701,\"title\":\"Episode 1\",\"lead\":\"First.\",\"status\":1,"
                + "\"video\":{\"youtube\":\"yt701\",\"dailymotion\":\"dm701\",\"geo_exception\":3,\"default_player\":1}},"
                + "{\"id\":702,\"title\":\"Episode 2\",\"lead\":\"Second.\",\"status\":1}]}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "api/geolocation/groups/3", "{\"countries\":\"SG,PH\"}");
        // the home tab: its sections (carousel and one shelf), the shelf, the show's details, the Kapuso Stream banner, the server time
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/sections/home",
            "{\"carousel\":[" + SHOW + "],\"shelves\":[{\"shelf_id\":2,\"label\":\"Dramas\"}]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/shelves/2",
            "{\"shelf_details\":{\"shelf_id\":2,\"label\":\"Dramas\"},\"shows\":[" + SHOW + "]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/tv/fulleps/77/show_details",
            "{\"showabout\":[" + SHOW + "],\"mobile\":{\"image_name\":\"m.jpg\"},\"cast\":[{\"artist_name\":\"Ana Cruz\"}]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/ent_revamp/featured_kapuso_stream.gz",
            "{\"kapuso_stream\":{\"title\":\"Live\",\"status\":1,\"auto_hide_date\":\"2030-01-01 00:00:00\",\"auto_hide_date_flag\":1,"
                + "\"dm_selected\":1,\"dailymotion\":\"dmlive\",\"youtube\":\"ytlive\",\"image\":\"live.jpg\"}}");
        AppHarness.write(content, "services.example/community_promos/community/server_time", "{\"server_time\":\"2026-12-14 08:00:00\"}");
        AppHarness.server(content);
        // a new process: androidx.startup's components (Picasso, the widget updater) are made again for this app
        for (java.lang.reflect.Field field : new java.lang.reflect.Field[] {
                androidx.startup.AppInitializer.class.getDeclaredField("sInstance"),
                com.squareup.picasso.Picasso.class.getDeclaredField("singleton")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        AppHarness.startProviders();
    }

    static EpisodesBindings episodes() {
        return ((AppGraph) ((AppController) RuntimeEnvironment.getApplication()).generatedComponent()).episodes();
    }

    /** The launcher's main screen for a user signed in before, once its home tab shows {@code text}. */
    static void home(AppHarness app, String text) throws Exception {
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        app.launch();
        await(app, text);
    }

    /** Waits for the screen to show {@code text} (the home tab's shelves load from the server). */
    static void await(AppHarness app, String text) throws Exception {
        AppHarness.until(() -> app.screen().contains(text));
        app.find(text);
    }

    /**
     * The home tab's carousel opens the show's page, listing its episodes. The carousel is bound again once its show's details
     * have loaded (its selected show checked), then shows the show: the Kapuso Stream banner's thumbnail may come first.
     */
    static EpisodeListActivity showPage(AppHarness app) throws Exception {
        home(app, "Add to My Watchlist");
        final android.view.ViewGroup carousel = ((View) app.find("Add to My Watchlist").getParent().getParent()).findViewById(R.id.viewPager);
        AppHarness.until(() -> carousel.getChildCount() > 0);
        carousel.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        app.follow();
        app.await("Episode 1");
        return (EpisodeListActivity) app.current();
    }

    /** A show watched before, as the player saves it. */
    static void watched() throws Exception {
        final ShowData show = LoganSquare.parse(SHOW, ShowData.class);
        final ent.feature.evdano.api.EpisodeData episode = LoganSquare.parse(
            "{\"id\":701,\"title\":\"Episode 1\",\"lead\":\"First.\",\"status\":1}", ent.feature.evdano.api.EpisodeData.class);
        final WatchRecord record = new WatchRecord(show);
        record.setLastEpisodeWatched(701, "Episode 1");
        episodes().continueWatching().saveRecordWithData(record, show, episode)
            .andThen(episodes().continueWatching().saveRecord(record)).subscribe();
        AppHarness.settle();
    }

    String requests() throws Exception {
        final File log = new File(content, "requests.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    @Test
    public void showPageListsEpisodesAndTogglesTheWatchlist() throws Exception {
        serve();
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = showPage(app);
            assertEquals(77, page.getIntent().<ShowData>getParcelableExtra("ent.extra.CONTENT").getId());
            assertEquals(2, page.episodeAdapter.getItemCount());

            // the show's summary, its cast and an episode's summary open as bottom sheets, each closed by its button
            for (String[] sheet : new String[][] {{"full_summary_text", "summary_btn"}, {"cast_text", "cast_close_btn"},
                    {"read_summary_layout", "learn_more_close_btn"}}) {
                app.click(sheet[0]);
                app.click(sheet[1]);
            }

            // no token yet: the reCAPTCHA page runs and hands its token to the bridge (start.RecaptchaWidget)
            app.click("watchlist_text");
            final String token = ent.core.settings.SettingsFragment.getRecaptchaToken(page);
            // the show is saved in the local list on the database's thread
            AppHarness.until(() -> episodes().watchlist().isInWatchlist(77).blockingFirst());
            assertEquals(page.getString(R.string.added_my_watchlist), ((TextView) app.find("watchlist_text")).getText().toString());
            assertTrue(episodes().watchlist().isInWatchlist(77).blockingFirst());
            assertTrue(requests().contains("show_id=77&api_action=add&g-recaptcha-response=" + token));

            // the stored token serves the next clicks
            app.click("watchlist_text");
            assertEquals(page.getString(R.string.add_my_watchlist), ((TextView) app.find("watchlist_text")).getText().toString());
            assertTrue(requests().contains("show_id=77&api_action=delete&g-recaptcha-response=" + token));
            AppHarness.until(() -> !episodes().watchlist().isInWatchlist(77).blockingFirst());
            app.click("watchlist_text");

            // the saved list shows on the home tab
            app.back();
            await(app, "My Watchlist");
        }
    }

    /** The show's episodes "Episode from" to "Episode to" (id 700 + number), in the order the server lists them. */
    void serveEpisodes(int from, int to) throws Exception {
        final StringBuilder list = new StringBuilder();
        for (int n = from; n != to + Integer.signum(to - from); n += Integer.signum(to - from)) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(700 + n).append(",\"title\":\"Episode ").append(n)
                .append("\",\"lead\":\"Part ").append(n).append(".\",\"status\":1,\"video\":{\"youtube\":\"yt").append(n).append("\"}}");
        }
        AppHarness.write(content, "data.tvcontent.example/entertainment/listing/tv/fulleps/77/full_episode/all", "{\"data\":[" + list + "]}");
    }

    @Test
    public void showPagePagesByTenJumpsToAnEpisodeNumberAndReversesTheOrder() throws Exception {
        serve();
        serveEpisodes(1, 80);
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = showPage(app);
            final android.widget.RadioGroup pager = page.binding.pageList;
            // the episode's row at the top of the list (row 0 is the show header)
            final java.util.function.IntFunction<String> top = position -> {
                final View row = page.binding.scroller.getLayoutManager().findViewByPosition(position);
                return row.getTop() + " " + ((TextView) row.findViewById(android.R.id.title)).getText();
            };
            // a tab a page of ten, labelled by its episode numbers, the first checked
            assertEquals(8, pager.getChildCount());
            assertEquals("11-20", ((TextView) pager.getChildAt(1)).getText().toString());
            assertEquals(1, pager.getCheckedRadioButtonId());

            // the second tab brings its first episode to the top
            pager.getChildAt(1).performClick();
            AppHarness.settle();
            assertEquals(2, pager.getCheckedRadioButtonId());
            assertEquals("0 Episode 11", top.apply(11));

            // an episode number typed in the search bar, sent by the keyboard's action key: its row on top, marked, its page checked
            page.binding.scroller.scrollToPosition(0);
            AppHarness.settle();
            final android.widget.EditText search = page.itemBinding.searchBar;
            search.requestFocus();
            app.type("search_bar", "25");
            search.onEditorAction(search.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
            AppHarness.settle();
            assertEquals("0 Episode 25", top.apply(25));
            assertEquals(24, page.episodeAdapter.selectedPosition);
            assertEquals(3, pager.getCheckedRadioButtonId());

            // the order toggle (back at the top) lists the newest first, its tabs relabelled
            page.binding.scroller.scrollToPosition(0);
            AppHarness.settle();
            app.click("order_toggle");
            assertEquals("80-71", ((TextView) pager.getChildAt(0)).getText().toString());
            pager.getChildAt(0).performClick();
            AppHarness.settle();
            assertEquals("0 Episode 80", top.apply(1));
        }
    }

    @Test
    public void resumeOpensTheWatchedEpisodeAndShareSendsTheShowsLink() throws Exception {
        serve();
        // newest first, as the episodes' list comes
        serveEpisodes(3, 1);
        watched();
        AppHarness.until(() -> !episodes().continueWatching().getRecordsPage(20).blockingFirst().isEmpty());
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = showPage(app);

            // the toolbar's share action hands the show's link to the chooser
            app.find("action_share").performClick();
            final Intent chooser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            final Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", shared.getType());
            assertEquals("https://www.media.example/fulleps/Sample-Show/", shared.getStringExtra(Intent.EXTRA_TEXT));

            // episode 1 was watched and not finished: RESUME plays it again
            app.await("RESUME Episode 1");
            app.click("RESUME Episode 1");
            final Intent play = app.current().getIntent();
            assertEquals(EpisodePlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(701, play.<ent.feature.evdano.api.EpisodeData>getParcelableExtra("ent.extra.CONTENT").getId());
            assertEquals(77, play.<ShowData>getParcelableExtra("ent.extra.SHOW").getId());
        }
    }

    @Test
    @Config(shadows = AppHarness.SigningCheck.class)
    public void guestIsAskedToRegisterOnTheShowPageWhenRegistrationIsForced() throws Exception {
        serve();
        try (AppHarness app = new AppHarness()) {
            home(app, "Add to My Watchlist");
            final app.account2.UserAccounts accounts = ((AppGraph) ((AppController) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts();
            accounts.logout(accounts.getCurrentUser(), RuntimeEnvironment.getApplication());
            android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("force_registration", true).commit();
            AppHarness.settle();

            final android.view.ViewGroup carousel = ((View) app.find("Add to My Watchlist").getParent().getParent()).findViewById(R.id.viewPager);
            AppHarness.until(() -> carousel.getChildCount() > 0);
            carousel.getChildAt(0).findViewById(R.id.thumbnail).performClick();
            app.follow();
            // the show page asks for an account: the sign-in screen opens over it
            assertEquals("com.gmanetwork.action.ADD_ACCOUNT", app.current().getIntent().getAction());
            assertEquals(ent.feature.account.SignInActivity.class, app.current().getClass());
            assertEquals(EpisodeListActivity.class, app.stack.get(app.stack.size() - 2).get().getClass());
        }
    }

    @Test
    public void episodeInTheViewersGeoGroupPlaysOnDailymotionAndIsRecorded() throws Exception {
        serve();
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = showPage(app);
            // the first episode row's thumbnail (row 0 is the show header)
            page.binding.scroller.getChildAt(1).findViewById(R.id.thumbnail).performClick();
            app.follow();
            final EpisodePlayerActivity player = (EpisodePlayerActivity) app.current();
            // the player is chosen once the geolocation check has answered
            AppHarness.until(() -> player.getSupportFragmentManager().findFragmentById(R.id.video_fragment_container) != null);
            final DailymotionFragment fragment = (DailymotionFragment) player.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container);
            final PlayerView view = fragment.playerView;
            assertEquals("dm701", view.videoId);

            view.start(1200);
            view.seekTo(300);
            view.pause();
            // the record and the position are written on the database's thread
            AppHarness.until(() -> !episodes().continueWatching().getRecordsPage(20).blockingFirst().isEmpty()
                && episodes().continueWatching().episodePositionDao.getPosition(701).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet() != null);

            final List<WatchRecord> records = episodes().continueWatching().getRecordsPage(20).blockingFirst();
            assertEquals(1, records.size());
            assertEquals(701, records.get(0).getLastEpisodeWatched());
            assertEquals(300, (int) episodes().continueWatching().episodePositionDao.getPosition(701).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet());
        }
    }

    @Test
    public void continueWatchingHidesASwipedShowUntilUndo() throws Exception {
        serve();
        AppHarness.write(content, "api.player.example/video/dm701.json", "{\"duration\":1200}");

        try (AppHarness app = new AppHarness()) {
            // the first episode played for a while (the web player stand-in reports it), then closed: back pauses, back closes
            showPage(app).binding.scroller.getChildAt(1).findViewById(R.id.thumbnail).performClick();
            app.follow();
            app.pass(5000);
            app.back();
            app.back();
            app.back();
            // a long press on the home tab's Continue Watching shelf opens the whole list
            await(app, "Continue Watching");
            final View shelf = (View) app.find("Continue Watching").getParent();
            AppHarness.until(() -> shelf.findViewById(R.id.poster) != null);
            shelf.findViewById(R.id.poster).performLongClick();
            app.follow();
            final ContinueWatchingActivity screen = (ContinueWatchingActivity) app.current();
            app.await("Sample Show");

            // the row swiped away (the swipe helper's end of the gesture)
            final java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
            callback.setAccessible(true);
            ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(screen.actionModeHelper)).onSwiped(
                screen.binding.showList.findViewHolderForAdapterPosition(0), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
            app.await("1 show hidden");
            assertEquals(0, episodes().continueWatching().getRecordsPage(20).blockingFirst().size());

            app.click("snackbar_action");
            AppHarness.until(() -> !episodes().continueWatching().getRecordsPage(20).blockingFirst().isEmpty());
            assertEquals(1, episodes().continueWatching().getRecordsPage(20).blockingFirst().size());

            // the rows chosen in the selection mode are hidden together by its Hide action
            screen.selectionTracker.select(episodes().continueWatching().getRecordsPage(20).blockingFirst().get(0));
            AppHarness.settle();
            screen.onActionItemClicked(screen.actionMode, screen.actionMode.getMenu().findItem(R.id.action_hide));
            AppHarness.until(() -> episodes().continueWatching().getRecordsPage(20).blockingFirst().isEmpty());
            assertEquals(0, episodes().continueWatching().getRecordsPage(20).blockingFirst().size());
        }
    }

    @Test
    public void watchWidgetShowsTheChosenShelf() throws Exception {
        serve();
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/sections/home",
            "{\"carousel\":[" + SHOW + "],"
                + "\"shelves\":[{\"shelf_id\":2,\"label\":\"Dramas\"}]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/shelves/2",
            "{\"shelf_details\":{\"shelf_id\":2,\"label\":\"Dramas\"},\"shows\":[" + SHOW + "]}");
        final android.app.Application context = RuntimeEnvironment.getApplication();
        final android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(context);
        final int id = shadowOf(widgets).createWidget(ent.feature.evdano.widgets.WatchWidgetProvider.class, R.layout.watch_widget);

        try (AppHarness app = new AppHarness()) {
            // the launcher asks the configuration activity named by the widget's info
            final Intent configure = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setPackage(context.getPackageName()).putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            configure.setClassName(context, context.getPackageManager().resolveActivity(configure, 0).activityInfo.name);
            final android.app.Activity config = app.start(configure);
            await(app, "Dramas");
            app.click("Dramas");
            assertTrue(config.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(config).getResultCode());

            assertEquals("2", episodes().widgetPrefs().getCode(id));
            // the provider scheduled the widget's update work
            assertEquals(1, androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("updateWatchWidget_" + id).get().size());

            // the widget's list, as the host fills it from the service the update names
            final ent.feature.evdano.widgets.WatchWidgetService service =
                org.robolectric.Robolectric.setupService(ent.feature.evdano.widgets.WatchWidgetService.class);
            final android.widget.RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent(context, ent.feature.evdano.widgets.WatchWidgetService.class).putExtra("ent.extra.CODE", "2"));
            rows.onDataSetChanged();
            assertEquals(1, rows.getCount());
            // the host asks for rows on a binder thread
            final View row = io.reactivex.rxjava3.core.Single.fromCallable(() -> rows.getViewAt(0))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
                .apply(context, new android.widget.FrameLayout(context));
            assertEquals("Sample Show", row.findViewById(R.id.thumbnail).getContentDescription().toString());
        }
    }

    @Test
    public void homeTabShowsTheShelvesAndItsBannerPlaysTheStream() throws Exception {
        serve();
        // a second show in the carousel
        final String other = SHOW.replace("77", "78").replace("Sample", "Other");
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/sections/home",
            "{\"carousel\":[" + SHOW + "," + other + "],\"shelves\":[{\"shelf_id\":2,\"label\":\"Dramas\"}]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/tv/fulleps/78/show_details",
            "{\"showabout\":[" + other + "],\"mobile\":{\"image_name\":\"o.jpg\"}}");
        try (AppHarness app = new AppHarness()) {
            // the carousel, the Kapuso Stream banner (its hide date after the server time), then the shelves
            home(app, "Dramas");
            await(app, "Add to My Watchlist");
            // every 5 s the carousel moves on to its next show, whose dot lights as after a swipe
            final android.view.ViewGroup dots = (android.view.ViewGroup) app.find("dots_indicator");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            assertEquals(R.drawable.selected_carousel,
                shadowOf(((android.widget.ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
            // the banner plays in the player its source names (dm_selected 1: Dailymotion)
            ((View) app.find("Kapuso Stream").getParent()).findViewById(R.id.thumbnail).performClick();
            app.follow();
            final DailymotionFragment fragment = (DailymotionFragment) ((androidx.fragment.app.FragmentActivity) app.current())
                .getSupportFragmentManager().findFragmentById(R.id.video_fragment_container);
            assertEquals("dmlive", fragment.playerView.videoId);
        }
    }

    @Test
    public void homeTabShowsTheCarouselAsItsOnlyShelf() throws Exception {
        serve();
        // no listed shelf, and the Kapuso Stream banner off
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/sections/home", "{\"carousel\":[" + SHOW + "],\"shelves\":[]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/ent_revamp/featured_kapuso_stream.gz",
            "{\"kapuso_stream\":{\"title\":\"Live\",\"status\":0,\"auto_hide_date\":\"2030-01-01 00:00:00\",\"dm_selected\":1,\"dailymotion\":\"dmlive\"}}");
        try (AppHarness app = new AppHarness()) {
            home(app, "Add to My Watchlist");
            // the load has ended: the pull-to-refresh spinner stopped
            assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) app.find("fullEpsRefresher")).isRefreshing());
        }
    }

    @Test
    public void continueWatchingWidgetShowsTheNextEpisode() throws Exception {
        serve();
        watched();
        final android.app.Application context = RuntimeEnvironment.getApplication();
        final android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(context);
        final int id = shadowOf(widgets).createWidget(ent.feature.evdano.widgets.ContinueWatchingWidgetProvider.class, R.layout.watch_widget);
        // (the record is written on the database's thread)
        AppHarness.until(() -> app.records.RecordIds.of(77).equals(ent.feature.evdano.widgets.ContinueWatchingWidgetProvider.getUpdater(context).recordIds));

        // the startup updater follows the records and schedules the widget's update work
        assertEquals(1, ent.feature.evdano.widgets.ContinueWatchingWidgetProvider.getUpdater(context).recordIds.size());
        assertEquals(1, androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("updateContinueWatchingWidget_" + id).get().size());

        // the large widget's list, as the host fills it
        final android.widget.RemoteViewsService.RemoteViewsFactory rows =
            org.robolectric.Robolectric.setupService(ent.feature.evdano.widgets.ContinueWatchingWidgetService.class)
                .onGetViewFactory(new Intent().putExtra("ent.extra.TYPE", (byte) 16));
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        final View row = io.reactivex.rxjava3.core.Single.fromCallable(() -> rows.getViewAt(0))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
            .apply(context, new android.widget.FrameLayout(context));
        assertEquals(context.getString(R.string.format_episode_title, "Episode 1"),
            ((TextView) row.findViewById(android.R.id.title)).getText().toString());
    }
}
