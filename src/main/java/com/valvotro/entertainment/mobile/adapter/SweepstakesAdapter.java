/*
 * Lists sweepstakes maps in a RecyclerView with one card kind for the whole list. When
 * isJoinVisible is true, every row is a contest card counting down to promo_end; otherwise every
 * row is an entries card showing an entry count. Both kinds size their image to half the screen
 * width and load the image value when it is not blank. Tapping a contest image opens
 * SweepstakesDetails for a result only when a username is stored, and shows the login dialog
 * otherwise. Tapping an entries image opens SweepstakesDetails directly, and both paths pass the
 * whole list, the position and isJoinVisible as extras.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.activities.SweepstakesDetails;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.DialogUtils;

import d.h.a.b.c_2;
import d.h.a.b.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SweepstakesAdapter extends RecyclerView.Adapter<SweepstakesAdapter.BaseViewHolder> {

    ArrayList<HashMap<String, String>> items;
    d_2 imageLoader;
    c_2 imageOptions;
    /**
     * Must be a MainActivity for contest clicks, which cast it.
     */
    Context context;
    /**
     * Fixes the view type of every row and is forwarded to SweepstakesDetails.
     */
    boolean isJoinVisible;

    public class ContestHolder extends BaseViewHolder {

        @BindView(R.id.img_item)
        ImageView image;

        @BindView(R.id.txt_remaining)
        TextView remaining_days;

        @BindView(R.id.txt_ends_in)
        TextView ends;

        @BindView(R.id.img_clock)
        ImageView clock;

        /**
         * Held per holder so a rebind can cancel the timer started for the previous item.
         */
        CountDownTimer countDownTimer;

        public ContestHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            WindowManager wm = (WindowManager) context.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Height is half the display width, so a 1080 px wide screen gives a 540 px image.
            // Integer division drops the half pixel of an odd width, so 1081 px also gives 540.
            image.getLayoutParams().height = (int) width / 2;
            image.requestLayout();
        }

    }

    public class EntriesHolder extends BaseViewHolder {

        @BindView(R.id.img_item)
        ImageView image;

        @BindView(R.id.txt_no_of_entries)
        TextView no_of_entries;

        /**
         * Uses the same half-width image sizing as ContestHolder.
         */
        public EntriesHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            WindowManager wm = (WindowManager) context.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            image.getLayoutParams().height = (int) width / 2;
            image.requestLayout();
        }

    }

    public SweepstakesAdapter(Context context, ArrayList<HashMap<String, String>> items, d_2 imageLoader, c_2 imageOptions, boolean is_join_visible) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        this.items = items;
        this.isJoinVisible = is_join_visible;
    }

    /**
     * Starts the details screen without a result and without the login check that onImageClick
     * applies.
     */
    private void openDetails(int position, View v) {
        Intent intent = new Intent(context, SweepstakesDetails.class);
        intent.putExtra("content", items);
        intent.putExtra("position", position);
        intent.putExtra("is_join_visible", isJoinVisible);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // Types 1 and 2 match the holders built in onCreateViewHolder, so the casts in the bind
        // methods hold.
        if (getItemViewType(position) == 1) {
            bindContestHolder(baseHolder, position);
        } else if (getItemViewType(position) == 2) {
            bindEntriesHolder(baseHolder, position);
        }
    }

    private void bindContestHolder(BaseViewHolder baseHolder, int position) {
        ContestHolder holder = (ContestHolder) baseHolder;

        // Sets the placeholder first so a recycled card shows no earlier image when the new image
        // value is blank.
        holder.image.setImageResource(R.drawable.img_placeholder);

        if(items.get(position).get("image").trim().length() > 0) {
            imageLoader.d(items.get(position).get("image"), holder.image, imageOptions);
        }

        try {
            // A recycled holder still carries the previous item's timer, which would otherwise
            // keep writing its countdown here. On a holder's first bind the field is null, and the
            // empty catch absorbs that.
            holder.countDownTimer.cancel();
        }catch (Exception e2){}

        // Milliseconds left, computed as promo_end parsed as a long minus AppConfig's clock. An
        // end time already passed gives zero or less, and CountDownTimer.start then calls onFinish
        // at once.
        long endDate = Long.parseLong(items.get(position).get("promo_end")) - AppConfig.currentTimeMillis();

        // set default value first
        holder.ends.setVisibility(View.GONE);
        holder.clock.setVisibility(View.VISIBLE);
        // Resets the colour to white, since a recycled card may still be red from a last-minute
        // countdown.
        holder.remaining_days.setTextColor(context.getResources().getColor(R.color.white));

        // Fires once per second, and each tick rewrites the label from the remaining time.
        holder.countDownTimer = new CountDownTimer(endDate, 1000) {

            public void onTick(long millisUntilFinished) {

                // Splits the remainder into days, hours, minutes and seconds by subtracting each
                // whole unit in turn. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and
                // 1 second, and the text ENDS IN 1 DAY AND 1 HOUR.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // The singular word is used only for exactly 1, so 0 reads as plural.
                String day = (days == 1) ? "DAY" : "DAYS";
                String hour = (hours == 1) ? "HOUR" : "HOURS";
                String minute = (minutes == 1) ? "MINUTE" : "MINUTES";
                String second = (seconds == 1) ? "SECOND" : "SECONDS";

                if (days > 0) {
                    if (hours > 0) {
                        holder.remaining_days.setText("ENDS IN " + days + " " + day + " AND " + hours + " " + hour);
                    } else {
                        holder.remaining_days.setText("ENDS IN " + days + " " + day);
                    }
                } else if (days == 0 && hours > 0) {
                    if(minutes > 0) {
                        holder.remaining_days.setText("ENDS IN " + hours + " " + hour + " AND " + minutes + " " + minute);
                    } else {
                        holder.remaining_days.setText("ENDS IN " + hours + " " + hour);
                    }
                } else if(days == 0 && hours == 0 && minutes > 0){
                    // Under an hour, seconds are shown as well, so 125,000 ms reads ENDS IN 2
                    // MINUTES 5 SECONDS.
                    holder.remaining_days.setText("ENDS IN " + minutes + " " + minute + " " + seconds + " " + second);
                } else if(days == 0 && hours == 0 && minutes == 0 && seconds > 0){
                    // In the last minute only seconds are shown, and the text turns red.
                    holder.remaining_days.setText("ENDS IN " + seconds + " " + second);
                    try {
                        holder.remaining_days.setTextColor(context.getResources().getColor(R.color.cherry_red));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Reached when all four parts are zero, that is under a second left, so the
                    // ended text can appear before onFinish.
                    holder.remaining_days.setText(R.string.sweepstakes_promo_ended);
                    holder.remaining_days.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ends.setVisibility(View.GONE);
                    holder.clock.setVisibility(View.GONE);
                }
            }

            // Shows the same ended state as the tick's final branch.
            public void onFinish() {

                try {
                    holder.remaining_days.setTextColor(context.getResources().getColor(R.color.white));
                }catch (Exception e){
                    ;
                }

                holder.remaining_days.setText(R.string.sweepstakes_promo_ended);
                holder.ends.setVisibility(View.GONE);
                holder.clock.setVisibility(View.GONE);
            }
        }.start();

        // The listener captures the position from this bind.
        holder.image.setOnClickListener(view -> onImageClick(position, view));
    }

    private void bindEntriesHolder(BaseViewHolder baseHolder, int position) {
        EntriesHolder holder = (EntriesHolder) baseHolder;

        holder.image.setImageResource(R.drawable.img_placeholder);

        if(items.get(position).get("image").trim().length() > 0) {
            imageLoader.d(items.get(position).get("image"), holder.image, imageOptions);
        }

        // A missing or non-numeric entries value leaves the count at 0.
        int no_of_entries = 0;
        try {
            no_of_entries = Integer.parseInt(items.get(position).get("entries"));
        } catch (Exception e) {}

        // 0 and 1 use the word entry and larger counts use entries, giving 0 entry, 1 entry and 5
        // entries.
        if(no_of_entries <= 1){
            holder.no_of_entries.setText(String.valueOf(no_of_entries).concat(" entry"));
        } else {
            holder.no_of_entries.setText(String.valueOf(no_of_entries).concat(" entries"));
        }

        holder.image.setOnClickListener(view -> openDetails(position, view));
    }

    private void onImageClick(int position, View view) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_informations", Context.MODE_PRIVATE);

        // The user counts as logged in only if the preferences hold at least one value and a
        // non-empty username.
        if(sharedPreferences.getAll().size() > 0 && !sharedPreferences.getString("username", "").equals("")){
            // The activity is started through MainActivity so the result comes back to its
            // onActivityResult with request code 5989.
            Intent intent = new Intent(context, SweepstakesDetails.class);
            intent.putExtra("content", items);
            intent.putExtra("position", position);
            intent.putExtra("is_join_visible", isJoinVisible);
            ((MainActivity)context).startActivityForResult(intent, 5989);
        } else {
            // Needs MainActivity's support fragment manager to show the login dialog.
            DialogUtils.showLoginDialog(((MainActivity)context).getSupportFragmentManager());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 builds an entries card.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_sweepstakes_v2, parent, false);
            return new ContestHolder(v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_sweepstakes_entries_v2, parent, false);
        return new EntriesHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen by isJoinVisible alone.
        return (isJoinVisible) ? 1 : 2;
    }

    /**
     * A shared base type lets one adapter hold both card kinds.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View v) {
            super(v);
        }
    }
}
