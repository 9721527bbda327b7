/*
 * Shows news articles, received as a parcelable list in the launching intent, as swipeable pages
 * in a ViewPager that opens on a 1-based position also taken from the intent. The opening article
 * and each article reached by a finished swipe get a ping task on their URL and a page view on the
 * secondary tracker. Back, swipe and article actions go to the primary tracker as events. The
 * lifecycle hooks mark the app as foreground on start and pass restarts to AppUtils.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.NewsPagerAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.NewsItemModel;
import com.valvotro.entertainment.mobile.tracking.AnalyticsTracker;
import com.valvotro.entertainment.mobile.utils.AlexaPingTask;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class NewsContent extends AppCompatActivity
{

    /**
     * Built once in onCreate over the intent's article list; the swipe listener reads newsItems at
     * the pager position, so page indices are treated as list indices.
     */
    NewsPagerAdapter adapter;
    ViewPager newsPager;

    /**
     * Both GoogleAnalytics fields come from getInstance on this activity. Events go to tracker,
     * which has a fixed id, while page views go to secondaryTracker, whose id comes from
     * AppConfig.
     */
    GoogleAnalytics analytics;
    GoogleAnalytics secondaryAnalytics;
    Tracker tracker;
    Tracker secondaryTracker;

    /**
     * Click handler for the toolbar back image; it goes through onBackPressed so that it is
     * tracked the same way as a hardware back press.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The event and cancelAll run after the superclass call has started finishing the
        // activity; tracker is set in onCreate, so it is in place here.
        super.onBackPressed();
        AppUtils.trackEvent(tracker, "UI_NEWS_CLICKS", "android_back", this);
        AnalyticsTracker.getInstance().cancelAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        LinearLayout container = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView titleTextView = new TitleTextView(this);

        FontUtils.applyFont(this, titleTextView, FontUtils.TITLE_FONT);
        titleTextView.setTextSize(12);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setLetterSpacing(10);

        titleTextView.setText("NEWS");

        container.addView(titleTextView);

        ImageView back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this::onBackClick);

        // Analytics
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        secondaryAnalytics = GoogleAnalytics.getInstance(this);
        secondaryTracker = secondaryAnalytics.newTracker(AppConfig.secondaryTrackingId);

        Intent intent = getIntent();
        final String origin = intent.getStringExtra("origin");
        // The list can hold any number of articles, but current_item must point inside it, since
        // newsItems.get(current_item - 1) is read directly below.
        final ArrayList<NewsItemModel> newsItems = intent.getParcelableArrayListExtra("content");
        final ProgressDialog pd = new ProgressDialog(this);

        adapter = new NewsPagerAdapter(getSupportFragmentManager(), newsItems);

        newsPager = (ViewPager) findViewById(R.id.news_pager);
        newsPager.setAdapter(adapter);
        newsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0, the value of ViewPager.SCROLL_STATE_IDLE, and afterwards holds the
            // state from the latest onPageScrollStateChanged call.
            int lastScrollState;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Swipe", "next");
                // Sent for every selection, before the settling check, including one raised by the
                // setCurrentItem call in onCreate.
                AppUtils.trackEvent(tracker, "UI_NEWS_SWIPE", "android_next", NewsContent.this);

                // Only a selection that arrives while the pager is settling, which is how a user
                // swipe ends, sends the per-article event, ping and page view. A selection made
                // without smooth scroll arrives in the IDLE state and skips them, because onCreate
                // covers the opening article itself.
                if(lastScrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    AppUtils.trackEvent(tracker, "UI_NEWS_SWIPE", "android_article_news_" + newsItems.get(position).getTitle(), NewsContent.this);

                    // Alexa Ping
                    new AlexaPingTask().execute(newsItems.get(position).getUrl() + "?alexa");

                    Log.e("NEWS_POSITION", position + "");
                    Log.e("NEWS_ALEXA", newsItems.get(position).getUrl() + "?alexa");

                    // Page view tracking
                    AppUtils.trackPageView(secondaryTracker,
                            newsItems.get(position).getUrl() + "?android_exampleapp",
                            newsItems.get(position).getTitle() + " | " + newsItems.get(position).getCategory() + " | Example Portal",
                            newsItems.get(position),
                            NewsContent.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                lastScrollState = state;
            }
        });
        // The extra is a 1-based position held as a decimal string; for example "3" opens the
        // third article at pager index 2.
        int current_item = Integer.parseInt(intent.getStringExtra("current_item"));
        newsPager.setCurrentItem(current_item - 1, false);

        NewsItemModel model = newsItems.get(current_item - 1);
        new AlexaPingTask().execute(model.getUrl() + "?alexa");

        Log.e("NEWS_POSITION", (current_item - 1) + "");
        Log.e("NEWS_ALEXA", model.getUrl() + "?alexa");

        // Page view tracking
        AppUtils.trackPageView(secondaryTracker,
                model.getUrl() + "?android_exampleapp",
                model.getTitle() + " | " + model.getCategory() + " | Example Portal",
                model,
                NewsContent.this);

        Log.e("GNO_CD", model.getTitle() + " | " + model.getCategory() + " | Example Portal");
        Log.e("GNO_CD", model.getUrl() + "?android_exampleapp");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item counts as a back press so that it is tracked too; any other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set on every start of this activity, so coming back from another screen also marks the
        // app as foreground.
        AppConfig.isInBackground = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when this activity returns after being stopped, not on its first start.
        AppUtils.onAppRestart(this);
    }
}
