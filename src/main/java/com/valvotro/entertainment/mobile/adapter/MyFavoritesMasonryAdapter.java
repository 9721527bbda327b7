/*
 * Lays out feed items as cards in a staggered grid and opens the matching detail screen when a
 * card is tapped. A null entry in the item list marks a loading row: getItemViewType reports it as
 * type 1, onCreateViewHolder inflates a loading layout for it, and onBindViewHolder stretches it
 * across every column. A real item gets an image URL built from its image map and type, a title
 * parsed as HTML, and a colored bar chosen by type. Binding a position divisible by eight also
 * sends a screen view and a ping request. Taps rely on the context being MainActivity.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.activities.ActivityWebView;
import com.valvotro.entertainment.mobile.activities.ArticlesContent;
import com.valvotro.entertainment.mobile.activities.GalleryContentv2;
import com.valvotro.entertainment.mobile.activities.VideosContentv2;
import com.valvotro.entertainment.mobile.model.feed.FeedItem;
import com.valvotro.entertainment.mobile.utils.AlexaPingTask;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.google.android.gms.analytics.g_2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyFavoritesMasonryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so entries the owner adds or removes appear once the adapter is notified;
     * null entries stand for loading rows.
     */
    private ArrayList<FeedItem> items;
    public Context context;
    /**
     * Only the constructor's last argument is kept here; the third one is not stored.
     */
    private g_2 analyticsTracker;

    public MyFavoritesMasonryAdapter(Context context, ArrayList<FeedItem> items, g_2 mTracker, g_2 analyticsTracker) {
        this.items = items;
        this.context = context;
        this.analyticsTracker = analyticsTracker;
    }


    /**
     * Maps an item type to its folder in the image path: "0" articles, "1" gallery and "2" video
     * images. Any other type, including "16", adds nothing.
     */
    private String getFolderPrefix(String type) {
        switch (type) {
            case "0":
                return "entertainment/articles/";
            case "1":
                return "entertainment/gallery/";
            case "2":
                return "entertainment/videos/images/";
            default:
                return "";
        }
    }

    /**
     * Picks the color of the type bar. Articles ("0") and special pages ("16") share the blue, and
     * unknown types fall back to white.
     */
    private int getTypeColor(String type) {
        switch (type) {
            case "0":
                return R.color.ent_blue_articles;
            case "1":
                return R.color.ent_red_photos;

            case "2":
                return R.color.ent_purple_videos;

            case "16":
                return R.color.ent_blue_articles;
            default:
                return R.color.white;
        }
    }

    /**
     * Row holder for a real feed item; ButterKnife fills the annotated fields when the holder is
     * constructed.
     */
    static class EntListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_image)
        ImageView img_image;

        @BindView(R.id.container_indicator)
        RelativeLayout container_indicator;

        @BindView(R.id.txt_title)
        TextView txt_title;

        @BindView(R.id.view_type)
        View view_type;

        public EntListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the loading row. It binds no views, and onBindViewHolder only widens it.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is type 1 (loading row) and anything else is type 0; onCreateViewHolder
        // depends on these two values.
        return items.get(position) == null ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EntListViewHolder) {
            EntListViewHolder featuredHolder = (EntListViewHolder) holder;

            Log.e("TIME_STAMP", "EntItem @ Position: " + position + " has publish_timestamp: " + items.get(position).publishTimestamp);


            // An item with an empty image map gets the placeholder directly, because buildImageUrl
            // reads its values from that map.
            if (items.get(position).image.size() == 0) {
                featuredHolder.img_image.setImageResource(R.drawable.img_placeholder);
            } else {
                Picasso.get()
                        .load(buildImageUrl(items.get(position).image.get("url"), items.get(position).image.get("orientation"), items.get(position).image.get("position"), items.get(position).image.get("percentage"), items.get(position).type, items.get(position).site))
                        .n(R.drawable.img_placeholder)
                        .e(R.drawable.img_placeholder)
                        .into(featuredHolder.img_image);
            }

            // Only the exact string "1" shows the indicator overlay. The indicator must not be
            // null, or equals throws here.
            if (items.get(position).indicator.equals("1")) {
                featuredHolder.container_indicator.setVisibility(View.VISIBLE);
            } else {
                featuredHolder.container_indicator.setVisibility(View.GONE);
            }

            // If HTML parsing of the title throws, the title is cleared so that binding still
            // completes.
            try {
                featuredHolder.txt_title.setText(Html.fromHtml(items.get(position).title));
            } catch (Exception ex) {
                featuredHolder.txt_title.setText("");
            }

            // The bar's background is set on every bind, so a recycled row never keeps the
            // previous item's color.
            featuredHolder.view_type.setBackgroundResource(getTypeColor(items.get(position).type));


            // Click Listeners
            featuredHolder.itemView.setOnClickListener(view -> onItemClick(position, view));


        } else if (holder instanceof LoadingViewHolder) {
            // The loading row spans every column of the grid. The cast assumes a
            // StaggeredGridLayoutManager is attached.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }


        // TRACK EVERY 8th POSITION
        if ((position % 8) == 0) {

            // This block runs for loading rows as well, at positions 0, 8, 16 and so on. It runs
            // again each time such a position is rebound while scrolling.
            Log.e("Entertainment_items", position + "");


            // Sends the fixed entertainment home screen view through the stored tracker.
            AppUtils.trackScreenView(analyticsTracker, "/entertainment/?android", "GMA Entertainment - Online Home of Kapuso Shows and Stars", context);


            // ALEXA RANK TRACKING
            AlexaPingTask alexaPingTask = new AlexaPingTask();
            // Each ping creates a new task aimed at the base URL plus entertainment/?alexa.
            alexaPingTask.execute(ApiConfig.BASE_URL + "entertainment/?alexa");


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the full card layout; any other value, which here can only be 1, gets the
        // loading layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment, parent, false);
            return new EntListViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Called by the listener set in onBindViewHolder, with the position captured when the row was
     * bound.
     */
    private void onItemClick(int position, View v) {
        openItem(position);
    }

    /**
     * Opens the detail screen for the item's type through startActivityForResult on MainActivity,
     * so the context must be that activity. Request codes are 3330 for articles, 1110 for
     * galleries, and 2220 for both videos and special pages. Types other than "0", "1", "2" and
     * "16" open nothing.
     */
    private void openItem(int position) {
        Log.e("item", String.valueOf(items.get(position).label));
        if (items.size() > 0) {

            switch (items.get(position).type) {
                case "0":
                    // Open Article
                    Intent openArticlesIntent = new Intent(context, ArticlesContent.class);
                    openArticlesIntent.putExtra("id", items.get(position).id);
                    openArticlesIntent.putExtra("site", "entertainment");
                    openArticlesIntent.putExtra("from", "my_favorites");

                    ((MainActivity) context).startActivityForResult(openArticlesIntent, 3330);
                    break;
                case "1":
                    // Open Gallery
                    Intent openGalleryIntent = new Intent(context, GalleryContentv2.class);
                    openGalleryIntent.putExtra("id", items.get(position).id);
                    openGalleryIntent.putExtra("site", "entertainment");
                    openGalleryIntent.putExtra("last_focused", 0);
                    openGalleryIntent.putExtra("from", "my_favorites");

                    ((MainActivity) context).startActivityForResult(openGalleryIntent, 1110);

                    break;
                case "2":
                    // Open Video
                    Intent openVideoIntent = new Intent(context, com.valvotro.entertainment.mobile.activities.VideosContentv2.class);
                    openVideoIntent.putExtra("id", items.get(position).id);
                    openVideoIntent.putExtra("site", "entertainment");
                    openVideoIntent.putExtra("from", "my_favorites");

                    ((MainActivity) context).startActivityForResult(openVideoIntent, 2220);

                    break;
                case "16":
                    // Open Special Page
                    Intent openSpecialPage = new Intent(context, ActivityWebView.class);
                    // The page address is WEB_URL followed by the slug. The card's image URL is
                    // passed along as the image extra.
                    String url = ApiConfig.WEB_URL + items.get(position).slug;

                    openSpecialPage.putExtra("id", items.get(position).id);
                    openSpecialPage.putExtra("title", items.get(position).title);
                    openSpecialPage.putExtra("url", url);
                    openSpecialPage.putExtra("type", "16");

                    openSpecialPage.putExtra("image", buildImageUrl(items.get(position).image.get("url"), items.get(position).image.get("orientation"), items.get(position).image.get("position"), items.get(position).image.get("percentage"), items.get(position).type, items.get(position).site));
                    openSpecialPage.putExtra("from", "my_favorites");
                    ((MainActivity) context).startActivityForResult(openSpecialPage, 2220);
                    break;
            }
        } else {
            Log.e("DEBUG_items", "0");
        }

    }

    /**
     * Builds the card image URL from IMAGE_BASE_URL, a type folder, a size prefix and the file
     * name given as base.
     */
    private String buildImageUrl(String base, String orientation, String position, String percentage, String categoryID, String site) {

        // Type "16" has no folder in getFolderPrefix. Its path is therefore always
        // entertainment/special_pages/320_240_ plus the file name, whatever the orientation.
        if (categoryID.equals("16")) {
            String sp = ApiConfig.IMAGE_BASE_URL;
            Log.e("SP", sp + getFolderPrefix(categoryID) + "320_240_" + base);
            return ApiConfig.IMAGE_BASE_URL + "entertainment/special_pages/" + getFolderPrefix(categoryID) + "320_240_" + base;
        }


        // Position and percentage both "0" select the unresized image; for example, type "1" with
        // base "a.jpg" gives entertainment/gallery/original/a.jpg after the base URL. Both values
        // must be non-null at this point.
        if (position.equals("0") && percentage.equals("0")) {
            return ApiConfig.IMAGE_BASE_URL + getFolderPrefix(categoryID) + "original/" + base;
        }


        // Otherwise orientation "1" picks the 427_240_ variant and any other value the 320_240_
        // one. For example, an article with orientation "1" gives entertainment/articles/427_240_
        // plus the file name.
        if (orientation.equals("1")) {
            return ApiConfig.IMAGE_BASE_URL + getFolderPrefix(categoryID) + "427_240_" + base;
        } else {
            return ApiConfig.IMAGE_BASE_URL + getFolderPrefix(categoryID) + "320_240_" + base;
        }


    }
}
