/*
 * Drives a fixed three-row list with one row per game: row 0 is hula, row 1 is sliding, row 2 is
 * memory. Each row shows the status image and date of a selected day, and its up and down buttons
 * move that game's static position between 0 and 6, repainting the same holder directly. Tapping
 * the row needs a stored username; after that, any day not marked locked is opened. Opening builds
 * a Bundle from the details entry at that position, records the date and position in AppConfig,
 * and hands the Bundle to a new game fragment through a fragment transaction. The memory game
 * first prefetches its tile images with Picasso. The dates lists, details lists and status arrays
 * are parallel, so index i in each describes the same day.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.fragments.GameIndexFragment;
import com.valvotro.entertainment.mobile.fragments.HulaFragment;
import com.valvotro.entertainment.mobile.fragments.MemoryFragment;
import com.valvotro.entertainment.mobile.fragments.SlidingFragment;
import com.valvotro.entertainment.mobile.model.GamePuzzle;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class GameIndexAdapter extends RecyclerView.Adapter<GameIndexAdapter.ViewHolder> {

    /**
     * Selected day per game, kept between 0 and 6 by the step methods. Because these are static,
     * every adapter instance shares them and they outlive this adapter, so a new bind resumes from
     * the last value left here.
     */
    public static int slidingPosition = 0;
    public static int memoryPosition = 0;
    public static int hulaPosition = 0;
    /**
     * Parallel per-game lists. Entry i of a dates list holds "day", "month" and "year" strings,
     * and entry i of the matching details list holds that day's puzzle fields ("image_500",
     * "hint", "tiles" and more). Both are read at the game's current position.
     */
    private ArrayList<HashMap<String, String>> slidingDates, memoryDates, hulaDates, slidingDetails, memoryDetails, hulaDetails;
    /**
     * Drawable ids, one per day. Comparing an id with img_game_locked decides whether the day can
     * open, and comparing it with img_game_new decides whether a play can score.
     */
    private int[] slidingStatusImages;
    private int[] memoryStatusImages;
    private int[] hulaStatusImages;
    /**
     * Host fragment. Its j(), s() and t() results feed the preferences lookup, the login dialog,
     * analytics and the transactions that open a game.
     */
    private GameIndexFragment fragment;
    /**
     * Passed on to AppUtils.sendAnalyticsEvent only when a day that is not new is opened.
     */
    private Tracker tracker;

    public GameIndexAdapter(final GameIndexFragment fragment, final Tracker tracker, final int[] slidingStatusImages, final int[] memoryStatusImages, final int[] hulaStatusImages,
                            final ArrayList<HashMap<String, String>> slidingDates, final ArrayList<HashMap<String, String>> memoryDates, final ArrayList<HashMap<String, String>> hulaDates,
                            final ArrayList<HashMap<String, String>> slidingDetails, final ArrayList<HashMap<String, String>> memoryDetails, final ArrayList<HashMap<String, String>> hulaDetails) {

        this.fragment = fragment;
        this.tracker = tracker;
        this.slidingStatusImages = slidingStatusImages;
        this.memoryStatusImages = memoryStatusImages;
        this.hulaStatusImages = hulaStatusImages;
        this.slidingDates = slidingDates;
        this.memoryDates = memoryDates;
        this.hulaDates = hulaDates;
        this.slidingDetails = slidingDetails;
        this.memoryDetails = memoryDetails;
        this.hulaDetails = hulaDetails;
    }

    /**
     * Holds the seven views of one game row. The fields are package-private so the binding class
     * in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_click)
        LinearLayout container_click;

        @BindView(R.id.img_background)
        ImageView background;

        @BindView(R.id.img_status)
        ImageView status;

        @BindView(R.id.btn_up)
        ImageButton up_button;

        @BindView(R.id.btn_down)
        ImageButton down_button;

        @BindView(R.id.txt_dd)
        TextView text_day;

        @BindView(R.id.txt_mm_yyy)
        TextView text_month_year;

        public ViewHolder(View v) {
            super(v);

            // Assigns every @BindView field. This must finish before any bind method touches the
            // views.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Picks the game by fixed position, and fills a row only when all three date lists have
     * entries. Otherwise the row is hidden, and positions above 2 never occur because getItemCount
     * is 3.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("Test Position", "pos " + position);

        // Reset first: a recycled holder may still be INVISIBLE from an earlier bind that had
        // empty data.
        holder.itemView.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                // All three lists must be non-empty, not just this game's. For example, an empty
                // memoryDates hides the hula and sliding rows too. INVISIBLE keeps the row's space
                // in the list, unlike GONE.
                if (hulaDates.size() > 0 && slidingDates.size() > 0 && memoryDates.size() > 0) {
                    bindHula(holder);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
                if (hulaDates.size() > 0 && memoryDates.size() > 0 && slidingDates.size() > 0) {
                    bindSliding(holder);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
                break;

            case 2:
                if (hulaDates.size() > 0 && memoryDates.size() > 0 && slidingDates.size() > 0) {
                    bindMemory(holder);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Every row uses the same item_game layout, so viewType is ignored. Only the position chooses
     * the game.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Always three rows, one per game, whatever the list sizes. Empty data is handled by hiding
     * rows in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Paints the hula row for hulaPosition and wires its listeners. The buttons start as gray up
     * and colored down, then are corrected: up turns colored when an earlier day exists, and down
     * turns gray at the last index, 6. For example, position 0 gives gray up and colored down,
     * while 6 gives colored up and gray down. The listeners capture this holder, so stepping
     * repaints the row without notifying the adapter.
     */
    private void bindHula(final ViewHolder holder) {
        holder.background.setImageResource(R.drawable.bg_hula_index);

        holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
        holder.down_button.setBackgroundResource(R.drawable.bg_game_hw_btn_down);

        holder.status.setImageResource(hulaStatusImages[hulaPosition]);
        // Month and year are stacked on two lines. hulaPosition must be a valid index into both
        // hulaDates and hulaStatusImages.
        holder.text_month_year.setText(hulaDates.get(hulaPosition).get("month") + "\n" + hulaDates.get(hulaPosition).get("year"));
        holder.text_day.setText(hulaDates.get(hulaPosition).get("day"));

        if (hulaPosition > 0) {
            holder.up_button.setBackgroundResource(R.drawable.bg_game_hw_btn_up);
        }

        if (hulaPosition == 6) {
            holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
        }

        holder.up_button.setOnClickListener(view -> previousHula(holder, view));
        holder.down_button.setOnClickListener(view -> nextHula(holder, view));
        holder.container_click.setOnClickListener(this::openHula);
    }

    /**
     * Steps one day back. The views are painted before the decrement, so the reads use
     * hulaPosition - 1; at 0 nothing happens. Moving from 1 to 0 grays the up button because no
     * earlier day remains. Down always turns colored, since a later day now exists.
     */
    private void previousHula(final ViewHolder holder, View view) {
        if (hulaPosition > 0) {
            if (hulaPosition == 1) {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
            } else {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_hw_btn_up);
            }
            holder.down_button.setBackgroundResource(R.drawable.bg_game_hw_btn_down);

            holder.status.setImageResource(hulaStatusImages[hulaPosition - 1]);
            holder.text_month_year.setText(hulaDates.get(hulaPosition - 1).get("month") + "\n" + hulaDates.get(hulaPosition - 1).get("year"));
            holder.text_day.setText(hulaDates.get(hulaPosition - 1).get("day"));

            hulaPosition--;
        }
    }

    /**
     * Mirror of previousHula, stepping forward to at most 6. Moving from 5 to 6 grays the down
     * button, and up turns colored because an earlier day now exists.
     */
    private void nextHula(final ViewHolder holder, View view) {
        if (hulaPosition < 6) {
            if (hulaPosition == 5) {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
            } else {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_hw_btn_down);
            }
            holder.up_button.setBackgroundResource(R.drawable.bg_game_hw_btn_up);

            holder.status.setImageResource(hulaStatusImages[hulaPosition + 1]);
            holder.text_month_year.setText(hulaDates.get(hulaPosition + 1).get("month") + "\n" + hulaDates.get(hulaPosition + 1).get("year"));
            holder.text_day.setText(hulaDates.get(hulaPosition + 1).get("day"));

            hulaPosition += 1;
        }
    }

    /**
     * If the preferences file is empty, or "username" is missing or empty, only the login dialog
     * appears. Otherwise a locked day is ignored without feedback. Any other day opens a
     * HulaFragment with the puzzle fields, the answer and body, a tile list and 6 columns.
     */
    private void openHula(View view) {
        SharedPreferences sharedPref = this.fragment.j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        if (!(sharedPref.getAll().size() > 0) || sharedPref.getString("username", "").equals("")) {
            DialogUtils.showLoginRequiredDialog(this.fragment.s());
        } else {
            if (hulaStatusImages[hulaPosition] != R.drawable.img_game_locked) {
                final HulaFragment hulaFragment = new HulaFragment();
                final Bundle data = new Bundle();

                try {
                    // "tiles" holds JSON array text. Text that fails to parse throws
                    // JSONException, which is only printed, so nothing opens and AppConfig keeps
                    // its old values.
                    JSONArray m_jArry = new JSONArray(hulaDetails.get(hulaPosition).get("tiles"));

                    data.putString("puzzle_url", hulaDetails.get(hulaPosition).get("image_500"));
                    data.putString("hint", hulaDetails.get(hulaPosition).get("hint"));
                    data.putString("facebook", hulaDetails.get(hulaPosition).get("facebook"));
                    data.putString("twitter", hulaDetails.get(hulaPosition).get("twitter"));
                    data.putString("answer", hulaDetails.get(hulaPosition).get("answer"));
                    data.putString("body", hulaDetails.get(hulaPosition).get("body"));
                    data.putString("has_numbers", hulaDetails.get(hulaPosition).get("has_numbers"));
                    // Flattens the array into plain strings: join(",") writes string elements in
                    // quotes, the quotes are removed, and the result is split on commas. For
                    // example, ["a.png","b.png"] joins to "a.png","b.png" and yields {a.png,
                    // b.png}. Elements must not contain commas or quotes of their own.
                    data.putStringArray("tiles", m_jArry.join(",").replace("\"", "").split(","));
                    data.putInt("col_count", 6);

                    // Builds the game date as the upper-cased month, the day and the year joined
                    // by hyphens. The same string also ends the analytics label below.
                    AppConfig.currentGameDate = hulaDates.get(hulaPosition).get("month").toUpperCase() + "-" + hulaDates.get(hulaPosition).get("day") + "-" + hulaDates.get(hulaPosition).get("year");

                    // Only a day with status img_game_new may score. Any other unlocked status
                    // plays for fun and logs a UI_HW_CLICKS event.
                    if (hulaStatusImages[hulaPosition] == R.drawable.img_game_new) {
                        data.putBoolean("can_score", true);
                    } else {
                        data.putBoolean("can_score", false);
                        AppUtils.sendAnalyticsEvent(tracker, "UI_HW_CLICKS", "android_hw_play_for_fun_" + AppConfig.currentGameDate, this.fragment.t());
                    }

                    hulaFragment.p1(data);

                    final FragmentTransaction transaction = this.fragment.j().z().a();

                    transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
                    transaction.n(R.id.container, hulaFragment);

                    transaction.g();

                    // Copies the int as it is now. Later steps change hulaPosition but not this
                    // recorded value.
                    AppConfig.currentGamePosition = hulaPosition;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same painting and button rules as bindHula, using memoryPosition, the memory background and
     * the mg button drawables.
     */
    private void bindMemory(final ViewHolder holder) {
        holder.background.setImageResource(R.drawable.bg_memory_index);

        holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
        holder.down_button.setBackgroundResource(R.drawable.bg_game_mg_btn_down);

        holder.status.setImageResource(memoryStatusImages[memoryPosition]);
        holder.text_month_year.setText(memoryDates.get(memoryPosition).get("month") + "\n" + memoryDates.get(memoryPosition).get("year"));
        holder.text_day.setText(memoryDates.get(memoryPosition).get("day"));

        if (memoryPosition > 0) {
            holder.up_button.setBackgroundResource(R.drawable.bg_game_mg_btn_up);
        }

        if (memoryPosition == 6) {
            holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
        }

        holder.up_button.setOnClickListener(view -> previousMemory(holder, view));
        holder.down_button.setOnClickListener(view -> nextMemory(holder, view));
        holder.container_click.setOnClickListener(this::openMemory);
    }

    /**
     * Same stepping as previousHula, applied to memoryPosition and the mg drawables.
     */
    private void previousMemory(final ViewHolder holder, View view) {
        if (memoryPosition > 0) {
            if (memoryPosition == 1) {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
            } else {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_mg_btn_up);
            }
            holder.down_button.setBackgroundResource(R.drawable.bg_game_mg_btn_down);

            holder.status.setImageResource(memoryStatusImages[memoryPosition - 1]);
            holder.text_month_year.setText(memoryDates.get(memoryPosition - 1).get("month") + "\n" + memoryDates.get(memoryPosition - 1).get("year"));
            holder.text_day.setText(memoryDates.get(memoryPosition - 1).get("day"));

            memoryPosition--;
        }
    }

    /**
     * Same stepping as nextHula, capped at 6, applied to memoryPosition.
     */
    private void nextMemory(final ViewHolder holder, View view) {
        if (memoryPosition < 6) {
            if (memoryPosition == 5) {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
            } else {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_mg_btn_down);
            }
            holder.up_button.setBackgroundResource(R.drawable.bg_game_mg_btn_up);

            holder.status.setImageResource(memoryStatusImages[memoryPosition + 1]);
            holder.text_month_year.setText(memoryDates.get(memoryPosition + 1).get("month") + "\n" + memoryDates.get(memoryPosition + 1).get("year"));
            holder.text_day.setText(memoryDates.get(memoryPosition + 1).get("day"));

            memoryPosition += 1;
        }
    }

    /**
     * Same login and lock checks as openHula, but the bundle has 4 columns and no answer or body.
     * When the details carry "tiles", the fragment opens only from an image-fetch callback.
     * Without them it opens at once with imagesPreloaded false.
     */
    private void openMemory(View view) {
        final Activity m_activitInstance = this.fragment.j();

        SharedPreferences sharedPref = m_activitInstance.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        if (!(sharedPref.getAll().size() > 0) || sharedPref.getString("username", "").equals("")) {
            DialogUtils.showLoginRequiredDialog(this.fragment.s());
        } else {
            if (memoryStatusImages[memoryPosition] != R.drawable.img_game_locked) {
                final MemoryFragment memoryFragment = new MemoryFragment();
                final Bundle data = new Bundle();

                data.putString("puzzle_url", memoryDetails.get(memoryPosition).get("image_500"));
                data.putString("hint", memoryDetails.get(memoryPosition).get("hint"));
                data.putString("facebook", memoryDetails.get(memoryPosition).get("facebook"));
                data.putString("twitter", memoryDetails.get(memoryPosition).get("twitter"));
                data.putInt("col_count", 4);

                AppConfig.currentGameDate = memoryDates.get(memoryPosition).get("month").toUpperCase() + "-" + memoryDates.get(memoryPosition).get("day") + "-" + memoryDates.get(memoryPosition).get("year");

                if (memoryStatusImages[memoryPosition] == R.drawable.img_game_new) {
                    data.putBoolean("can_score", true);
                } else {
                    data.putBoolean("can_score", false);
                    AppUtils.sendAnalyticsEvent(tracker, "UI_MG_CLICKS", "android_mg_play_for_fun_" + AppConfig.currentGameDate, this.fragment.t());
                }

                if (memoryDetails.get(memoryPosition).get("tiles") != null) {
                    final Gson gson = new Gson();
                    try {
                        // Gson reads the tiles text as a GamePuzzle that supplies a cover name and
                        // tile names. Any exception thrown in this block is only printed.
                        final GamePuzzle puzzle = gson.fromJson(memoryDetails.get(memoryPosition).get("tiles"), GamePuzzle.class);
                        final String[] tiles = puzzle.getTiles();

                        data.putString("cover", puzzle.getCover());
                        data.putStringArray("tiles", tiles);

                        //Preload the images
                        Picasso.get().load(AppConfig.imageBaseUrl + puzzle.getCover());
                        // A one-element array, so the anonymous callbacks can share a flag that
                        // they can change. It lets at most one callback open the fragment and
                        // record the position.
                        final boolean[] opened = {false};
                        // Fetches the first eight tiles into Picasso's cache, so tiles must have
                        // at least eight entries. Each callback keeps its own index through
                        // finalI.
                        for (int i = 0; i < 8; i++) {
                            final int finalI = i;
                            Picasso.get().load(AppConfig.imageBaseUrl + tiles[i]).fetch(new Callback() {
                                @Override
                                public void onSuccess() {
                                    // On success, only the callback for index 7 opens the game, so
                                    // the other tiles are not awaited. For example, if tile 7
                                    // finishes before tile 2, the game opens anyway with
                                    // imagesPreloaded true. Nothing opens while fragment.j() is
                                    // null.
                                    if (finalI == 7 && !opened[0] && fragment.j() != null) {
                                        opened[0] = true;
                                        AppConfig.imagesPreloaded = true;
                                        memoryFragment.p1(data);

                                        final FragmentTransaction transaction = fragment.j().z().a();

                                        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
                                        transaction.n(R.id.container, memoryFragment);
                                        transaction.g();

                                        AppConfig.currentGamePosition = memoryPosition;
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    // The first failed tile opens the game at once with
                                    // imagesPreloaded false, unless the game is already open or
                                    // fragment.j() is null. Later callbacks then see the flag and
                                    // do nothing.
                                    if (opened[0] || fragment.j() == null) {
                                        return;
                                    }
                                    opened[0] = true;
                                    AppConfig.imagesPreloaded = false;
                                    memoryFragment.p1(data);

                                    final FragmentTransaction transaction = fragment.j().z().a();

                                    transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
                                    transaction.n(R.id.container, memoryFragment);
                                    transaction.g();

                                    AppConfig.currentGamePosition = memoryPosition;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No tile data: the game opens without prefetching, and the bundle has no
                    // "cover" or "tiles" entries.
                    AppConfig.imagesPreloaded = false;
                    memoryFragment.p1(data);

                    final FragmentTransaction transaction = this.fragment.j().z().a();

                    transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
                    transaction.n(R.id.container, memoryFragment);
                    transaction.g();

                    AppConfig.currentGamePosition = memoryPosition;
                }
            }
        }
    }

    /**
     * Same painting and button rules as bindHula, using slidingPosition, the sliding background
     * and the sp button drawables.
     */
    private void bindSliding(final ViewHolder holder) {
        holder.background.setImageResource(R.drawable.bg_sliding_index);

        holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
        holder.down_button.setBackgroundResource(R.drawable.bg_game_sp_btn_down);

        holder.status.setImageResource(slidingStatusImages[slidingPosition]);
        holder.text_month_year.setText(slidingDates.get(slidingPosition).get("month") + "\n" + slidingDates.get(slidingPosition).get("year"));
        holder.text_day.setText(slidingDates.get(slidingPosition).get("day"));

        if (slidingPosition > 0) {
            holder.up_button.setBackgroundResource(R.drawable.bg_game_sp_btn_up);
        }

        if (slidingPosition == 6) {
            holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
        }

        holder.up_button.setOnClickListener(view -> previousSliding(holder, view));
        holder.down_button.setOnClickListener(view -> nextSliding(holder, view));
        holder.container_click.setOnClickListener(this::openSliding);
    }

    /**
     * Same stepping as previousHula, applied to slidingPosition and the sp drawables.
     */
    private void previousSliding(final ViewHolder holder, View view) {
        if (slidingPosition > 0) {
            if (slidingPosition == 1) {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_gray_btn_up);
            } else {
                holder.up_button.setBackgroundResource(R.drawable.bg_game_sp_btn_up);
            }
            holder.down_button.setBackgroundResource(R.drawable.bg_game_sp_btn_down);

            holder.status.setImageResource(slidingStatusImages[slidingPosition - 1]);
            holder.text_month_year.setText(slidingDates.get(slidingPosition - 1).get("month") + "\n" + slidingDates.get(slidingPosition - 1).get("year"));
            holder.text_day.setText(slidingDates.get(slidingPosition - 1).get("day"));

            slidingPosition--;
        }
    }

    /**
     * Same stepping as nextHula, capped at 6, applied to slidingPosition.
     */
    private void nextSliding(final ViewHolder holder, View view) {
        if (slidingPosition < 6) {
            if (slidingPosition == 5) {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_gray_btn_down);
            } else {
                holder.down_button.setBackgroundResource(R.drawable.bg_game_sp_btn_down);
            }
            holder.up_button.setBackgroundResource(R.drawable.bg_game_sp_btn_up);

            holder.status.setImageResource(slidingStatusImages[slidingPosition + 1]);
            holder.text_month_year.setText(slidingDates.get(slidingPosition + 1).get("month") + "\n" + slidingDates.get(slidingPosition + 1).get("year"));
            holder.text_day.setText(slidingDates.get(slidingPosition + 1).get("day"));

            slidingPosition += 1;
        }
    }

    /**
     * Same login and lock checks as openHula. The bundle has no tiles, answer or body, uses 4
     * columns, and the fragment opens at once without touching AppConfig.imagesPreloaded.
     */
    private void openSliding(View view) {
        final SharedPreferences sharedPref = this.fragment.j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);

        if (!(sharedPref.getAll().size() > 0) || sharedPref.getString("username", "").equals("")) {
            DialogUtils.showLoginRequiredDialog(this.fragment.s());
        } else {
            if (slidingStatusImages[slidingPosition] != R.drawable.img_game_locked) {
                final SlidingFragment slidingFragment = new SlidingFragment();
                final Bundle data = new Bundle();

                data.putString("puzzle_url", slidingDetails.get(slidingPosition).get("image_500"));
                data.putString("hint", slidingDetails.get(slidingPosition).get("hint"));
                data.putString("facebook", slidingDetails.get(slidingPosition).get("facebook"));
                data.putString("twitter", slidingDetails.get(slidingPosition).get("twitter"));
                data.putInt("col_count", 4);

                AppConfig.currentGameDate = slidingDates.get(slidingPosition).get("month").toUpperCase() + "-" + slidingDates.get(slidingPosition).get("day") + "-" + slidingDates.get(slidingPosition).get("year");

                // Scoring follows the same rule as the other games. A replay logs a UI_SP_CLICKS
                // event labelled with the game date.
                if (slidingStatusImages[slidingPosition] == R.drawable.img_game_new) {
                    data.putBoolean("can_score", true);
                } else {
                    data.putBoolean("can_score", false);
                    AppUtils.sendAnalyticsEvent(tracker, "UI_SP_CLICKS", "android_sp_play_for_fun_" + AppConfig.currentGameDate, this.fragment.t());
                }

                slidingFragment.p1(data);

                final FragmentTransaction transaction = this.fragment.j().z().a();

                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
                transaction.n(R.id.container, slidingFragment);
                transaction.g();

                AppConfig.currentGamePosition = slidingPosition;
            }
        }
    }
}
