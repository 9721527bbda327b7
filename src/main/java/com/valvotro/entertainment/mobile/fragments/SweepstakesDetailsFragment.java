/*
 * Shows the details of one sweepstakes promo, whose fields arrive as a String map under "content"
 * in the fragment's Bundle. onCreateView binds the views, parses the numeric fields and loads the
 * banner image into a half-screen-height slot. It then fills the texts and starts a one-second
 * CountDownTimer toward the "promo_end" time. Each tick rewrites the end label, and when time runs
 * out the join button and clock are hidden. Join uses the entry values parsed in onCreateView, so
 * it relies on that setup having run, and onDestroyView cancels the timer.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SweepstakesDetailsFragment extends Fragment
{

    @BindView(R.id.img_image)
    ImageView image;

    @BindView(R.id.txt_description)
    TextView description;

    @BindView(R.id.txt_mechanics)
    TextView mechanics;

    @BindView(R.id.txt_title)
    TextView title;

    @BindView(R.id.txt_item)
    TextView item;

    @BindView(R.id.txt_points)
    TextView point;

    @BindView(R.id.txt_end)
    TextView end_date;

    @BindView(R.id.btn_join)
    Button btn_join;

    @BindView(R.id.img_clock)
    ImageView clock;

    @BindView(R.id.txt_dti_no)
    TextView dti;


    GoogleAnalytics analytics;
    Tracker tracker;

    d.h.a.b.d_2 imageLoader;
    d.h.a.b.c_2 imageOptions;

    String promoId;

    /**
     * Keys read from this map are id, title, item, image, description, mechanics, dti_text,
     * entry_amount, entry_increment and promo_end, and the last three must parse as whole numbers.
     */
    HashMap<String, String> content;

    /**
     * Both stay 0 until onCreateView parses entry_amount and entry_increment, and Join passes both
     * to the join dialog.
     */
    long entryAmount = 0;
    long entryIncrement = 0;

    /**
     * Kept so that onDestroyView can cancel it, and set back to null after the cancel.
     */
    CountDownTimer countDownTimer;


    /**
     * Opens the join dialog only when a non-empty "mobile" string is stored in the
     * user_informations preferences. A missing key reads as "" and so leads to the mobile-required
     * dialog instead, and the click is tracked before either dialog opens.
     */
    @OnClick(R.id.btn_join)
    public void Join(){
        SharedPreferences prefs = j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        AppUtils.trackEvent(this.tracker,"UI_SWEEPSTAKES_INSIDE_CLICK", "android_join", t()); //analytics tracker
        if (prefs.getString("mobile", "").length() > 0) {
            DialogUtils.showJoinDialog(y(), entryAmount, entryIncrement, promoId, content.get("title"));
        } else {
            DialogUtils.showMobileRequiredDialog(y());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle bundle) {
        View view =  inflater.inflate(R.layout.fragment_sweepstakes_details_v2, vg, false);
        analytics = GoogleAnalytics.getInstance(j());
        this.tracker = analytics.newTracker("UA-00000000-0");
        Bundle b = q();
        // The cast is unchecked, so the Bundle must carry a HashMap<String, String> under
        // "content" for this line and the lookups below to work.
        content = (HashMap<String, String>) b.getSerializable("content");
        promoId = content.get("id");
        // The bound view fields are null until this call, so binding has to come before the image
        // height and the texts are set below.
        ButterKnife.bind(this, view);
        // Long.parseLong throws NumberFormatException if either value is missing or is not a whole
        // number.
        entryAmount = Long.parseLong(content.get("entry_amount"));
        entryIncrement  = Long.parseLong(content.get("entry_increment"));
        imageLoader = d.h.a.b.d_2.i();
        imageLoader.j(d.h.a.b.e_2.a(j()));
        d.h.a.b.c_2.b_2 builder = new d.h.a.b.c_2.b_2();
        builder.w(true);
        builder.C(d.h.a.b.j.d_2.IN_SAMPLE_POWER_OF_2);
        imageOptions = builder.u();

        WindowManager wm = (WindowManager) j().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Keeps a 2:1 slot, so on a display 1080 px wide the image is 540 px tall.
        int height = (width/2);
        image.getLayoutParams().height = height;
        image.requestLayout();

        // A blank or whitespace-only image value leaves the slot empty but still sized.
        if(content.get("image").trim().length() > 0){
            imageLoader.d(content.get("image"), image, imageOptions);
        }
        // The join button shows unless the Bundle sets is_join_visible to false, and INVISIBLE
        // keeps its space in the layout.
        if (b.getBoolean("is_join_visible", true)){
            btn_join.setVisibility(View.VISIBLE);
        } else {
            btn_join.setVisibility(View.INVISIBLE);
        }
        if (clock.getVisibility() == View.GONE){
            clock.setVisibility(View.VISIBLE);
        }
        title.setText(content.get("title"));
        item.setText(content.get("item"));

        Log.e("Test", content.get("mechanics"));
        description.setText(Html.fromHtml(content.get("description")));
        mechanics.setText(Html.fromHtml(content.get("mechanics")));
        dti.setText(content.get("dti_text"));
        // The singular "Point" is used for any amount not above 1, giving "1 Point" but "3
        // Points".
        if (Integer.parseInt(content.get("entry_amount")) > 1) {
            point.setText(content.get("entry_amount").concat(" Points"));
        } else {
            point.setText(content.get("entry_amount").concat(" Point"));
        }



        long promoEndLong = Long.parseLong(content.get("promo_end"));
        // Milliseconds left, measured against AppConfig's current time; a promo_end in the past
        // gives a zero or negative span, and CountDownTimer then calls onFinish straight away.
        long diff = promoEndLong - AppConfig.getCurrentTime();
        end_date.setTextColor(j().getResources().getColor(R.color.white));
        countDownTimer = new CountDownTimer(diff, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole days, hours, minutes and seconds,
                // subtracting each part before taking the next; 90,061,000 ms gives 1 day, 1 hour,
                // 1 minute and 1 second and shows ENDS IN 1 DAY AND 1 HOUR.
                long diff = millisUntilFinished;
                long days = TimeUnit.MILLISECONDS.toDays(diff);
                diff -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(diff);
                diff -= TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                diff -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                String day_word = days == 1 ? "DAY" : "DAYS";
                String hour_word = hours == 1 ? "HOUR" : "HOURS";
                String minute_word = minutes == 1 ? "MINUTE" : "MINUTES";
                String second_word = seconds == 1 ? "SECOND" : "SECONDS";

                // Only the two largest units are shown while a day or hour remains, so with
                // exactly 2 days left the hours part is dropped and the text reads ENDS IN 2 DAYS.
                if (days > 0){
                    if (hours > 0)
                        end_date.setText("ENDS IN " + days + " " + day_word + " AND " + hours + " " + hour_word);
                    else
                        end_date.setText("ENDS IN " + days + " " + day_word);
                } else if (days == 0 && hours > 0){
                    if (minutes > 0)
                        end_date.setText("ENDS IN " + hours + " " + hour_word + " AND " + minutes + " " + minute_word);
                    else
                        end_date.setText("ENDS IN " + hours + " " + hour_word);
                } else if (days == 0 && hours == 0 && minutes > 0){
                    // Under an hour the seconds are shown as well, for example ENDS IN 5 MINUTES
                    // 30 SECONDS, with no AND.
                    end_date.setText("ENDS IN " + minutes + " " + minute_word + " " + seconds + " " + second_word);
                } else if (days == 0 && hours == 0 && minutes == 0 && seconds > 0){
                    // In the final minute the label turns cherry red; the text is set first, so an
                    // exception from the color lookup is only printed.
                    end_date.setText("ENDS IN " + seconds + " " + second_word);
                    try {
                        end_date.setTextColor(G().getColor(R.color.cherry_red));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // All units at zero means less than a second remains, so this last tick
                    // already shows the same ended state that onFinish applies.
                    end_date.setTextColor(j().getResources().getColor(R.color.white));
                    end_date.setText(R.string.sweepstakes_promo_ended);
                    btn_join.setVisibility(View.INVISIBLE);
                    clock.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Any exception from the color lookup is ignored, so the ended text and the hidden
                // views are still applied.
                try {
                    end_date.setTextColor(j().getResources().getColor(R.color.white));
                } catch (Exception e) { }
                end_date.setText(R.string.sweepstakes_promo_ended);
                btn_join.setVisibility(View.INVISIBLE);
                clock.setVisibility(View.GONE);
            }
        }.start();




        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks and onFinish from writing to the views of the destroyed
        // layout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }


}
