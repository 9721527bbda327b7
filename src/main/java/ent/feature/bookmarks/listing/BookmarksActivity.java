/*
 * Hosts the bookmarks list. onCreate inflates the view binding and places a BookmarksFragment into
 * its container. onResume sets up the toolbar as the action bar with an up button and a fixed
 * title. The fragment is created only when there is no saved state, so a restored activity keeps
 * the fragment the framework brings back.
 */
package ent.feature.bookmarks.listing;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.binding2.BookmarksActivityBinding;

import app.colors.ViewIds;

import app.bookmarks.ui.BaseBookmarksActivity;

public class BookmarksActivity extends BaseBookmarksActivity
{
    public BookmarksActivityBinding binding;

    private void setupToolbar()
    {
        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // The title and up button are set only when the layout has a toolbar and an action bar
        // exists.
        if ((actionBar != null) && (toolbar != null))
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Bookmarks");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = BookmarksActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A new fragment is added only on first creation; a restored one is kept.
        if (savedInstanceState == null)
        {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            final BookmarksFragment fragment = new BookmarksFragment();
            transaction.replace(binding.container.getId(), fragment);
            transaction.commit();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setupToolbar();
    }
}
