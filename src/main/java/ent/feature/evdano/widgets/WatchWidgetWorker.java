/*
 * A WorkManager job that rebuilds one home-screen widget showing a shelf of shows. doWork reads
 * the widget id and its reported sizes, then builds RemoteViews for each size through
 * buildRemoteViews. Each layout points its list at WatchWidgetService for the chosen shelf. For
 * sizes of at least 250x250 dp it also fetches the shelf's first show over the network and loads
 * its artwork with Picasso in bindShowArtwork. All fetching is blocking, so it relies on the
 * worker's background thread, and any failure ends the job with Result.failure.
 */
package ent.feature.evdano.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.SizeF;
import android.view.View;

import app.display.DisplayUtils;
import android.widget.RemoteViews;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.WidgetSizes;
import timber.log.Timber;
import app.resources5.DimenRes;
import app.resources5.Layouts;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.widget.RemoteViewsFactory;
import app.widget.WatchWidgetPrefs;
import app.widget.WidgetSupport;

import com.squareup.picasso.Picasso;

import androidx.core.app.TaskStackBuilder;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShelfListData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;
import ent.feature.evdano.inside.EpisodeListActivity;

import java.util.Objects;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public class WatchWidgetWorker extends Worker {
   /**
    * Per-widget preferences supplying the shelf code and label, looked up by widget id.
    */
   public final WatchWidgetPrefs shelves;
   public final EvdaNoApi api;

   public WatchWidgetWorker(Context context, WorkerParameters params, WatchWidgetPrefs shelves, EvdaNoApi api) {
      super(context, params);
      this.shelves = shelves;
      this.api = api;
   }

   /**
    * Builds a two-step back stack: the app's launcher activity carrying a deep-link id, then the
    * episode list. With null content the episode intent carries no show extras; that form is the
    * list's click template.
    */
   public static PendingIntent buildContentIntent(Context context, ShowData content) {
      TaskStackBuilder tasks = TaskStackBuilder.create(context);
      Intent home = new Intent(Intent.ACTION_MAIN);
      home.addCategory(Intent.CATEGORY_LAUNCHER);
      home.setPackage(context.getPackageName());
      home.putExtra("ent.extra.DEEP_LINK_ID", ViewIds.dl_full_eps);
      tasks.addNextIntent(home);
      Intent launchIntent = new Intent(context, EpisodeListActivity.class);
      if (content != null) {
         Bundle widgetParams = new Bundle(2);
         widgetParams.putLong("content_id", content.getId());
         widgetParams.putCharSequence("show_name", content.getTitle());
         launchIntent.putExtra("ent.extra.CONTENT", content);
         launchIntent.putExtra("ent.extra.WIDGET_EVENT_NAME", "watch_widget");
         launchIntent.putExtra("ent.extra.WIDGET_EVENT_PARAMS", widgetParams);
      }

      tasks.addNextIntent(launchIntent);
      // A fresh request code per call keeps PendingIntents apart, because Android matches them
      // ignoring extras and would otherwise reuse one holding another show's extras.
      int requestCode = (int)SystemClock.uptimeMillis();
      // The template must stay mutable so fill-in intents from list items can be merged into it at
      // click time.
      return tasks.getPendingIntent(requestCode, PendingIntent.FLAG_MUTABLE);
   }

   /**
    * Uses the first show of the shelf; an empty list makes get(0) throw, which doWork catches as a
    * failure. Shows lacking thumbnails are refetched in full to obtain them.
    */
   public Single<ShowData> loadFirstShow(ShelfData shelf) {
      ShowData show = shelf.getShows().get(0);
      return show.hasThumbnails() ? Single.just(show) : this.api.getShowDetails(show.getUrlPrefix(), show.getId()).map(ShowWrapper::getShow);
   }

   private RemoteViews buildRemoteViews(int appWidgetId, SizeF size) throws IOException {
      Context context = this.getApplicationContext();
      // Falls back to the default code and the label "Full Episodes" when the preferences hold
      // nothing for this widget.
      String shelfCode = Objects.toString(this.shelves.getCode(appWidgetId), ShelfDetailsData.MAX_SHORT_STRING);
      String shelfName = Objects.toString(this.shelves.getLabel(appWidgetId), "Full Episodes");
      String title = context.getString(StringIds.format_watch_widget, shelfName);
      // Only widgets of at least 250x250 dp show the artwork of the first show
      boolean large = size.getWidth() >= 250.0F && size.getHeight() >= 250.0F;
      Intent intent = new Intent(context, WatchWidgetService.class);
      intent.putExtra("ent.extra.CODE", shelfCode);
      intent.putExtra("ent.extra.SKIP_FIRST", large);
      // Storing the intent's own URI as its data makes intents with different extras compare
      // unequal, so each shelf gets its own adapter binding.
      intent.setData(Uri.parse(intent.toUri(1)));
      RemoteViews view = new RemoteViews(context.getPackageName(), Layouts.watch_widget);
      if (large) {
         ShowData content;
         // The default code reads the shelf from the shelf list, while any other code fetches that
         // shelf by name. An error from the blocking call is rethrown and ends in Result.failure.
         if (ShelfDetailsData.MAX_SHORT_STRING.equals(shelfCode)) {
            content = this.api.getShelves().map(ShelfListData::getShelf).flatMap(this::loadFirstShow).blockingGet();
         } else {
            content = this.api.getShelf(shelfCode).flatMap(this::loadFirstShow).blockingGet();
         }

         this.bindShowArtwork(view, size, content);
         PendingIntent pending = buildContentIntent(context, content);
         view.setOnClickPendingIntent(app.resources5.ViewIds.show_thumbnail_centered, pending);
      } else {
         // Small layouts hide the artwork views and clear their bitmaps.
         view.setViewVisibility(app.resources5.ViewIds.show_thumbnail, View.GONE);
         view.setViewVisibility(app.resources5.ViewIds.show_thumbnail_centered, View.GONE);
         view.setViewVisibility(app.resources5.ViewIds.show_title, View.GONE);
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail, null);
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail_centered, null);
      }

      view.setTextViewText(android.R.id.title, title);
      view.setRemoteAdapter(android.R.id.list, intent);
      view.setEmptyView(android.R.id.list, android.R.id.progress);
      view.setPendingIntentTemplate(android.R.id.list, buildContentIntent(context, null));
      return view;
   }

   @Override
   public Result doWork() {
      Context context = this.getApplicationContext();
      AppWidgetManager manager = AppWidgetManager.getInstance(context);
      // A missing id falls back to INVALID_APPWIDGET_ID.
      int appWidgetId = this.getInputData().getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
      Bundle options = manager.getAppWidgetOptions(appWidgetId);
      List<SizeF> widgetSizes = WidgetSizes.getWidgetSizes(options);

      try {
         Object views;
         // On Android 12 and later the launcher picks the layout per size. Each size is built
         // separately, so several large sizes each repeat the network fetch.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            androidx.collection.ArrayMap<SizeF, RemoteViews> responsiveViews = new androidx.collection.ArrayMap<>(widgetSizes.size());
            Iterator<SizeF> widgetSizeIterator = widgetSizes.iterator();

            while(widgetSizeIterator.hasNext()) {
               SizeF widgetSize = widgetSizeIterator.next();
               RemoteViews singleSizeViews = this.buildRemoteViews(appWidgetId, widgetSize);
               responsiveViews.put(widgetSize, singleSizeViews);
            }

            WidgetSupport.init();
            views = RemoteViewsFactory.create(responsiveViews);
         } else {
            // An empty size list throws here and is reported as a failure. A single size is reused
            // for both orientations.
            RemoteViews smallViews = this.buildRemoteViews(appWidgetId, widgetSizes.get(0));
            RemoteViews largeViews;
            if (widgetSizes.size() > 1) {
               largeViews = this.buildRemoteViews(appWidgetId, widgetSizes.get(1));
            } else {
               largeViews = smallViews;
            }

            // This constructor shows the first views in landscape and the second in portrait.
            views = new RemoteViews(smallViews, largeViews);
         }

         manager.updateAppWidget(appWidgetId, (RemoteViews)views);
         // Tells the list's adapter to reload its items for the new layout.
         manager.notifyAppWidgetViewDataChanged(appWidgetId, android.R.id.list);
         return Result.success();
      } catch (IOException | RuntimeException ex) {
         Timber.e(ex, "Unable to update widget");
         return Result.failure();
      }
   }

   private void bindShowArtwork(RemoteViews view, SizeF size, ShowData content) throws IOException {
      Context context = this.getApplicationContext();
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Width follows the widget, but height is fixed at 250 dp, and images use three quarters of
      // it. For example, at density 2 this is 500 px tall, so images are 375 px.
      int fullWidth = (int) DisplayUtils.toPixels(size.getWidth(), metrics);
      int fullHeight = (int) DisplayUtils.toPixels(250.0F, metrics);
      int cornerRadius = context.getResources().getDimensionPixelSize(DimenRes.widget_background_radius);
      // Rounds only the top corners, with no margin.
      jp.wasabeef.picasso.transformations.RoundedCornersTransformation corner = new jp.wasabeef.picasso.transformations.RoundedCornersTransformation(cornerRadius, 0, jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType.TOP);
      jp.wasabeef.picasso.transformations.BlurTransformation offset = new jp.wasabeef.picasso.transformations.BlurTransformation(context);
      // With density 2, a 16 px radius and a 260 dp (520 px) width, 520 < 32 + 500, so one cropped
      // image is used. A 300 dp (600 px) width instead gets a blurred 600x375 backdrop plus a
      // sharp 500x375 centred image.
      if (fullWidth < (cornerRadius << 1) + fullHeight) {
         // Picasso's get() loads synchronously and throws IOException on failure, which is
         // acceptable only because workers run off the main thread.
         Bitmap thumbnail = Picasso.get().load(content.getThumbnailUrl()).resize(fullWidth, (int) (fullHeight / 4.0F * 3.0F)).centerCrop().transform(corner).get();
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail, thumbnail);
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail_centered, null);
      } else {
         Bitmap bitmap = Picasso.get().load(content.getThumbnailUrl()).resize(fullWidth, (int) (fullHeight / 4.0F * 3.0F)).centerCrop().transform(offset).transform(corner).get();
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail, bitmap);
         Bitmap centeredBitmap = Picasso.get().load(content.getThumbnailUrl()).resize(fullHeight, (int) (fullHeight / 4.0F * 3.0F)).centerCrop().get();
         view.setImageViewBitmap(app.resources5.ViewIds.show_thumbnail_centered, centeredBitmap);
      }

      view.setTextViewText(app.resources5.ViewIds.show_title, content.getTitle());
      // This undoes the hiding done for small layouts.
      view.setViewVisibility(app.resources5.ViewIds.show_thumbnail, View.VISIBLE);
      view.setViewVisibility(app.resources5.ViewIds.show_thumbnail_centered, View.VISIBLE);
      view.setViewVisibility(app.resources5.ViewIds.show_title, View.VISIBLE);
   }
}
