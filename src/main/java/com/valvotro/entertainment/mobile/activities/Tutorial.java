/*
 * Shows the tutorial pager and then routes to account creation or to MainActivity, passing the
 * launching intent's extras along and finishing itself. The routing needs both conditions
 * together: no "email_add" in "user_informations" and is_first_time still true in "newHulawho"
 * (the flag SplashActivity writes). goToNextScreen and the page listener apply the same test.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.TutorialPagerAdapter;

public class Tutorial extends AppCompatActivity {

    @BindView(R.id.pager_tutorial)
    ViewPager mViewPager;
    TutorialPagerAdapter pagerAdapter;

    /**
     * CreateAccount is chosen only when both conditions hold; any other combination opens
     * MainActivity.
     */
    public void goToNextScreen() {
        SharedPreferences sp = getSharedPreferences("user_informations", 0);
        SharedPreferences sharedPreferences = getSharedPreferences(
                "newHulawho", 0);

        if (!sp.contains("email_add")
                && sharedPreferences.getBoolean("is_first_time", true)) {

            Intent i = new Intent(Tutorial.this, CreateAccount.class);
            // putExtras(Intent) copies every extra from the launching intent, including
            // notification extras forwarded by SplashActivity.
            i.putExtras(this.getIntent());
            startActivity(i);
        } else {
            Intent landingIntent = new Intent(Tutorial.this, MainActivity.class);
            landingIntent.putExtras(this.getIntent());
            startActivity(landingIntent);
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);

        // The adapter is given the count 6 and this activity.
        pagerAdapter = new TutorialPagerAdapter(
                getSupportFragmentManager(),
                6, this);

        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page index 6 runs the same routing and finish as goToNextScreen.
                if (position == 6) {
                        SharedPreferences sp = getSharedPreferences("user_informations", 0);
                        SharedPreferences sharedPreferences = getSharedPreferences("newHulawho", 0);

                        if (!sp.contains("email_add") && sharedPreferences.getBoolean("is_first_time", true)) {
                            Intent i = new Intent(Tutorial.this, CreateAccount.class);
                            i.putExtras(Tutorial.this.getIntent());
                            startActivity(i);
                        } else {
                            Intent landingIntent = new Intent(Tutorial.this,
                                    MainActivity.class);
                            landingIntent.putExtras(Tutorial.this.getIntent());
                            startActivity(landingIntent);
                        }
                        Tutorial.this.finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
