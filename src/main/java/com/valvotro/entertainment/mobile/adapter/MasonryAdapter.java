/*
 * Feeds a staggered grid of entertainment items: each non-null FeedItem becomes a card with an
 * image, an HTML title, a type color bar and an optional indicator, and a null entry becomes a
 * full-width loading row. buildImageUrl assembles image addresses from the item's imageParams map
 * and type code. The same builder also supplies the image passed along when a special page opens.
 * Taps go through onItemClick to openItem, which picks the target screen from the type code and
 * starts it for a result from the hosting MainActivity. Binding also sends a screen hit and a ping
 * request on every eighth position.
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
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MasonryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a MainActivity, because openItem casts it to start screens for a result.
     */
    public Context context;
    /**
     * Read by position, and null entries stand for loading rows. The field holds the caller's list
     * object, so the caller's later changes show up after a notify.
     */
    private ArrayList<FeedItem> items;
    /**
     * Set from the defaultTracker argument and used for the screen hits sent in onBindViewHolder.
     */
    private Tracker tracker;

    public MasonryAdapter(Context context, ArrayList<FeedItem> list, Tracker analyticsTracker, Tracker defaultTracker) {
        this.context = context;
        this.items = list;
        this.tracker = defaultTracker;
    }

    /**
     * Maps a type code to the folder segment of an image URL. Any other code, including "16",
     * yields an empty segment.
     */
    private String getTypePath(String type) {
        switch (type) {
            case "0": //ARTICLE
                return "entertainment/articles/";
            case "1": //GALLERY
                return "entertainment/gallery/";
            case "2": //VIDEOS
                return "entertainment/videos/images/";
        }
        return "";
    }

    /**
     * Special pages ("16") share the article blue, and unknown codes fall back to white.
     */
    private int getTypeColor(String type) {
        switch (type) {
            case "0":
            case "16":
                return R.color.ent_blue_articles;
            case "1":
                return R.color.ent_red_photos;
            case "2":
                return R.color.ent_purple_videos;
            default:
                return R.color.white;
        }
    }

    /**
     * The clicked view is not used; only the position captured at bind time decides what opens.
     */
    private void onItemClick(int position, View view) {
        openItem(position);
    }

    /**
     * Each intent carries the item id, the site and a "from" tag. Request codes are 3330 for
     * articles, 1110 for galleries and 2220 for both videos and special pages. Any other type code
     * opens nothing.
     */
    private void openItem(int position) {
        Log.e("item", String.valueOf(this.items.get(position).label));
        if (items.size() > 0) {
            switch (items.get(position).type) {
                case "0": //ARTICLE
                    Intent articleIntent = new Intent(context, ArticlesContent.class);
                    articleIntent.putExtra("id", items.get(position).id);
                    articleIntent.putExtra("site", "entertainment");
                    articleIntent.putExtra("from", "entertainment");
                    MainActivity act = (MainActivity) context;
                    act.startActivityForResult(articleIntent, 3330);
                    break;
                case "1": //GALLERY
                    Intent galleryIntent = new Intent(context, GalleryContentv2.class);
                    galleryIntent.putExtra("id", items.get(position).id);
                    galleryIntent.putExtra("site", "entertainment");
                    // The gallery opens at its first image.
                    galleryIntent.putExtra("last_focused", 0);
                    galleryIntent.putExtra("from", "entertainment");
                    MainActivity main = (MainActivity) context;
                    main.startActivityForResult(galleryIntent, 1110);
                    break;
                case "2": //VIDEOS
                    Intent videoIntent = new Intent(context, VideosContentv2.class);
                    videoIntent.putExtra("id", items.get(position).id);
                    videoIntent.putExtra("site", "entertainment");
                    videoIntent.putExtra("from", "entertainment");
                    MainActivity mainvid = (MainActivity) context;
                    mainvid.startActivityForResult(videoIntent, 2220);
                    break;
                case "16": //SPECIAL PAGE
                    Intent intent = new Intent(context, ActivityWebView.class);
                    // The page address is the site root joined with the item's relative path.
                    String url = ApiConfig.SITE_URL + items.get(position).path;
                    intent.putExtra("id", items.get(position).id);
                    intent.putExtra("title", items.get(position).title);
                    intent.putExtra("url", url);
                    intent.putExtra("type", "16");
                    // This case runs only for type "16", so buildImageUrl takes its special-pages
                    // branch here.
                    intent.putExtra("image", buildImageUrl(items.get(position).imageParams.get("url"),
                            items.get(position).imageParams.get("orientation"),
                            items.get(position).imageParams.get("position"),
                            items.get(position).imageParams.get("percentage"),
                            items.get(position).type,
                            items.get(position).imageName));

                    intent.putExtra("from", "entertainment");
                    MainActivity mainv = (MainActivity) context;
                    mainv.startActivityForResult(intent, 2220);
                    break;
                default:
                    break;
            }
        }else{
            Log.e("DEBUG_items", "0");
        }
    }

    /**
     * Type "16" returns early. Otherwise, position and percentage both "0" select the original
     * file, and any other crop uses 427_240_ for orientation "1" and 320_240_ for the rest.
     * Example: type "2", orientation "1", position "3" gives IMAGE_URL +
     * "entertainment/videos/images/427_240_" + file name. For these types, orientation, position
     * and percentage must be non-null because equals is called on them.
     */
    private String buildImageUrl(String imgUrl, String orientation, String position, String percentage, String type, String height) {
        String imageUrl = "";

        if (type.equals("16")) {
            imageUrl = ApiConfig.IMAGE_URL;
            Log.e("SP", imageUrl + getTypePath(type) + "320_240_" + imgUrl);
            // getTypePath("16") is empty, so the result is IMAGE_URL +
            // "entertainment/special_pages/320_240_" + file name.
            imageUrl = imageUrl + "entertainment/special_pages/" + getTypePath(type) + "320_240_" + imgUrl;
            return imageUrl;
        }

        if (position.equals("0") && percentage.equals("0")) {
            imageUrl = ApiConfig.IMAGE_URL + getTypePath(type) + "original/" + imgUrl;
        } else {
            if (orientation.equals("1")) {
                imageUrl =ApiConfig.IMAGE_URL + getTypePath(type) + "427_240_" + imgUrl;
            } else {
                imageUrl =ApiConfig.IMAGE_URL + getTypePath(type) + "320_240_" + imgUrl;
            }
        }

        return imageUrl;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means a content card and 1 a loading row for a null slot; onCreateViewHolder and
        // onBindViewHolder branch on these two values.
        return (items.get(position) != null) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (getItemViewType(i)) {
            case 0:
                EntListViewHolder vItem = (EntListViewHolder) holder;

                //CHECK IF IMAGE PARAMS IS EMPTY
                if(items.get(i).imageParams.size() == 0){
                    // Without params no URL can be built, so the placeholder is set directly.
                    vItem.img_image.setImageResource(R.drawable.img_placeholder);
                }else{
                    RequestCreator img =Picasso.get()
                            .load(buildImageUrl(items.get(i).imageParams.get("url"),
                            items.get(i).imageParams.get("orientation"),
                            items.get(i).imageParams.get("position"),
                            items.get(i).imageParams.get("percentage"),
                            items.get(i).type,
                            items.get(i).imageName)
                );
                    // The placeholder shows while loading and stays if the download fails.
                    img.placeholder(R.drawable.img_placeholder);
                    img.error(R.drawable.img_placeholder);
                    img.into(vItem.img_image);
                }

                // Only the exact string "1" shows the indicator. The GONE branch is needed because
                // holders are reused.
                if (items.get(i).showIndicator.equals("1")) {
                    vItem.container_indicator.setVisibility(View.VISIBLE);
                } else{
                    vItem.container_indicator.setVisibility(View.GONE);
                }

                // A title that fails to parse, such as a null one, leaves the text empty instead
                // of crashing the bind.
                try {
                    vItem.txt_title.setText(Html.fromHtml(items.get(i).title));
                } catch (Exception ex) {
                    vItem.txt_title.setText("");
                }

                vItem.view_type.setBackgroundResource(getTypeColor(items.get(i).type));
                // The lambda captures i, the position at bind time, and openItem uses it to look
                // up the item.
                vItem.itemView.setOnClickListener(view -> onItemClick(i, view));

                break;

            case 1:
                // The cast assumes a StaggeredGridLayoutManager; full span stretches the loading
                // row across all columns.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                break;
        }

        // Runs for positions 0, 8, 16 and so on, and again each time one of them is rebound, for
        // example when scrolling back. Each such bind sends one screen hit and starts one new ping
        // task.
        if(i%8==0){
            Log.e("Entertainment_items",i + "");
            AppUtils.trackScreen(tracker, "/entertainment/?android", "Example Network Entertainment - Online Home of Example Shows and Stars", context);
            AlexaPingTask alexaPingTask = new AlexaPingTask();
            alexaPingTask.execute(ApiConfig.ALEXA_URL + "entertainment" + "/?" + "alexa");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder vh;
        View itemView;

        // i is the view type from getItemViewType: 0 inflates a card, and any other value the
        // loading layout.
        switch (i) {
            case 0:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_entertainment, viewGroup, false);
                vh = new EntListViewHolder(itemView);
                break;
            default:
                View v7 = LayoutInflater.from(context).inflate(R.layout.item_loading, viewGroup, false);
                vh = new LoadingViewHolder(v7);
                break;
        }
        return vh;
    }


    //ItemListViewHolder classes
    static class EntListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_indicator)
        RelativeLayout container_indicator;
        @BindView(R.id.img_image)
        ImageView img_image;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.view_type)
        View view_type;

        public EntListViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from the item view through the matching binding
            // class.
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Has no fields, since binding only changes its layout params.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
