/*
 * Supplies the rows of the trending widget list. onGetViewFactory gives each list a factory
 * holding the current trendingApi. The factory loads items synchronously in onDataSetChanged and
 * drops those that ItemFilter matches. getViewAt then builds one row per item with a Picasso
 * thumbnail, a section color, the title and a click fill-in intent. getCount caps the rows at the
 * user's widget item limit.
 */
package com.valvotro.entertainment.mobile.trending.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valvotro.entertainment.mobile.trending.api.TrendingApi;
import com.valvotro.entertainment.mobile.trending.api.TrendingItemData;
import com.squareup.picasso.Picasso;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import ent.core.settings.SettingsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.article.ArticleUtils;

import timber.log.Timber;
import widget.BaseRemoteViewsService;
import widget.ItemFilter;

public class TrendingWidgetService extends BaseRemoteViewsService {

    // Set from outside this class
    public TrendingApi trendingApi;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The factory keeps trendingApi as it is at this call, so the field must be set first;
        // with a null api each load throws, is logged, and leaves the list as it was.
        return new TrendingViewsFactory(this, trendingApi);
    }

    public static class TrendingViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        public final String instanceId;
        public final Context context;
        public final TrendingApi api;

        public List<TrendingItemData> items;

        public TrendingViewsFactory(Context context, TrendingApi api) {
            this.context = context.getApplicationContext();
            this.api = api;
            // Hex identity hash tags the log lines, so separate factory instances can be told
            // apart.
            this.instanceId = Integer.toHexString(System.identityHashCode(this));
            // Starting empty makes getCount return 0, which shows the empty view until the first
            // load succeeds.
            this.items = Collections.emptyList();
        }

        @Override
        public void onCreate() {
            Timber.d("%s onCreate()", instanceId);
        }

        @Override
        public void onDataSetChanged() {
            Timber.d("%s onDataSetChanged()", instanceId);
            try {
                // blockingGet waits on this thread; if it throws, items keeps the previous list.
                // removeIf then filters the returned list in place.
                items = api.getTrending().blockingGet();
                items.removeIf(new ItemFilter());
            } catch (RuntimeException e) {
                Timber.e(e, "Unable to load trending data");
            }
        }

        @Override
        public void onDestroy() {
            Timber.d("%s onDestroy()", instanceId);
        }

        @Override
        public int getCount() {
            Timber.d("%s getCount()", instanceId);
            int limit = SettingsFragment.getWidgetItemLimit(context);
            // For example, 25 items with a limit of 10 gives 10 rows, and 3 items gives 3 rows.
            return Math.min(items.size(), limit);
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Timber.d("%s getViewAt(%d)", instanceId, position);
            TrendingItemData item = items.get(position);

            RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.trending_widget_item);

            try {
                // Picasso's get() loads synchronously, which is allowed because factory calls run
                // off the main thread; on an IOException the thumbnail is cleared.
                Bitmap thumbnail = Picasso.get()
                        .load(item.getThumbnailUrl())
                        .get();
                views.setImageViewBitmap(ViewIds.thumbnail, thumbnail);
            } catch (IOException e) {
                views.setImageViewBitmap(ViewIds.thumbnail, null);
            }
            int sectionColor = 0;
            // Section id 14 gets the app primary color, and every other section gets the lifestyle
            // color.
            if(item.getSectionId() == 14){
                sectionColor = context.getResources().getColor(ColorResources.app_primary_color);
            }else{
                sectionColor = context.getResources().getColor(ColorResources.lifestyle_primary_color);
            }

            views.setTextColor(ViewIds.section, sectionColor);
            views.setTextViewText(ViewIds.section, item.getSection());
            views.setTextViewText(android.R.id.title, item.getTitle());

            // Fill-in intent for the item click, tagged with the widget event
            Bundle eventParams = new Bundle(2);
            eventParams.putLong("content_id", item.getId());
            eventParams.putCharSequence("content_title", item.getTitle());

            // The share intent becomes the fill-in for the provider's launcher template, and the
            // extras tag the click with the widget event name and its id and title.
            Intent shareIntent = ArticleUtils.buildShareIntent(context, item);
            shareIntent.putExtra("ent.extra.WIDGET_EVENT_NAME", "trending_widget");
            shareIntent.putExtra("ent.extra.WIDGET_EVENT_PARAMS", eventParams);
            views.setOnClickFillInIntent(android.R.id.background, shareIntent);

            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return new RemoteViews(context.getPackageName(), LayoutIds.trending_widget_item_loading);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int position) {
            Timber.d("%s getItemId(%d)", instanceId, position);
            TrendingItemData item = items.get(position);
            // Ids come from the items themselves, matching hasStableIds returning true.
            return item.getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
