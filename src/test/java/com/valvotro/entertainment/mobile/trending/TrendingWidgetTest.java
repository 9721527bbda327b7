/*
 * Drives the trending widget's parts directly. The first test writes a feed into a served folder,
 * builds TrendingWidgetService with an intent shaped like the provider's, and reads the rows its
 * RemoteViewsFactory returns. It calls the factory in the host's order: onCreate, then
 * onDataSetChanged and getViewAt on another thread. The second test places a widget through
 * Robolectric's AppWidgetManager shadow. It then checks the list view the layout holds and the
 * unique WorkManager job scheduled for updates.
 */
package com.valvotro.entertainment.mobile.trending;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetService;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** Trending widget: its service lists the shown trending stories, no more than the widget item limit. */
@RunWith(RobolectricTestRunner.class)
public class TrendingWidgetTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rowsAreTheShownStoriesUpToTheLimit() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        // Four stories, one with status 0: the shown ones are ids 1, 3 and 4, and with a limit of
        // two only 1 and 3 become rows.
        AppHarness.write(content, "www.news-site.example/widgets/trending/trending_widget", "["
            + "{\"id\":1,\"title\":\"First\",\"url\":\"a/1\",\"type\":\"article\",\"section\":\"Showbiz\",\"section_id\":14,\"status\":1},"
            + "{\"id\":2,\"title\":\"Hidden\",\"url\":\"a/2\",\"type\":\"article\",\"section\":\"Showbiz\",\"section_id\":14,\"status\":0},"
            + "{\"id\":3,\"title\":\"Third\",\"url\":\"a/3\",\"type\":\"video\",\"section\":\"Style\",\"section_id\":21,\"status\":1},"
            + "{\"id\":4,\"title\":\"Fourth\",\"url\":\"a/4\",\"type\":\"gallery\",\"section\":\"Style\",\"section_id\":21,\"status\":1}]");
        final Application app = RuntimeEnvironment.getApplication();
        // The providers are started before the service is created, because the service runs inside
        // the app.
        AppHarness.startProviders();
        // as the settings screen stores it
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("widget_item_limit", 2).commit();

        // the intent TrendingWidgetProvider.onUpdate gives the widget's list
        final Intent intent = new Intent(app, TrendingWidgetService.class);
        // The intent's own contents, encoded as an intent: URI, become its data, so two such
        // intents with different contents do not compare equal.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        final TrendingWidgetService service = Robolectric.buildService(TrendingWidgetService.class, intent).create().get();
        final RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(intent);
        // onCreate must run before onDataSetChanged, as the widget host calls them.
        rows.onCreate();
        // the widget host calls the factory on a binder thread, not the main one
        final RemoteViews[] row = new RemoteViews[1];
        final Thread binder = new Thread(() -> {
            rows.onDataSetChanged();
            row[0] = rows.getViewAt(1);
        });
        binder.start();
        // join() waits for the thread to end, so row[0] is set and visible here.
        binder.join();

        assertEquals(2, rows.getCount());
        // Row 1 is id 3, because the hidden id 2 was left out: 1, 3.
        assertEquals(3, rows.getItemId(1));
        // Applying the RemoteViews inflates a real view, so the title text can be read.
        final TextView title = row[0].apply(app, new FrameLayout(app)).findViewById(android.R.id.title);
        assertEquals("Third", title.getText().toString());
    }

    @Test
    public void placedWidgetIsBackedByTheServiceAndRefreshedByItsWorker() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        AppHarness.startProviders();

        // the home screen places the widget: its provider's onUpdate fills it
        final android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(app);
        // Creating the widget runs the provider's onUpdate for the new id.
        final int id = org.robolectric.Shadows.shadowOf(widgets).createWidget(
            com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetProvider.class, com.valvotro.entertainment.mobile.R.layout.trending_widget);

        // The placed widget's list slot must be a ListView for the service's rows to back it.
        assertEquals(android.widget.ListView.class, org.robolectric.Shadows.shadowOf(widgets).getViewFor(id).findViewById(android.R.id.list).getClass());
        // Exactly one WorkInfo under the unique name shows the refresh job was scheduled once;
        // get() blocks until the future is done.
        assertEquals(1, androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("updateTrendingWidgets").get().size());
    }
}
