/*
 * Lists entertainment shows with the user's favorites pinned at the top, lets the star button add
 * or remove a favorite up to a limit of four, and filters the list by title. Favorites are read
 * from MainActivity, which also accepts or refuses each change. The adapter keeps shows, the list
 * it displays, and allShows, the full list used to rebuild the display after a search. The
 * constructor moves favorites to the front, and onBindViewHolder draws headers, image, name and
 * star for each row. addShows, filter and toggleFavorite reshape shows and refresh the whole list,
 * and the context, activity and search flag are static, so every instance shares them.
 */
package com.valvotro.entertainment.mobile.adapter;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;

import d.h.a.b.c_2;
import d.h.a.b.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MyFavoritesShowAdapter extends RecyclerView.Adapter<MyFavoritesShowAdapter.ViewHolder> {

    /**
     * Supplied by the owner and used only in bindImage, together with imageOptions.
     */
    d_2 imageLoader;
    c_2 imageOptions;
    /**
     * allShows and shows start as the same list object, so a change to one appears in the other
     * until filter replaces shows with a copy.
     */
    ArrayList<HashMap<String, String>> allShows;
    ArrayList<HashMap<String, String>> shows;
    /**
     * Because these fields are static, creating a second adapter overwrites the context, activity
     * and search state of the first.
     */
    static Context appContext;
    static MainActivity mainActivity;
    /**
     * True while a search of at least three characters is active. It suppresses section headers
     * and makes addShows do nothing.
     */
    static boolean isSearching = false;


    /**
     * Puts the newest post_date first by comparing the strings in reverse, so the order is
     * textual: "9" sorts ahead of "10". Every compared entry needs a post_date, or compareTo
     * throws.
     */
    static class PostDateComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> p1, HashMap<String, String> p2) {
            String s1 = p1.get("post_date");
            String s2 = p2.get("post_date");

            return s2.compareTo(s1);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_cell)
        RelativeLayout cell;

        @BindView(R.id.text_section_favorites)
        TextView sectionFav;

        @BindView(R.id.text_section_favorites_message)
        TextView sectionFavMessage;

        @BindView(R.id.text_section_show)
        TextView sectionShow;

        @BindView(R.id.text_section_show_message)
        TextView sectionShowMessage;

        @BindView(R.id.txt_name)
        TextView name;

        @BindView(R.id.img_image)
        ImageView image;

        @BindView(R.id.btn_star)
        ImageButton btnStar;

        /**
         * Binds the row's views, then sets the default font on the name and on the show message.
         */
        public ViewHolder(View itemView, Context context) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            applyFonts(context, itemView);
        }

    }

    /**
     * The context must be MainActivity, since it is cast and kept as the static mainActivity. Both
     * list fields point at the given list, which loadFavorites then reorders in place.
     */
    public MyFavoritesShowAdapter(Context context, ArrayList<HashMap<String, String>> shows, d_2 imageLoader, c_2 displayOptions) {
        appContext = context;
        mainActivity = (MainActivity) appContext;

        this.shows = shows;
        this.allShows = shows;

        this.imageLoader = imageLoader;
        this.imageOptions = displayOptions;


        loadFavorites();
    }

    /**
     * The count comes from MainActivity on every call, not from the lists held here.
     */
    private int getFavoritesCount() {
        return mainActivity.getFavoriteCount();
    }

    private void hideSections(ViewHolder holder) {
        holder.sectionFavMessage.setVisibility(View.GONE);
        holder.sectionFav.setVisibility(View.GONE);
        holder.sectionShow.setVisibility(View.GONE);
        holder.sectionShowMessage.setVisibility(View.GONE);
    }

    /**
     * Four favorites is the limit; once it is reached, toggleFavorite refuses to add a fifth.
     */
    private boolean isFavoritesFull() {
        return getFavoritesCount() >= 4;
    }

    /**
     * shows is the favorites list captured in bindStar and is mutated here. Afterwards the
     * remaining shows are sorted by post_date, and all favorites are then reinserted at the front.
     */
    private void toggleFavorite(ArrayList shows, HashMap show) {
        // Whatever view holds focus, such as the search box, loses the soft keyboard before the
        // list changes.
        View view = mainActivity.getCurrentFocus();


        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        // Here shows is the favorites list. contains and remove compare maps by their entries, so
        // an equal copy counts as the same show.
        if (shows.contains(show)) {
            // UNFAV
            if (mainActivity.removeFavoriteShow(show)) {
                Log.e("REMOVE", (String) show.get("show_title"));
                // The show leaves the favorites list before removeAll runs, so it stays in
                // this.shows and is sorted among the other shows below.
                shows.remove(show);
                this.shows.removeAll(shows);
            }
        } else {
            // FAV, MAXIMUM 4
            if (isFavoritesFull()) {
                // At the limit a toast appears and nothing changes, including the search state.
                Toast.makeText(appContext, "Maximum Allowed Favorites Reached.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only after MainActivity accepts the new favorite is the show taken out of the main
            // list. It returns at the front with the other favorites.
            if (mainActivity.addFavoriteShow(show)) {
                Log.e("ADD", (String) show.get("show_title"));
                shows.add(show);
                this.shows.remove(show);
                this.shows.removeAll(shows);
            }
        }

        // For example, favorites [A] with remaining shows B (post_date "b") and C (post_date "c")
        // end up as [A, C, B].
        Collections.sort(this.shows, new PostDateComparator());
        this.shows.addAll(0, shows);
        Log.e("prefsShow", "size: " + shows.size());
        this.notifyDataSetChanged();

        // The search is reset after every toggle that was not refused at the limit.
        isSearching = false;
        mainActivity.txtSearch.setText("");
    }

    /**
     * Runs the toggle 400 ms later through a Handler on the thread that handled the click, using
     * the list and show captured at bind time.
     */
    private void onStarClicked(ArrayList shows, HashMap show, View v) {
        Handler handler = new Handler();
        handler.postDelayed(() -> toggleFavorite(shows, show), 400);
    }

    /**
     * Moves every stored favorite to the front; for example, shows [A, B, C] with favorites [C]
     * become [C, A, B]. Because allShows is the same object at this point, it is reordered too.
     */
    private void loadFavorites() {
        ArrayList favShows = mainActivity.getFavoriteShows();
        this.shows.removeAll(favShows);
        this.shows.addAll(0, favShows);
    }

    private static void applyFonts(Context context, View itemView) {
        FontUtils.setFont(context, itemView.findViewById(R.id.txt_name), FontUtils.DEFAULT_FONT);
        FontUtils.setFont(context, itemView.findViewById(R.id.text_section_show_message), FontUtils.DEFAULT_FONT);
    }

    /**
     * The placeholder is set before loading, so a recycled row never shows the previous image. An
     * empty image_name keeps the placeholder in place.
     */
    private void bindImage(MyFavoritesShowAdapter.ViewHolder holder, int position) {
        holder.image.setVisibility(View.VISIBLE);
        holder.image.setImageResource(R.drawable.img_placeholder_show);

        // Every show map needs image_name and image_orientation. Orientation "1" loads the
        // 427_240_ file and any other value the 320_240_ one, both under
        // entertainment/shows/images/.
        if (!shows.get(position).get("image_name").isEmpty()) {
            if (shows.get(position).get("image_orientation").equals("1")) {
                imageLoader.d(ApiConfig.IMAGE_BASE_URL + "entertainment/shows/images/427_240_" + shows.get(position).get("image_name"), holder.image, imageOptions);
            } else {
                imageLoader.d(ApiConfig.IMAGE_BASE_URL + "entertainment/shows/images/320_240_" + shows.get(position).get("image_name"), holder.image, imageOptions);
            }
        }
    }

    private void bindName(MyFavoritesShowAdapter.ViewHolder holder, int position) {
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(shows.get(position).get("show_title"));
    }

    /**
     * Favorites fill rows 0 to favCount - 1, so the Shows header goes on row favCount. With two
     * favorites, rows 0 and 1 hold favorites and row 2 gets the header; with none, both headers
     * land on row 0.
     */
    private void bindSectionHeaders(MyFavoritesShowAdapter.ViewHolder holder, int position) {
        int favCount = getFavoritesCount();

        if (position == 0) {
            // Shows the count against the four-slot limit, for example My Favorites (2/4).
            holder.sectionFav.setText("My Favorites" + " (" + favCount + "/4" + ")");
            holder.sectionFav.setVisibility(View.VISIBLE);

            if (favCount == 0) {
                holder.sectionFavMessage.setVisibility(View.VISIBLE);

                String s = "Tap on the    beside the show's name to add it to your favorites.\n\n\n\n\n\n\n\n\n\n\n";
                SpannableStringBuilder builder = new SpannableStringBuilder(s);

                ImageSpan is = new ImageSpan(appContext, R.drawable.text_star_unselected);
                // The star image replaces the single space at index 11, the first of the blanks
                // after "Tap on the".
                builder.setSpan(is, 11, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.sectionFavMessage.setText(builder, TextView.BufferType.SPANNABLE);
            }
        }

        if (position == favCount) {
            holder.sectionShow.setText("Shows");
            holder.sectionShow.setVisibility(View.VISIBLE);
        }
    }

    private void bindStar(MyFavoritesShowAdapter.ViewHolder holder, int position) {
        // Favorites are read again on every bind to decide the star. That same list goes to the
        // click handler, which changes it.
        HashMap show = this.shows.get(position);
        ArrayList prefsShow = mainActivity.getFavoriteShows();

        // The star is reset to unselected first, so a recycled row does not keep a selected star.
        holder.btnStar.setBackgroundResource(R.drawable.btn_star_unselected);
        if (prefsShow.contains(show)) {
            holder.btnStar.setBackgroundResource(R.drawable.btn_star_selected);
        }

        holder.btnStar.setVisibility(View.VISIBLE);
        holder.btnStar.setOnClickListener((v) -> {
            onStarClicked(prefsShow, show, v);
        });
    }

    @Override
    public MyFavoritesShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_show, parent, false);

        return new MyFavoritesShowAdapter.ViewHolder(v, appContext);
    }

    @Override
    public void onBindViewHolder(MyFavoritesShowAdapter.ViewHolder holder, int position) {
        hideSections(holder);

        // A row with a no_show key is the empty-search placeholder, so only its message is shown.
        if (shows.get(position).get("no_show") != null) {
            holder.image.setVisibility(View.GONE);
            holder.btnStar.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);

            holder.sectionShowMessage.setText(shows.get(position).get("no_show"));
            holder.sectionShowMessage.setVisibility(View.VISIBLE);
        } else {
            // Headers are drawn only outside a search, because filtered results are sorted by date
            // and favorites may not lead.
            if (!isSearching) {
                bindSectionHeaders(holder, position);
            }

            bindImage(holder, position);
            bindName(holder, position);
            bindStar(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single type is enough.
        return 1;
    }

    /**
     * Does nothing during a search. An incoming show whose title matches an existing one, ignoring
     * case, is skipped; each new one is appended.
     */
    public void addShows(final ArrayList<HashMap<String, String>> shows) {

        if (isSearching) return;

        final ArrayList<HashMap<String, String>> prefShows = mainActivity.getFavoriteShows();
        boolean newShow;
        boolean inPrefs;

        try {


            for (int i = 0; i < shows.size(); i++) {
                HashMap<String, String> show = shows.get(i);

                newShow = true;
                for (HashMap<String, String> iterShow : this.shows) {
                    String title = iterShow.get("show_title");
                    if (show.get("show_title").equalsIgnoreCase(title)) {
                        newShow = false;
                        break;
                    }
                }

                if (newShow) {
                    this.shows.add(show);
                    // While shows and allShows are the same list, one add covers both. After
                    // filter has made a copy, the full list also gets the show.
                    if (this.shows != allShows) allShows.add(show);

                    inPrefs = false;
                    for (HashMap<String, String> prefShow : prefShows) {

                        String title = prefShow.get("show_title");
                        if (show.get("show_title").equalsIgnoreCase(title)) {
                            inPrefs = true;
                            break;
                        }
                    }

                    if (inPrefs) {
                        // A new show that is a favorite is also written at the index equal to the
                        // favorite count, replacing the entry there.
                        this.shows.set(((MainActivity) appContext).getFavoriteCount(), show);
                    }

                    l(this.getItemCount());

                    Log.e("SHOWS: ", "add() this.show ~> " + show.get("show_title") + "  " + this.shows.size());
                }

            }
        } catch (Exception e) {
            // Any exception, such as a show with no show_title, ends the loop but keeps the shows
            // added so far.
            e.printStackTrace();
        }
    }


    /**
     * Queries of three or more characters start a search. Shorter or empty queries restore the
     * full list with favorites first.
     */
    public void filter(String query) {
        ArrayList prefsShow = mainActivity.getFavoriteShows();
        if (!TextUtils.isEmpty(query) && query.length() > 2) {
            // While searching, or when the current list is empty or only the placeholder, it is
            // rebuilt from allShows before filtering.
            if (isSearching || shows.isEmpty() || shows.get(0).get("no_show") != null) {
                // From here on, shows is a separate list from allShows.
                shows = new ArrayList<>(allShows);
                notifyDataSetChanged();
                shows.removeAll(prefsShow);
                shows.addAll(0, prefsShow);
            }
            isSearching = true;
            query = query.toLowerCase();
            ArrayList<HashMap<String, String>> results = new ArrayList<>();

            // Titles match by case-insensitive substring. The tracking event fires once for every
            // matching show, not once per search.
            for (HashMap<String, String> show : shows) {
                String title = show.get("show_title").toLowerCase();
                if (title.contains(query)) {
                    results.add(show);

                    AppUtils.trackEvent(mainActivity.tracker, "UI_SEARCH", "android_search_show", mainActivity);
                }
            }

            shows = results;
            // With no match, a single no_show placeholder row remains. A one-element list is never
            // compared, so its missing post_date causes no error in the sort.
            if (shows.size() == 0) {
                HashMap<String, String> noShow = new HashMap<>();
                noShow.put("no_show", "No results found.\nPlease try different keywords.");
                shows.add(noShow);
                l(0);
            }

            // Results, favorites included, are ordered by post_date alone.
            Collections.sort(shows, new MyFavoritesShowAdapter.PostDateComparator());
            notifyDataSetChanged();
        } else {
            isSearching = false;
            // Builds a fresh copy of allShows with favorites moved to the front, so clearing the
            // box after a search brings back every show.
            shows = new ArrayList<>(allShows);
            shows.removeAll(prefsShow);
            shows.addAll(0, prefsShow);
            notifyDataSetChanged();
        }
    }
}
