/*
 * Hosts the live TV promotion fragment in the layout's container and gives the screen a toolbar
 * with an up button and a fixed title.
 */
package ent.feature.tv;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvotro.entertainment.mobile.R;

import app.ui.result.AnalyticsActivity;

public class LiveTvPromoActivity extends AnalyticsActivity {

  @Override
  public void onCreate(Bundle instance) {
    super.onCreate(instance);

    setContentView(R.layout.live_tv_promo_activity);

    FragmentManager managerFragment = getSupportFragmentManager();

    FragmentTransaction fragmentTransaction = managerFragment.beginTransaction();
    LiveTvPromoFragment fragment = new LiveTvPromoFragment();
    // The new fragment is placed into the container view of the layout set above.
    fragmentTransaction.replace(R.id.container, fragment);
    fragmentTransaction.commit();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Toolbar setup runs on every resume, so the action bar is rebound to the layout's toolbar
    // each time the screen returns.
    setupToolbar();
  }

  private void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    // The up button and title are set only when both the toolbar and the action bar exist.
    if (actionBar != null && toolbar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("Live TV");
    }
  }
}
