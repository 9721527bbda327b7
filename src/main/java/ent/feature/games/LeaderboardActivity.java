/*
 * Shows a leaderboard screen. onCreate inflates the layout and puts a new LeaderboardFragment into
 * its container, and onResume installs the toolbar as the action bar with an up button and a fixed
 * title.
 */
package ent.feature.games;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.binding.LeaderboardActivityBinding;
import app.games.base.HiltBaseActivity;
import app.games.base.ResourceIds;

public class LeaderboardActivity extends HiltBaseActivity {

    public LeaderboardActivityBinding binding;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(ResourceIds.toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Leaderboard");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LeaderboardActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LeaderboardFragment fragment = new LeaderboardFragment();

        // Runs on every onCreate, including recreation, so a fresh fragment replaces whatever
        // occupies the container.
        fragmentTransaction.replace(binding.container.getId(), fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbar();
    }
}
