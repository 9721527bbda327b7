/*
 * Hosts the promos list fragment in the container of an inflated layout and titles the app bar.
 * onCreate inflates the binding and commits a transaction that places a new PromosFragment in the
 * container, but only when there is no saved state. onResume sets up the toolbar each time the
 * activity returns to the foreground.
 */
package ent.feature.promos.listing;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import ui.binding.PromoActivityBinding;

import promos.ui.HiltPromosActivity;

import app.resources7.ViewIds;

/**
 * Hosts the list of promos that users can participate in.
 */
public class PromosActivity extends HiltPromosActivity {

    /**
     * Holds the inflated layout; it must be set before the transaction reads the container's id.
     */
    public PromoActivityBinding binding;

    /**
     * Sets up the app bar
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Both checks cover a layout without the toolbar id, where findViewById gives null and no
        // title is set.
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Promos");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PromoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on first creation; a restored fragment is kept.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PromosFragment fragment = new PromosFragment();
        // replace rather than add, so any fragment already in the container is removed first.
        transaction.replace(binding.container.getId(), fragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the title is applied again each time.
        setupToolbar();
    }
}
