/*
 * Feeds a RecyclerView with one row per show map, using its show_title, image_name,
 * image_orientation and id values. Rows are inflated from item_show, bound through ButterKnife and
 * titled in upper case, and each gets an image URL picked by orientation. addItems appends only
 * maps not already listed. Tapping a row reveals its border, and 400 ms later the show id and
 * title go to the EntertainmentFragment hosted by MainActivity.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.fragments.EntertainmentFragment;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.FontUtils;

import d.h.a.b.c_2;
import d.h.a.b.d_2;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {

    /**
     * Every holder receives this same list reference, so a click reads the list as it stands when
     * the click happens.
     */
    ArrayList<HashMap<String, String>> items;
	static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView name;

        @BindView(R.id.img_image)
        ImageView image;

        @BindView(R.id.img_border)
        ImageView img_border;

        /**
         * ctx must be the MainActivity that hosts the EntertainmentFragment, because openShow
         * casts it.
         */
        public ViewHolder(View v, Context ctx, ArrayList<HashMap<String, String>> items) {
            super(v);
            ButterKnife.bind(this, v);
            applyTextStyle(ctx, v);
            v.setOnClickListener(view -> onItemClick(ctx, items, view));
        }

        private void onItemClick(Context ctx, ArrayList items, View view) {
            // select the new item
            img_border.setVisibility(View.VISIBLE);
            // The no-argument Handler posts to the looper of the clicking thread, so openShow runs
            // there 400 ms later and the border stays visible in the meantime.
            new Handler().postDelayed(() -> openShow(ctx, items), 400);
        }

        private void openShow(Context ctx, ArrayList items) {
            // Requires a fragment added under the tag EntertainmentFragment in MainActivity's
            // support fragment manager.
            EntertainmentFragment df = (EntertainmentFragment) ((MainActivity) ctx).getSupportFragmentManager().findFragmentByTag("EntertainmentFragment");

            // Passes the map's id and its upper-cased show_title, so both keys must be present.
            df.filterByShow(((HashMap<String, String>) items.get(j())).get("id"), ((HashMap<String, String>) items.get(j())).get("show_title").toUpperCase());
        }
    }

    Context context;
    d_2 imageLoader;
    c_2 imageOptions;

    public ShowAdapter(Context context, ArrayList<HashMap<String, String>> items, d_2 imageLoader, c_2 imageOptions){
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    private static void applyTextStyle(Context ctx, View v) {
        FontUtils.setFont(ctx, v.findViewById(R.id.txt_name), FontUtils.TITLE_FONT);
    }

    /**
     * Appends each map not already present, comparing by content because HashMap.equals matches
     * key/value pairs. For example, existing [A] plus new [A, B] appends only B. An exception ends
     * the loop and is printed, and maps added before it stay in the list.
     */
    public void addItems(ArrayList<HashMap<String, String>> new_items) {
        try {
            for (int i = 0; i < new_items.size(); i++) {
                if (!this.items.contains(new_items.get(i))) {
                    this.items.add(new_items.get(i));
                    l(getItemCount());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).get("show_title").toUpperCase());
        // Sets the placeholder first so a recycled holder never keeps the previous show's image
        // when image_name is empty.
        holder.image.setImageResource(R.drawable.img_placeholder_show);
        if (!items.get(position).get("image_name").isEmpty()) {
            // Orientation "1" picks the 427_240_ prefix and any other value picks 320_240_. For
            // example, image_name x.jpg with orientation 1 gives BASE_URL +
            // entertainment/shows/images/427_240_x.jpg.
            if (items.get(position).get("image_orientation").equals("1")) {
                imageLoader.d(ApiConfig.BASE_URL + "entertainment/shows/images/427_240_" + items.get(position).get("image_name"), holder.image, imageOptions);
            } else {
                imageLoader.d(ApiConfig.BASE_URL + "entertainment/shows/images/320_240_" + items.get(position).get("image_name"), holder.image, imageOptions);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false);
        ViewHolder vh = new ViewHolder(v, context, items);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so onCreateViewHolder never needs to look at viewType.
        return 1;
    }
}
