/*
 * Serves the show lists inside watch widgets. onGetViewFactory reads the shelf code, the analytics
 * event name and a skip-first flag from the binding intent and builds a WidgetViewFactory. The
 * factory loads shows in onDataSetChanged, either from the shelves list when the code equals
 * ShelfDetailsData.MAX_SHORT_STRING or from the shelf with that code, and fetches details for any
 * show without thumbnails. getCount, getViewAt and getItemId all shift by one position when
 * skipFirst is set. Each item draws a poster and sets a fill-in intent carrying the show and
 * analytics extras, which is merged into the widget's click template.
 */
package ent.feature.evdano.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.BaseWatchWidgetService;

import app.resources5.DimenRes;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.squareup.picasso.Picasso;

import ent.core.settings.SettingsFragment;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShelfListData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import timber.log.Timber;

public class WatchWidgetService extends BaseWatchWidgetService
{
  @SuppressWarnings("NullAway.Init") public EvdaNoApi api;

  @Override
  public @NonNull RemoteViewsService.RemoteViewsFactory onGetViewFactory( @NonNull Intent intent )
  {
    String code = intent.getStringExtra( "ent.extra.CODE" );
    String eventName = intent.getStringExtra( "ent.extra.EVENT_NAME" );
    boolean skipFirst = intent.getBooleanExtra( "ent.extra.SKIP_FIRST", false );

    // A missing or empty event name falls back to "watch_widget".
    if( StringUtils.isEmpty( eventName ) )
      eventName = "watch_widget";

    return new WidgetViewFactory( this, api, code, eventName, skipFirst );
  }

  public static class WidgetViewFactory implements RemoteViewsService.RemoteViewsFactory
  {
    public final Context context;
    public final EvdaNoApi api;
    public final String code;
    public final String eventName;
    public final boolean skipFirst;
    /**
     * A hex identity hash that tells factory instances apart in the log lines.
     */
    public final String instanceId;
    /**
     * Starts empty, so getCount returns 0 before the first load. It is replaced only by a
     * successful load, and a failed reload keeps the previous list.
     */
    public List<ShowData> shows;

    public WidgetViewFactory( @NonNull Context context, @NonNull EvdaNoApi api, @Nullable String code,
                              @NonNull String eventName, boolean skipFirst )
    {
      this.context = context.getApplicationContext();
      this.api = api;
      this.code = code;
      this.eventName = eventName;
      this.skipFirst = skipFirst;

      this.instanceId = Integer.toHexString( System.identityHashCode( this ) );
      this.shows = Collections.emptyList();
    }

    public Flowable<ShowData> resolveShow( @NonNull ShowData show )
    {
      // Shows that already have thumbnails pass through unchanged. Otherwise details are fetched,
      // and an error completes empty, dropping that one show instead of failing the whole list.
      if( show.hasThumbnails() )
        return Flowable.just( show );
      else
        return api.getShowDetails( show.getUrlPrefix(), show.getId() )
                  .map( ShowWrapper::getShow )
                  .onErrorComplete()
                  .toFlowable();
    }

    public Single<List<ShowData>> loadShows( @NonNull ShelfData shelfData )
    {
      // concatMapEager runs the lookups concurrently but emits their results in source order, so
      // the list keeps the shelf's order.
      return Flowable.fromIterable( shelfData.getShows() )
                .concatMapEager( this::resolveShow )
                .toList();
    }

    @Override
    public void onCreate()
    {
      Timber.d( "%s onCreate()", instanceId );
    }

    @Override
    public void onDataSetChanged()
    {
      Timber.d( "%s onDataSetChanged()", instanceId );

      try
      {
        Single<List<ShowData>> single;
        // Calling equals on the constant works even when the intent carried no code.
        if( ShelfDetailsData.MAX_SHORT_STRING.equals( code ) )
          single = api.getShelves()
                      .map( ShelfListData::getShelf )
                      .flatMap( this::loadShows );
        else
          single = api.getShelf( code ).flatMap( this::loadShows );

        // The framework calls onDataSetChanged off the main thread and expects the work to be done
        // synchronously, so blocking here is acceptable.
        shows = single.blockingGet();
      }
      catch( RuntimeException ex )
      {
        // blockingGet rethrows stream errors as runtime exceptions; after logging, shows keeps its
        // last value.
        Timber.e( ex, "Unable to load shows" );
      }
    }

    @Override
    public void onDestroy()
    {
      Timber.d( "%s onDestroy()", instanceId );
    }

    @Override
    public int getCount()
    {
      Timber.d( "%s getCount()", instanceId );

      int limit = SettingsFragment.getWidgetItemLimit( context );

      // With 5 shows, skipFirst set and a limit of 3, this gives min(4,3)=3. With no shows and
      // skipFirst set, max(-1,0) keeps the count at 0.
      return Math.min( Math.max( shows.size() - (skipFirst ? 1 : 0), 0 ), limit );
    }

    @Override
    public @Nullable RemoteViews getLoadingView()
    {
      return new RemoteViews( context.getPackageName(), Layouts.watch_widget_item_loading );
    }

    @Override
    public @NonNull RemoteViews getViewAt( int position )
    {
      Timber.v( "%s getViewAt(%d)", instanceId, position );

      // The same skip offset as in getItemId, so a position always maps to the same show.
      ShowData show = shows.get( position + (skipFirst ? 1 : 0) );

      RemoteViews views = new RemoteViews( context.getPackageName(), Layouts.watch_widget_item );

      try
      {
        int width = context.getResources().getDimensionPixelSize( DimenRes.widget_show_poster_width );

        // Width is double the poster dimension with height 0 to keep the aspect ratio, and
        // onlyScaleDown leaves smaller images at their own size.
        Bitmap bitmap = Picasso.get()
          .load( show.getImageUrl() )
          .resize( width << 1, 0 )
          .onlyScaleDown()
          .get();
        views.setImageViewBitmap( ViewIds.thumbnail, bitmap );
      }
      catch( IOException ex )
      {
        // A failed download leaves the item without an image instead of failing the whole row.
        views.setImageViewBitmap( ViewIds.thumbnail, null );
      }
      views.setContentDescription( ViewIds.thumbnail, show.getTitle() );

      Bundle params = new Bundle( 2 );
      params.putLong( "content_id", show.getId() );
      params.putCharSequence( "show_name", show.getTitle() );

      Intent fillIn = new Intent();
      fillIn.putExtra( "ent.extra.CONTENT", show );
      fillIn.putExtra( "ent.extra.WIDGET_EVENT_NAME", eventName );
      fillIn.putExtra( "ent.extra.WIDGET_EVENT_PARAMS", params );
      // The tap target is android.R.id.background in the item layout, and these extras are merged
      // into the list's PendingIntent template.
      views.setOnClickFillInIntent( android.R.id.background, fillIn );

      return views;
    }

    @Override
    public int getViewTypeCount()
    {
      return 2;
    }

    @Override
    public long getItemId( int position )
    {
      Timber.v( "%s getItemId(%d)", instanceId, position );
      return shows.get( position + (skipFirst ? 1 : 0) ).getId();
    }

    @Override
    public boolean hasStableIds()
    {
      // Item ids are show ids, so a show keeps the same id across reloads.
      return true;
    }
  }
}
