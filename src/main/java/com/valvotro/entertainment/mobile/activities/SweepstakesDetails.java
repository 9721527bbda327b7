/*
 * Shows sweepstakes entries in a swipeable pager that starts at the position given in the intent.
 * It also shows the user's stored score, with the title and back button built in code. The entries
 * arrive as a serialized list of string maps in the "content" extra and go to DetailsPagerAdapter
 * together with the "is_join_visible" flag. finishWithResult lets a caller close the screen with
 * RESULT_OK and a "go_to_account" flag for the activity that started it.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.DetailsPagerAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SweepstakesDetails extends AppCompatActivity {
    @BindView(R.id.pager_details)
    ViewPager pager_details;
    @BindView(R.id.txt_points)
    TextView points;

    DetailsPagerAdapter pagerAdapter;
    /**
     * Holds the exact list read from the "content" extra and shares it with pagerAdapter.
     */
    ArrayList<HashMap<String, String>> contents;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setupFonts() {
        FontUtils.applyFont(this, this.findViewById(R.id.txt_header1), FontUtils.FONT_PRIMARY);
        FontUtils.applyFont(this, this.findViewById(R.id.txt_points), FontUtils.FONT_PRIMARY);
    }

    /**
     * Always reports RESULT_OK; the caller tells the outcomes apart only by the "go_to_account"
     * boolean.
     */
    public void finishWithResult(boolean goToAccount) {
        Intent i= new Intent();
        i.putExtra("go_to_account", goToAccount);
        this.setResult(RESULT_OK, i);
        this.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets the ViewPump font interceptor set up in onCreate act on this activity's inflated
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Roboto-Condensed.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // Runs before setContentView so the layout is inflated through the Calligraphy
        // interceptor.
        ViewPump.init(builder.build());
        setContentView(R.layout.activity_sweepstakes_details);
        ButterKnife.bind(this);

        LinearLayout ll_container_title = (LinearLayout) findViewById(R.id.container_title);
        // The title view is created in code and appended to container_title, so it comes after any
        // children that layout already has.
        TitleTextView txt = new TitleTextView(this);

        FontUtils.applyFont(this, txt, FontUtils.FONT_PRIMARY);
        txt.setTextSize(12);
        txt.setTextColor(Color.WHITE);
        txt.setLetterSpacing(10);
        txt.setText("SWEEPSTAKES");
        ll_container_title.addView(txt);

        ((ImageView) this.findViewById(R.id.back_btn)).setOnClickListener(this::onBackClicked);

        setupFonts();

        Intent details = getIntent();
        // This is an unchecked cast; the "content" extra must hold an ArrayList of HashMap<String,
        // String> or a ClassCastException follows.
        contents = (ArrayList<HashMap<String, String>>) details
                .getSerializableExtra("content");

        pagerAdapter = new DetailsPagerAdapter(
                getSupportFragmentManager(),
                contents,
                getBaseContext(),
                details.getBooleanExtra("is_join_visible", true));
        pager_details.setAdapter(pagerAdapter);
        // Position defaults to 0, the first page, when the extra is absent.
        pager_details.setCurrentItem(details.getIntExtra("position", 0));
        SharedPreferences sp = getBaseContext()
                .getSharedPreferences("user_informations", 0);

        // The "score" string is parsed and, when above 1, takes the plural wording. For example,
        // "5" gives "points!", while "1" or a missing score ("0") gives "point!". A non-numeric
        // score throws.
        if (Integer.parseInt(sp.getString("score", "0")) > 1) {
            points.setText("You have "
                    .concat(AppUtils.formatPoints(Integer.parseInt(sp
                            .getString("score", "0"))))
                    .concat(" points!"));
        } else {
            points.setText("You have "
                    .concat(AppUtils.formatPoints(Integer.parseInt(sp
                            .getString("score", "0"))))
                    .concat(" point!"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Close the activity
        if (item.getItemId() == android.R.id.home) {
            // Unlike the back button, the home arrow finishes without setting a result.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The session is checked again when the activity returns from being stopped.
        AppUtils.checkSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppConfig.isLaunching = false;
    }
}
