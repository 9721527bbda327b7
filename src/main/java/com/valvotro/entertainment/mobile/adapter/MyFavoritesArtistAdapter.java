/*
 * Shows a searchable list of artists as rows with picture, name and star, keeping up to four
 * favorites at the top under a "My Favorites" header and the rest under "Artists". Two lists drive
 * it: allArtists holds everything loaded and displayedArtists holds what is on screen. They start
 * as the same list object and separate once filterArtists assigns new lists. Favorite state lives
 * in the hosting MainActivity, which is stored statically and queried on each bind and toggle. A
 * star tap goes through onStarClicked and, after a delay, toggleFavorite, which regroups and
 * re-sorts the rows. While a search is active, addArtists is ignored and headers are not drawn.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MyFavoritesArtistAdapter extends RecyclerView.Adapter<MyFavoritesArtistAdapter.ViewHolder> {

    @SuppressLint("StaticFieldLeak")
    static MainActivity mainActivity;

    /**
     * True while a query of three or more characters filters the list. Being static, it is shared
     * across instances.
     */
    static boolean searchActive;
    @SuppressLint("StaticFieldLeak")
    static Context context;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;

    ArrayList<HashMap<String, String>> allArtists;
    /**
     * Rows in display order. A single map with a "no_artist" key stands for the no-results
     * message.
     */
    ArrayList<HashMap<String, String>> displayedArtists;


    public MyFavoritesArtistAdapter(Context context, ArrayList<HashMap<String, String>> artistList, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
        MyFavoritesArtistAdapter.context = context;
        // The cast requires the context to be a MainActivity.
        MyFavoritesArtistAdapter.mainActivity = (MainActivity) context;
        // Both fields hold the caller's list object, so until a filter runs, a change through
        // either field shows in both.
        displayedArtists = artistList;
        allArtists = artistList;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        loadFavorites();
    }

    /**
     * Appends artists not already displayed. Equality is by map contents, so a repeated artist map
     * is skipped.
     */
    public void addArtists(ArrayList<HashMap<String, String>> addArtists) {
        if (searchActive) return;             //Guard-clause: if user is searching, DO NOT allow adding of items to list

        ArrayList<HashMap<String, String>> favoritesList = mainActivity.getFavoriteArtists();

        try {
            for (int i = 0; i < addArtists.size(); i++) {
                HashMap<String, String> item = addArtists.get(i);

                // Skipped while both fields are the same list, because the add below would
                // otherwise insert the item twice.
                if (allArtists != displayedArtists && !allArtists.contains(item)) {
                    allArtists.add(item);
                }

                if (!displayedArtists.contains(item)) {
                    displayedArtists.add(item);

                    // For a favorite, set replaces the row at index getFavoriteCount() with this
                    // item, and the copy appended above also stays at the end.
                    if (favoritesList.contains(item)) {
                        displayedArtists.set(getFavoriteCount(), item);
                    }
                    notifyItemInserted(getItemCount());
                }
            }

            Log.e("ARTIST: ", "add() this.artist" + displayedArtists.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The count comes from MainActivity, not from this adapter's lists.
     */
    private int getFavoriteCount() {
        return mainActivity.getFavoritesCount();
    }

    /**
     * Rows are reused, so every bind starts with all four section views hidden.
     */
    private void hideSections(ViewHolder holder) {
        holder.sectionFavMessage.setVisibility(View.GONE);
        holder.sectionFav.setVisibility(View.GONE);
        holder.sectionArtist.setVisibility(View.GONE);
        holder.sectionArtistMessage.setVisibility(View.GONE);
    }

    private boolean isFavoritesFull() {
        // Matches the "/4" shown in the favorites header.
        int maxFavorites = 4;
        return getFavoriteCount() >= maxFavorites;
    }

    /**
     * Adds or removes currentArtist as a favorite, then rebuilds the order with favorites first
     * and the rest sorted by name. prefsArtist is the favorites list captured when the row was
     * bound. Example: rows [A, B, C] with no favorites and C starred: prefs becomes [C], C leaves
     * the rows, favorites go in front giving [C, A, B], and rows from index 1 are sorted.
     */
    private void toggleFavorite(ArrayList prefsArtist, HashMap currentArtist) {
        //Hide soft keyboard
        View view = mainActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (prefsArtist.contains(currentArtist)) {
            // The local lists change only when MainActivity reports success.
            boolean isRemove = mainActivity.removeFavorite(currentArtist);
            if (isRemove) {
                Log.e("REMOVE", (String) currentArtist.get("id"));
                prefsArtist.remove(currentArtist);
                // Removes the remaining favorites so the addAll below can put them back on top
                // without duplicates. The artist just removed stays among the ordinary rows and is
                // sorted with them.
                displayedArtists.removeAll(prefsArtist);
            }
        } else {

            // The cap is checked only when adding; removal works at any count.
            if (isFavoritesFull()) {
                Toast.makeText(context, "Maximum Allowed Favorites Reached.", Toast.LENGTH_SHORT).show();
                return;
            }

            boolean isAdded = mainActivity.addFavorite(currentArtist);
            if (isAdded) {
                Log.e("ADD", (String) currentArtist.get("id"));
                prefsArtist.add(currentArtist);
                displayedArtists.remove(currentArtist);
                displayedArtists.removeAll(prefsArtist);
            }
        }
        displayedArtists.addAll(0, prefsArtist);

        Log.e("prefsArtist", "size: " + prefsArtist.size());

        // Only rows after the favorites are sorted. Math.min keeps the start index in range when
        // fewer rows than favorites are displayed.
        Collections.sort(displayedArtists.subList(Math.min(prefsArtist.size(), displayedArtists.size()), displayedArtists.size()), new ArtistNameComparator());

        notifyDataSetChanged();
        // Ends any search and empties the activity's search box.
        searchActive = false;

        mainActivity.txtSearch.setText("");
    }

    /**
     * The name color changes at once as feedback. The toggle runs 400 ms later on a Handler bound
     * to the thread that handled the click.
     */
    private void onStarClicked(ViewHolder holder, ArrayList prefsArtist, HashMap currArtist, View v) {
        holder.name.setTextColor(context.getResources().getColor(R.color.ent_artist_name_pressed));
        new Handler().postDelayed(() -> toggleFavorite(prefsArtist, currArtist), 400);
    }

    /**
     * Called from the constructor; since allArtists is the same list at that point, it is
     * reordered as well.
     */
    private void loadFavorites() {
        //Bring stored favorite artists to top of list
        ArrayList<HashMap<String, String>> favoritesList = mainActivity.getFavoriteArtists();
        // Removing first keeps favorites from appearing twice once they are inserted at index 0.
        displayedArtists.removeAll(favoritesList);
        displayedArtists.addAll(0, favoritesList);
    }

    @Override
    public int getItemCount() {
        return displayedArtists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so the position argument of onCreateViewHolder actually
        // receives this value and is ignored.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_artist, parent, false);

        // The row is inflated with the parent's context, but the holder sizes its image and sets
        // its fonts from the stored static context.
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        hideSections(holder);

        // The no-results placeholder hides the artist widgets and shows only its message.
        if (displayedArtists.get(position).get("no_artist") != null) {
            holder.image.setVisibility(View.GONE);
            holder.btnStar.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);

            holder.sectionArtistMessage.setText(displayedArtists.get(position).get("no_artist"));
            holder.sectionArtistMessage.setVisibility(View.VISIBLE);
        } else {
            // Headers are drawn only for the unfiltered list, where row positions line up with the
            // favorites count.
            if (!searchActive) {
                bindSections(holder, position);
            }
            bindImage(holder, position);
            bindName(holder, position);
            bindStar(holder, position);
        }
    }


    private void bindImage(ViewHolder holder, int position) {
        holder.image.setVisibility(View.VISIBLE);
        // The placeholder is set first so a reused row never shows the previous artist's picture
        // while loading or when there is no image.
        holder.image.setImageResource(R.drawable.my_fav_artist_placeholder);

        if (!displayedArtists.get(position).get("image_name").isEmpty()) {
            imageLoader.displayImage(displayedArtists.get(position).get("image_name"), holder.image, imageOptions);
        }
    }

    private void bindName(ViewHolder holder, int position) {
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(displayedArtists.get(position).get("artist"));
    }

    private void bindSections(ViewHolder holder, int position) {
        int favCount = getFavoriteCount();

        //FAVORITES SECTION
        if (position == 0) {
            // Example: with two favorites the header reads "My Favorites (2/4)".
            holder.sectionFav.setText("My Favorites (" + favCount + "/4)");
            holder.sectionFav.setVisibility(View.VISIBLE);

            //FAVORITES MESSAGE
            if (favCount == 0) {
                holder.sectionFavMessage.setVisibility(View.VISIBLE);

                // The run of spaces leaves room for the star image, and the trailing newlines add
                // blank lines below the message.
                String str = "Tap on the    beside the artist's name to add it to your favorites.\n\n\n\n\n\n\n\n\n\n\n";
                SpannableStringBuilder strSpan = new SpannableStringBuilder(str);
                // Star icon goes into the blank space after "Tap on the"
                strSpan.setSpan(new ImageSpan(MyFavoritesArtistAdapter.context, R.drawable.text_star_unselected),
                        11, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // SPANNABLE keeps the image span attached to the text.
                holder.sectionFavMessage.setText(strSpan, TextView.BufferType.SPANNABLE);
            }
        }

        //ARTIST SECTION
        if (position == favCount) {
            // The first ordinary artist sits at index favCount, right after the favorites. With no
            // favorites that is row 0, which then shows both headers.
            holder.sectionArtist.setText("Artists");
            holder.sectionArtist.setVisibility(View.VISIBLE);
        }
    }

    private void bindStar(ViewHolder holder, int position) {
        HashMap<String, String> artist = displayedArtists.get(position);
        // Fetched at bind time and captured by the click listener, so a tap toggles against this
        // list.
        ArrayList<HashMap<String, String>> prefsArtist = mainActivity.getFavoriteArtists();

        holder.btnStar.setBackgroundResource(R.drawable.btn_star_unselected);
        // contains compares map contents, so any map with the same keys and values counts as a
        // favorite.
        if (prefsArtist.contains(artist)) {
            holder.btnStar.setBackgroundResource(R.drawable.btn_star_selected);
        }
        holder.btnStar.setVisibility(View.VISIBLE);

        holder.btnStar.setOnClickListener(v -> onStarClicked(holder, prefsArtist, artist, v));
    }



    //Filter artists by name; queries of two characters or less show the full list
    public void filterArtists(String text) {
        final ArrayList<HashMap<String, String>> favoritesList = mainActivity.getFavoriteArtists();

        // A null query also counts as short.
        if (TextUtils.isEmpty(text) || text.length() <= 2) {
            searchActive = false;

            // A new list object, so from here on displayedArtists and allArtists are separate.
            displayedArtists = new ArrayList<>(allArtists);
            displayedArtists.removeAll(favoritesList);
            displayedArtists.addAll(0, favoritesList);

            notifyDataSetChanged();
        } else {

            //Reset list if "no artist found" to perform search operation
            if (!displayedArtists.isEmpty() && displayedArtists.get(0).get("no_artist") != null) {
                displayedArtists = new ArrayList<>(allArtists);
                displayedArtists.removeAll(favoritesList);
                displayedArtists.addAll(0, favoritesList);
                notifyDataSetChanged();
            }

            searchActive = true;
            // Query and names are both lowercased with the default locale.
            text = text.toLowerCase();
            final ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            // Searches a favorites-first copy so matching favorites stay at the top of the
            // results.
            final ArrayList<HashMap<String, String>> sourceList = new ArrayList<>(allArtists);
            sourceList.removeAll(favoritesList);
            sourceList.addAll(0, favoritesList);
            for (HashMap<String, String> artist : sourceList) {
                final String artistName = artist.get("artist").toLowerCase();

                if (artistName.contains(text)) {
                    filteredList.add(artist);

                    // One event is sent per matching artist, not one per search.
                    AppUtils.trackEvent(mainActivity.analyticsTracker, "UI_SEARCH", "android_search_artist", mainActivity);
                }
            }

            displayedArtists = filteredList;

            // "No results found" message
            if (filteredList.size() == 0) {
                HashMap<String, String> noArtist = new HashMap<>();
                noArtist.put("no_artist", "No results found.\nPlease try different keywords.");

                displayedArtists.add(noArtist);
                notifyItemInserted(0);
            }
            notifyDataSetChanged();
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_cell)
        RelativeLayout cell;
        @BindView(R.id.text_section_favorites)
        TextView sectionFav;
        @BindView(R.id.text_section_favorites_message)
        TextView sectionFavMessage;
        @BindView(R.id.text_section_artist)
        TextView sectionArtist;
        @BindView(R.id.text_section_artist_message)
        TextView sectionArtistMessage;
        @BindView(R.id.txt_name)
        TextView name;
        @BindView(R.id.img_image)
        CircleImageView image;
        @BindView(R.id.btn_star)
        ImageButton btnStar;

        /**
         * The context is needed for the fonts and for sizing the image from the screen width.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            // Bind using Butter Knife
            ButterKnife.bind(this, itemView);

            applyFonts(context, itemView);

            // Size the image to a third of the screen width
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (context.getResources().getDisplayMetrics().widthPixels / 3) - AppUtils.dpToPx(48),
                    (context.getResources().getDisplayMetrics().widthPixels / 3) - AppUtils.dpToPx(48)
            );

            // The square side is a third of the screen width in pixels minus dpToPx(48); on a
            // 1080-pixel-wide screen that is 360 minus that value.
            image.setLayoutParams(params);
        }
    }

    private static void applyFonts(Context context, View rootView) {
        // Only the name and the no-results message get the regular font; headers keep the layout's
        // font.
        FontUtils.applyFont(context, rootView.findViewById(R.id.txt_name), FontUtils.REGULAR);
        FontUtils.applyFont(context, rootView.findViewById(R.id.text_section_artist_message), FontUtils.REGULAR);
    }


    static class ArtistNameComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
            // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
            // before lowercase ones, for example "Zed" before "abe". A row without an "artist"
            // entry makes this throw.
            return lhs.get("artist").compareTo(rhs.get("artist"));
        }
    }
}
