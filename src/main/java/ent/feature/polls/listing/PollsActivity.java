/*
 * Hosts the polls list. On first creation it inflates its layout and places a PollsFragment in the
 * container view. On every resume it installs the layout's toolbar as the action bar, with an up
 * arrow and the "Polls" title. A fragment restored by the system is left in place rather than
 * replaced.
 */
package ent.feature.polls.listing;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.poll.databinding.PollsActivityBinding;
import app.polls2.BasePollsActivity;
import com.valvotro.entertainment.mobile.R;

/**
 * Polls screen.
 */
public class PollsActivity extends BasePollsActivity {

    public PollsActivityBinding binding;


    // Main
    // ------------------------------------------------------------------------


    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        binding = PollsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on first creation; a restored fragment is kept.
        if (state != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PollsFragment fragment = new PollsFragment();
        // replace rather than add, so the container holds only this one fragment.
        transaction.replace(binding.container.getId(), fragment);
        transaction.commit();
    }


    // Nav
    // ----------------------------------------------------------------------


    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }


    // Private
    // ----------------------------------------------------------------------


    private void setupToolbar() {
        // This runs on each resume, not only once. findViewById can return null when the layout
        // has no toolbar, so the up arrow and title are set only when both the toolbar and the
        // resulting action bar exist.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Polls");
        }
    }
}
