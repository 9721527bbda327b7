/*
 * Supplies the rows of the continue-watching collection widgets. onGetViewFactory picks a factory
 * from the intent's type extra. Every factory shares BaseWidgetFactory, which takes a snapshot of
 * the selection in onDataSetChanged, caps the row count with a settings limit, loads the show and
 * episode for each position, and attaches a click fill-in intent. Subclasses differ only in item
 * layout, image source, image size and title treatment. Each image is fetched synchronously with
 * Picasso's get() on the factory thread, and an IOException leaves the image view cleared rather
 * than failing the row.
 */
package ent.feature.evdano.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources5.AttrRes;
import app.resources5.DimenRes;
import app.resources5.Layouts;
import app.resources5.StringIds;
import app.resources5.StyleRes;
import app.resources5.ViewIds;

import com.squareup.picasso.Picasso;

import timber.log.Timber;
import ent.core.settings.SettingsFragment;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;
import com.google.android.material.color.MaterialColors;
import app.di.retained.DependencyGraph;
import kotlin.Pair;
import app.records.RecordIds;
import com.squareup.picasso.Transformation;

import java.util.Objects;

import java.io.IOException;

public class ContinueWatchingWidgetService extends RemoteViewsService
{
    /**
     * Looked up through DependencyGraph so every factory reads the same ContentSelectionHolder.
     */
    public interface WidgetProviderSource
    {
        ContentSelectionHolder getSelectionHolder();
    }

    public abstract static class BaseWidgetFactory implements RemoteViewsFactory
    {
        /**
         * Wrapped in the widget theme so theme attributes resolved in highlightTitle, such as
         * scrimBackground, come from that theme.
         */
        public final Context context;
        public final ContentSelectionHolder selectionHolder;
        /**
         * Stays null until onDataSetChanged runs, so getCount, getItemId and getViewAt depend on
         * that having happened first; it is replaced on each data change.
         */
        public RecordIds records;
        public final String logTag;

        public BaseWidgetFactory(Context context)
        {
            this.context = new ContextThemeWrapper(context, StyleRes.WidgetTheme);
            this.selectionHolder = DependencyGraph.get(context, WidgetProviderSource.class).getSelectionHolder();
            // The hex identity hash tells factory instances apart in the logs, since the host can
            // create several.
            logTag = Integer.toHexString(System.identityHashCode(this));
            Timber.d("%s %s constructed", logTag, getClass().getSimpleName());
        }

        public CharSequence highlightTitle(CharSequence title)
        {
            title = Objects.toString(title).replace('\u00A0', ' ');
            SpannableString result = new SpannableString(title);
            // The span covers the whole title. If the theme does not resolve the attribute, the
            // colour falls back to 0, which is fully transparent.
            result.setSpan(new BackgroundColorSpan(MaterialColors.getColor(context, AttrRes.scrimBackground, 0)), 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result;
        }

        /**
         * Must return a fresh RemoteViews whose layout contains android.R.id.background, because
         * getViewAt attaches the click fill-in to that view.
         */
        public abstract RemoteViews buildViews(ShowData show, EpisodeData episode);

        @Override
        public int getCount()
        {
            Timber.d("%s getCount()", logTag);
            int limit = SettingsFragment.getWidgetItemLimit(context);
            // For example, 12 records with a limit of 5 shows 5 rows; with 3 records it shows 3.
            return Math.min(records.size(), limit);
        }

        @Override
        public long getItemId(int position)
        {
            Timber.d("%s getItemId(%d)", logTag, position);
            return records.getId(position);
        }

        @Override
        public RemoteViews getViewAt(int position)
        {
            Timber.d("%s getViewAt(%d)", logTag, position);
            // The lookup is synchronous and done for every row the host asks for, by the record ID
            // at this position.
            Pair<ShowData, EpisodeData> data = selectionHolder.loadShowWithEpisodes(records.getId(position));
            ShowData show = data.getFirst();
            EpisodeData episode = data.getSecond();

            RemoteViews views = buildViews(show, episode);

            // The capacity of 3 matches the three analytics entries put below.
            Bundle eventParams = new Bundle(3);
            eventParams.putLong("content_id", episode.getId());
            eventParams.putCharSequence("content_title", episode.getTitle());
            eventParams.putCharSequence("show_name", show.getTitle());

            Intent onClick = new Intent();

            onClick.putExtra("ent.extra.CONTENT", show);

            onClick.putExtra("ent.extra.EPISODE", episode);
            onClick.putExtra("ent.extra.WIDGET_EVENT_NAME", "continue_watching_widget");
            onClick.putExtra("ent.extra.WIDGET_EVENT_PARAMS", eventParams);

            // The fill-in extras are merged into the collection's pending-intent template when the
            // row's background view is clicked.
            views.setOnClickFillInIntent(android.R.id.background, onClick);

            return views;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2;
        }

        @Override
        public boolean hasStableIds()
        {
            // IDs come from the record IDs, so the host can match rows across data changes.
            return true;
        }

        @Override
        public void onCreate()
        {
            Timber.d("%s onCreate()", logTag);
        }

        @Override
        public void onDataSetChanged()
        {
            Timber.d("%s onDataSetChanged()", logTag);
            // Takes a new snapshot; counts and positions refer to it until the next change.
            records = selectionHolder.getSelection();
        }

        @Override
        public void onDestroy()
        {
            Timber.d("%s onDestroy()", logTag);
        }
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent)
    {
        // Missing extras fall back to -1 or false. A missing or unrecognized type returns null, so
        // no factory is served. Width and height are used only by the small factory, and skipFirst
        // only by the large one.
        byte itemType = intent.getByteExtra("ent.extra.TYPE", (byte) -1);
        int itemWidth = intent.getIntExtra("ent.extra.WIDTH", -1);
        int itemHeight = intent.getIntExtra("ent.extra.HEIGHT", -1);
        boolean skipFirst = intent.getBooleanExtra("ent.extra.SKIP_FIRST", false);

        switch (itemType)
        {
            case 16:
                return new LargeWidgetFactory(this, skipFirst);

            case 53:
                return new MediumPosterWidgetFactory(this);

            case 63:
                return new MediumThumbWidgetFactory(this);

            case 80:
                return new SmallWidgetFactory(this, itemWidth, itemHeight);

            default:
                return null;
        }
    }

    public static class LargeWidgetFactory extends BaseWidgetFactory
    {
        /**
         * Shifts every host position by one, so host row 0 shows record 1.
         */
        public final boolean skipFirst;

        public LargeWidgetFactory(Context context, boolean skipFirst)
        {
            super(context);
            this.skipFirst = skipFirst;
        }

        @Override
        public RemoteViews buildViews(ShowData show, EpisodeData episode)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.binge_large_widget_item);

            try {
                // The thumbnail is loaded at its full size, with no resize.
                Bitmap bitmap = Picasso.get()
                        .load(show.getThumbnailUrl())
                        .get();
                views.setImageViewBitmap(ViewIds.thumbnail, bitmap);
            }
            catch (IOException ex)
            {
                views.setImageViewBitmap(ViewIds.thumbnail, null);
            }

            // The episode title is inserted into a formatted string resource instead of getting
            // the highlight span.
            views.setTextViewText(android.R.id.title, context.getString(StringIds.format_episode_title, episode.getTitle()));

            return views;
        }

        @Override
        public int getCount()
        {
            // The max with 0 keeps the count from going negative. For example, 5 records and
            // skipFirst give 4 rows; 0 records give max(-1, 0) = 0.
            return Math.max(super.getCount() - (skipFirst ? 1 : 0), 0);
        }

        @Override
        public long getItemId(int position)
        {
            // The offset is applied before the base lookup, so the IDs stay aligned with the rows
            // getViewAt returns.
            return super.getItemId(position + (skipFirst ? 1 : 0));
        }

        @Override
        public RemoteViews getLoadingView()
        {
            return new RemoteViews(context.getPackageName(), Layouts.binge_large_widget_item_loading);
        }

        @Override
        public RemoteViews getViewAt(int position)
        {
            // The base getViewAt reads records.getId itself rather than calling getItemId, so the
            // offset is added exactly once here.
            return super.getViewAt(position + (skipFirst ? 1 : 0));
        }
    }

    public static class MediumPosterWidgetFactory extends BaseWidgetFactory
    {
        public MediumPosterWidgetFactory(Context context)
        {
            super(context);
        }

        @Override
        public RemoteViews buildViews(ShowData show, EpisodeData episode)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.binge_medium_widget_poster_item);

            try {
                // Doubles the poster width dimension, for example 80 px to 160 px. resize(width,
                // 0) keeps the aspect ratio, and onlyScaleDown leaves smaller images at their own
                // size.
                int width = context.getResources().getDimensionPixelSize(DimenRes.widget_show_poster_width) << 1;
                Bitmap bitmap = Picasso.get()
                        .load(show.getImageUrl())
                        .resize(width, 0)
                        .onlyScaleDown()
                        .get();
                views.setImageViewBitmap(ViewIds.thumbnail, bitmap);
            }
            catch (IOException ex)
            {
                views.setImageViewBitmap(ViewIds.thumbnail, null);
            }

            views.setTextViewText(android.R.id.title, highlightTitle(episode.getTitle()));

            return views;
        }

        @Override
        public RemoteViews getLoadingView()
        {
            return new RemoteViews(context.getPackageName(), Layouts.binge_medium_widget_poster_item_loading);
        }
    }

    public static class MediumThumbWidgetFactory extends BaseWidgetFactory
    {
        public MediumThumbWidgetFactory(Context context)
        {
            super(context);
        }

        @Override
        public RemoteViews buildViews(ShowData show, EpisodeData episode)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.binge_medium_widget_thumb_item);

            try {
                // Same sizing as the poster factory, but based on the thumbnail width dimension
                // and the thumbnail URL.
                int width = context.getResources().getDimensionPixelSize(DimenRes.widget_show_thumb_width) << 1;
                Bitmap bitmap = Picasso.get()
                        .load(show.getThumbnailUrl())
                        .resize(width, 0)
                        .onlyScaleDown()
                        .get();
                views.setImageViewBitmap(ViewIds.thumbnail, bitmap);
            }
            catch (IOException ex)
            {
                views.setImageViewBitmap(ViewIds.thumbnail, null);
            }

            views.setTextViewText(android.R.id.title, highlightTitle(episode.getTitle()));

            return views;
        }

        @Override
        public RemoteViews getLoadingView()
        {
            return new RemoteViews(context.getPackageName(), Layouts.binge_medium_widget_thumb_item_loading);
        }
    }

    public static class SmallWidgetFactory extends BaseWidgetFactory
    {
        public final Transformation cornerTransform;
        public final int width;
        public final int height;
        /**
         * Only width strictly less than height counts as portrait; a square cell such as 120x120
         * is treated as landscape.
         */
        public final boolean portrait;

        public SmallWidgetFactory(Context context, int width, int height)
        {
            super(context);
            this.width = width;
            this.height = height;
            portrait = width < height;

            Resources resources = context.getResources();
            int cornerRadius = resources.getDimensionPixelSize(DimenRes.widget_background_radius);
            // The corner radius matches the widget background radius, with a margin of 0, so the
            // image corners follow the widget's.
            cornerTransform = new jp.wasabeef.picasso.transformations.RoundedCornersTransformation(cornerRadius, 0);
        }

        @Override
        public RemoteViews buildViews(ShowData show, EpisodeData episode)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.binge_small_widget_item);

            try {
                // Portrait cells use the show image URL and landscape cells use the thumbnail URL.
                String imageUrl = portrait ? show.getImageUrl() : show.getThumbnailUrl();
                Bitmap bitmap = Picasso.get()
                        .load(imageUrl)
                        .resize(width, height)
                        .centerCrop()
                        .transform(cornerTransform)
                        .get();
                views.setImageViewBitmap(ViewIds.thumbnail, bitmap);
            }
            catch (IOException ex)
            {
                views.setImageViewBitmap(ViewIds.thumbnail, null);
            }

            views.setTextViewText(android.R.id.title, highlightTitle(episode.getTitle()));
            // Calls TextView.setLines through RemoteViews: 5 lines in a portrait cell, where there
            // is more height, and 3 otherwise.
            views.setInt(android.R.id.title, "setLines", portrait ? 5 : 3);

            return views;
        }

        @Override
        public RemoteViews getLoadingView()
        {
            return new RemoteViews(context.getPackageName(), Layouts.binge_small_widget_item_loading);
        }
    }
}
