/*
 * Inflates the screen's view binding and places a MyFeedFragment in the binding's container. It
 * also makes the toolbar the action bar, with an up button and the "My Feed" title. Toolbar setup
 * runs in onResume, so it repeats each time the screen comes back to the foreground.
 */
package ent.feature.feed.listing;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import myfeed.BaseFeedActivity;

import databinding.MyFeedActivityBinding;

import com.valvotro.entertainment.mobile.R;

/**
 * Hosts MyFeedFragment below a toolbar titled "My Feed"
 */

public class MyFeedActivity extends BaseFeedActivity {
    public MyFeedActivityBinding binding;


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // If the layout has no toolbar view, the action bar keeps its default title and no up
        // button.
        if (null != actionBar && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("My Feed");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyFeedActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A new fragment is added only on first creation; a restored one is kept.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, so any fragment already in the container is removed first.
        ft.replace(binding.container.getId(), new MyFeedFragment());
        ft.commit();

    }

    @Override public void onResume() {
        super.onResume();
        setupToolbar();
    }
}
