/*
 * Runs as a WorkManager job that rebuilds a continue-watching home-screen widget for one widget
 * id. doWork reads the current selection once from the injected holder and reads the widget's size
 * list from its options. It then builds one RemoteViews per size through buildViews, which picks
 * an empty, small, medium or large layout using dp thresholds of 180 and 250. Each layout binds
 * its list to a RemoteViewsService through an intent whose data URI encodes the intent itself.
 * Every layout shares a click template from createPendingIntent, and the large layout also loads
 * the next show's artwork synchronously with Picasso. nextRequestCode keeps static state across
 * calls, so each PendingIntent gets its own request code.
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
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.widget.RemoteViewsFactory;
import app.widget.WidgetSupport;

import app.analytics.WidgetSizes;

import app.resources5.DimenRes;
import app.resources5.Layouts;
import app.resources5.StringIds;
import app.resources5.ViewIds;

import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.EpisodeListActivity;

import java.io.IOException;
import java.util.List;

import kotlin.Pair;

import app.records.RecordIds;

import app.display.DisplayUtils;

public class ContinueWatchingWidgetWorker extends Worker
{
  /**
   * Supplies the selection read at the start of doWork, and loads the show and episode pair shown
   * by the large layout.
   */
  public final @NonNull ContentSelectionHolder source;

  public ContinueWatchingWidgetWorker( @NonNull Context context, @NonNull WorkerParameters parameters, @NonNull ContentSelectionHolder source )
  {
    super( context, parameters );
    this.source = source;
  }

  /**
   * Used only when the selection is empty; the size alone decides between a bare message and a
   * message plus a featured list.
   */
  public final RemoteViews buildEmptyViews( @NonNull SizeF size )
  {
    Context context = getApplicationContext();

    CharSequence title = context.getText( StringIds.label_continue_watching_widget );

    RemoteViews views = new RemoteViews( context.getPackageName(), Layouts.watch_widget );
    views.setTextViewText( android.R.id.title, title );
    views.setViewVisibility( android.R.id.message, View.VISIBLE );

    // && binds tighter than ||, so this reads: height under 180, or (width under 180 and height
    // under 250). For example, 170x200 shows the bare message, while 170x300 falls to the else
    // branch because 300 is not under 250.
    if( size.getHeight() < 180.f || size.getWidth() < 180.f && size.getHeight() < 250.f )
    {
      views.setTextViewText( android.R.id.message, context.getText( StringIds.msg_continue_watching_empty ) );
      views.setViewVisibility( ViewIds.container, View.GONE );
    }
    else
    {
      int message;
      // A short message is used when either side is under 250, the long one only when both sides
      // are at least 250: 200x300 gives the short text and 260x260 the long one.
      if( size.getWidth() < 250.f || size.getHeight() < 250.f )
        message = StringIds.msg_continue_watching_empty_with_featured;
      else
        message = StringIds.msg_continue_watching_empty_with_featured_long;

      views.setTextViewText( android.R.id.message, context.getText( message ) );
      views.setViewVisibility( ViewIds.container, View.VISIBLE );

      Intent intent = new Intent( context, WatchWidgetService.class );
      // WatchWidgetService compares CODE against this same constant and, on a match, loads from
      // the shelves list instead of one named shelf.
      intent.putExtra( "ent.extra.CODE", ShelfDetailsData.MAX_SHORT_STRING );
      intent.putExtra( "ent.extra.EVENT_NAME", "continue_watching_widget" );
      // Intent equality ignores extras, so the intent is written into its own data URI; without
      // this, list intents that differ only in extras could be matched to an existing factory.
      intent.setData( Uri.parse( intent.toUri( Intent.URI_INTENT_SCHEME ) ) );
      views.setRemoteAdapter( android.R.id.list, intent );
      views.setEmptyView( android.R.id.list, android.R.id.progress );
      // With a null pair, the template carries no show extras; each list item's fill-in intent
      // supplies them when tapped.
      views.setPendingIntentTemplate( android.R.id.list, createPendingIntent( context, null ) );
    }
    return views;
  }

  /**
   * At 250dp or taller, the next episode is drawn as a header above the list, and the same flag
   * goes to the list service as SKIP_FIRST.
   */
  public final RemoteViews buildLargeViews( @NonNull SizeF size, @NonNull Pair<ShowData,EpisodeData> next ) throws IOException
  {
    Context context = getApplicationContext();

    boolean skip = size.getHeight() >= 250.f;

    Intent intent = new Intent( context, ContinueWatchingWidgetService.class );
    intent.putExtra( "ent.extra.TYPE", (byte)16 );
    intent.putExtra( "ent.extra.SKIP_FIRST", skip );
    intent.setData( Uri.parse( intent.toUri( Intent.URI_INTENT_SCHEME ) ) );

    RemoteViews views = new RemoteViews( context.getPackageName(), Layouts.binge_large_widget );
    if( skip )
    {
      // bindEpisode blocks on image downloads, and its IOException propagates to doWork, which
      // then reports failure.
      bindEpisode( views, size, next );

      PendingIntent contentIntent = createPendingIntent( context, next );
      views.setOnClickPendingIntent( ViewIds.show_thumbnail_centered, contentIntent );
    }
    else
    {
      // Shorter sizes hide the header views and clear their bitmaps, so these RemoteViews carry no
      // image for them.
      views.setViewVisibility( ViewIds.show_thumbnail, View.GONE );
      views.setViewVisibility( ViewIds.show_thumbnail_centered, View.GONE );
      views.setViewVisibility( ViewIds.show_title, View.GONE );
      views.setImageViewBitmap( ViewIds.show_thumbnail, null );
      views.setImageViewBitmap( ViewIds.show_thumbnail_centered, null );
    }
    views.setRemoteAdapter( android.R.id.list, intent );
    // This layout falls back to android.R.id.empty while the list has no items, where the other
    // layouts show android.R.id.progress.
    views.setEmptyView( android.R.id.list, android.R.id.empty );
    views.setPendingIntentTemplate( android.R.id.list, createPendingIntent( context, null ) );
    return views;
  }

  public final RemoteViews buildMediumViews( @NonNull SizeF size )
  {
    Context context = getApplicationContext();

    // Only reached from buildViews when the width is under 250dp and the small-layout test failed;
    // the width alone then picks the type byte.
    byte type = (byte)(size.getWidth() < 180.f ? 53 : 63);

    Intent intent = new Intent( context, ContinueWatchingWidgetService.class );
    intent.putExtra( "ent.extra.TYPE", type );
    intent.setData( Uri.parse( intent.toUri( Intent.URI_INTENT_SCHEME ) ) );

    RemoteViews views = new RemoteViews( context.getPackageName(), Layouts.binge_medium_widget );
    views.setRemoteAdapter( android.R.id.list, intent );
    views.setEmptyView( android.R.id.list, android.R.id.progress );
    views.setPendingIntentTemplate( android.R.id.list, createPendingIntent( context, null ) );
    return views;
  }

  @Override
  public @NonNull Result doWork()
  {
    // Read once so that every size built in this run reflects the same selection.
    RecordIds selection = source.getSelection();

    Context context = getApplicationContext();
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance( context );

    Data inputData = getInputData();
    int appWidgetId = inputData.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID );

    // The pre-S branch reads index 0 unchecked, so this list must hold at least one size.
    List<SizeF> sizes = WidgetSizes.getWidgetSizes( appWidgetManager.getAppWidgetOptions( appWidgetId ) );
    try
    {
      RemoteViews views;
      if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
      {
        // On Android 12 and newer, one RemoteViews per reported size is built and combined by
        // RemoteViewsFactory.create.
        ArrayMap<SizeF,RemoteViews> viewMap = new ArrayMap<>( sizes.size() );
        for( SizeF size : sizes )
          viewMap.put( size, buildViews( selection, size ) );

        WidgetSupport.init();
        views = RemoteViewsFactory.create( viewMap );
      }
      else
      {
        // Older versions take the first size as landscape and the second as portrait, and reuse
        // the landscape views when only one size is reported.
        RemoteViews landscape = buildViews( selection, sizes.get( 0 ) );
        RemoteViews portrait = sizes.size() > 1 ? buildViews( selection, sizes.get( 1 ) ) : landscape;
        views = new RemoteViews( landscape, portrait );
      }

      appWidgetManager.updateAppWidget( appWidgetId, views );
      // The layout update alone does not refresh list contents; this call tells the list adapter
      // behind android.R.id.list to reload its data.
      appWidgetManager.notifyAppWidgetViewDataChanged( appWidgetId, android.R.id.list );

      return Result.success();
    }
    catch( IOException|RuntimeException ex )
    {
      // Image I/O errors and any runtime error end the run as a failure, and the widget keeps its
      // previous views.
      Timber.e( ex, "Unable to update widget" );
      return Result.failure();
    }
  }

  public final RemoteViews buildViews( RecordIds selection, SizeF size ) throws IOException
  {
    // An empty selection always yields the empty layout, whatever the size, and nothing is loaded.
    if( selection.isEmpty() )
      return buildEmptyViews( size );

    float width = size.getWidth();
    float height = size.getHeight();
    // The ratio is compared against two targets below: 0.5714286 for narrow portrait sizes and
    // 240/180 (about 1.333) for short landscape sizes, each with a 0.125 tolerance.
    float ratio = width / height;
    Timber.d( "Width: %f, Height: %f, Ratio: %f", width, height, ratio );

    // Narrow portrait or short landscape sizes get the small layout.
    if( width < 180.f && (Math.abs( ratio - 0.5714286f ) <= 0.125f || height < 250.f) ||
        height < 180.f && (Math.abs( ratio - (240.f / 180.f) ) <= 0.125f || width < 250.f) )
      return buildSmallViews( size );

    // Worked cases: 170x300 has ratio 0.567, within 0.125 of 0.571, so it is small. 170x400 has
    // ratio 0.425, outside the tolerance and not under 250 high, so it lands here as medium.
    // 240x170 has ratio 1.41, within the tolerance, so it is small. 300x170 has ratio 1.76 and is
    // 300 wide, so it goes on to large.
    if( width < 250.f )
      return buildMediumViews( size );

    // Only the first selected id is loaded; an IOException from the holder propagates to doWork.
    Pair<ShowData,EpisodeData> pair = source.loadShowWithEpisodes( selection.get( 0 ) );
    return buildLargeViews( size, pair );
  }

  public final RemoteViews buildSmallViews( SizeF size )
  {
    Context context = getApplicationContext();
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // The casts truncate the pixel values, and the list service receives them as WIDTH and HEIGHT.
    int width = (int)DisplayUtils.toPixels( size.getWidth(), displayMetrics );
    int height = (int)DisplayUtils.toPixels( size.getHeight(), displayMetrics );

    Intent intent = new Intent( context, ContinueWatchingWidgetService.class );
    intent.putExtra( "ent.extra.TYPE", (byte)80 );
    intent.putExtra( "ent.extra.WIDTH", width );
    intent.putExtra( "ent.extra.HEIGHT", height );
    intent.setData( Uri.parse( intent.toUri( Intent.URI_INTENT_SCHEME ) ) );

    RemoteViews views = new RemoteViews( context.getPackageName(), Layouts.binge_small_widget );
    views.setRemoteAdapter( android.R.id.list, intent );
    views.setEmptyView( android.R.id.list, android.R.id.progress );
    views.setPendingIntentTemplate( android.R.id.list, createPendingIntent( context, null ) );
    return views;
  }

  /**
   * Expects a freshly built large layout. The image height is always three quarters of 250dp,
   * whatever the widget width. Picasso's get() downloads synchronously, which works here because
   * Worker runs off the main thread.
   */
  public final void bindEpisode( RemoteViews views, SizeF size, Pair<ShowData,EpisodeData> pair ) throws IOException
  {
    Context context = getApplicationContext();

    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int thumbnailWidth = (int)DisplayUtils.toPixels( size.getWidth(), displayMetrics );
    int width = (int)DisplayUtils.toPixels( 250.f, displayMetrics );
    int radius = context.getResources().getDimensionPixelSize( DimenRes.widget_background_radius );
    RoundedCornersTransformation corners =
      new RoundedCornersTransformation( radius, 0, RoundedCornersTransformation.CornerType.TOP );
    // Transformations run in the order added, so the wide path blurs the image first and rounds
    // its top corners afterwards.
    BlurTransformation contexts = new BlurTransformation( context );

    // The blurred backdrop with a centred 250dp banner is used only when the widget is wider than
    // 250dp plus both corner radii. For example, at density 2 with a 16px radius the threshold is
    // 500+32=532px, so a 300dp (600px) widget takes this path.
    if( thumbnailWidth >= width + (radius << 1) )
    {
      Bitmap show = Picasso.get()
        .load( pair.getFirst().getThumbnailUrl() )
        .resize( thumbnailWidth, (int)((width / 4.f) * 3.f) )
        .centerCrop()
        .transform( contexts )
        .transform( corners )
        .get();
      views.setImageViewBitmap( ViewIds.show_thumbnail, show );

      Bitmap banner = Picasso.get()
        .load( pair.getFirst().getThumbnailUrl() )
        .resize( width, (int)((width / 4.f) * 3.f) )
        .centerCrop()
        .get();
      views.setImageViewBitmap( ViewIds.show_thumbnail_centered, banner );
    }
    else
    {
      Bitmap show = Picasso.get()
        .load( pair.getFirst().getThumbnailUrl() )
        .resize( thumbnailWidth, (int)((width / 4.f) * 3.f) )
        .centerCrop()
        .transform( corners )
        .get();
      views.setImageViewBitmap( ViewIds.show_thumbnail, show );
      // Narrow widgets get one rounded, unblurred thumbnail, and the centred banner is cleared.
      views.setImageViewBitmap( ViewIds.show_thumbnail_centered, null );
    }

    String title = context.getString( StringIds.format_episode_title, pair.getSecond().getTitle() );
    views.setTextViewText( ViewIds.show_title, title );

    views.setViewVisibility( ViewIds.show_thumbnail, View.VISIBLE );
    views.setViewVisibility( ViewIds.show_thumbnail_centered, View.VISIBLE );
    views.setViewVisibility( ViewIds.show_title, View.VISIBLE );
  }

  public static @NonNull PendingIntent createPendingIntent( @NonNull Context context,
                                                           @Nullable Pair<ShowData,EpisodeData> pair )
  {
    // The back stack puts the app's own launcher entry, marked with a deep-link id, beneath the
    // episode list, so Back from the list returns into the app.
    TaskStackBuilder stack = TaskStackBuilder.create( context );

    Intent home = new Intent( Intent.ACTION_MAIN );
    home.addCategory( Intent.CATEGORY_LAUNCHER );
    home.setPackage( context.getPackageName() );
    home.putExtra( "ent.extra.DEEP_LINK_ID", ViewIds.dl_full_eps );
    stack.addNextIntent( home );

    Intent intent = new Intent( context, EpisodeListActivity.class );
    // A null pair builds a list-wide template; a non-null pair builds a direct launch for one
    // episode, with analytics parameters.
    if( pair != null )
    {
      ShowData show = pair.getFirst();
      EpisodeData episode = pair.getSecond();

      Bundle params = new Bundle( 3 );
      params.putLong( "content_id", episode.getId() );
      params.putCharSequence( "content_title", episode.getTitle() );
      params.putCharSequence( "show_name", show.getTitle() );

      intent.putExtra( "ent.extra.CONTENT", show );
      intent.putExtra( "ent.extra.EPISODE", episode );
      intent.putExtra( "ent.extra.WIDGET_EVENT_NAME", "continue_watching_widget" );
      intent.putExtra( "ent.extra.WIDGET_EVENT_PARAMS", params );
    }
    stack.addNextIntent( intent );

    // An uptime-based request code, advanced when two calls share a millisecond, keeps each
    // PendingIntent distinct, so a later one does not overwrite an earlier one's extras.
    // FLAG_MUTABLE lets fill-in intents add extras to the template.
    int requestCode = nextRequestCode();

    return stack.getPendingIntent( requestCode, PendingIntent.FLAG_MUTABLE );
  }

  /**
   * Starts one below the uptime at class load, so the first call normally keeps its own uptime as
   * its code.
   */
  private static int lastRequestCode = (int)SystemClock.uptimeMillis() - 1;

  /**
   * Synchronized because the counter is static and shared. Two calls at uptime 5000 return 5000
   * and 5001, and a third call at 5001 returns 5002.
   */
  private static synchronized int nextRequestCode()
  {
    int code = (int)SystemClock.uptimeMillis();
    // Comparing by difference rather than by value stays correct when the truncated uptime wraps
    // past Integer.MAX_VALUE.
    if( code - lastRequestCode <= 0 )
      code = lastRequestCode + 1;
    lastRequestCode = code;
    return code;
  }
}
