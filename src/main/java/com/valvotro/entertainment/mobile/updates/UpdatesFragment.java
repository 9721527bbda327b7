/*
 * Shows four listing pages in a ViewPager2 with matching tabs; swiping is off, so only the tabs
 * change pages. The int passed to newInstance picks the starting tab, which selectInitialPage
 * applies 100 ms after the view is set up. Selecting a tab calls refresh on that page if it is
 * Refreshable and already has a view. The fragments array is shared by the adapter and
 * notifyPageSelected, so refresh reaches the same instances the pager shows.
 */
package com.valvotro.entertainment.mobile.updates;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.resources.ViewIds;

import databinding.UpdatesBinding;

import app.lifecycle.Refreshable;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import ent.core.arch.BaseFragment;
import ent.feature.entertainment.listing.EntertainmentFragment;
import ent.feature.lifestyle.listing.LifestyleFragment;
import ent.feature.music.listing.MusicFragment;
import ent.feature.news.listing.NewsFragment;

public class UpdatesFragment extends BaseFragment {
    public UpdatesBinding binding;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public int initialPage=0;
    public Fragment fragments[];

    /**
     * itemId is stored under "data" and later compared with the ViewIds.dl_* constants, not used
     * as a page index.
     */
    public static UpdatesFragment newInstance(int itemId) {
        UpdatesFragment fragment = new UpdatesFragment();
        Bundle args = new Bundle();
        args.putInt("data", itemId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UpdatesBinding.inflate(inflater, container, false);

        // Without arguments initialPage stays 0, which selects the first tab.
        if(getArguments()!=null) {
            initialPage=getArguments().getInt("data");
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        // Restrict swiping between tabs
        viewPager.setUserInputEnabled(false);

        final String[] tabTitles = {"ENTERTAINMENT", "NEWS", "LIFESTYLE", "MUSIC"};

        // New page instances are built each time the view is created, and pages already held by the
        // child fragment manager replace them. The adapter hands out these same objects.
        fragments = new Fragment[] {
                new EntertainmentFragment(),
                new NewsFragment(),
                new LifestyleFragment(),
                new MusicFragment()
        };
        for (int i = 0; i < fragments.length; i++) {
            // FragmentStateAdapter tags its pages "f" plus the item id, which equals the position
            // by default, so "f0" to "f3" find pages restored after recreation.
            Fragment restored = getChildFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // The adapter and this class share the same array, so both refer to the same fragments.
        viewPager.setAdapter(new TabPagerAdapter(this, fragments));

        // Set up tab title
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        ).attach();

        // Scroll to the appropriate page
        // The selection runs 100 ms later on the main thread, after the mediator has been
        // attached.
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectInitialPage(), 100);
        // Added after the mediator is attached, so it also fires when selectInitialPage changes
        // the page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                notifyPageSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

    }

    public final void selectInitialPage() {
        // dl_news maps to page 1, dl_lifestyle to 2 and dl_music to 3; 0 or any other value maps
        // to page 0.
        if(initialPage!=0){
            if(initialPage==ViewIds.dl_news){
                viewPager.setCurrentItem(1);
            }else if(initialPage==ViewIds.dl_lifestyle){
                viewPager.setCurrentItem(2);
            }else if(initialPage==ViewIds.dl_music){
                viewPager.setCurrentItem(3);
            }else{
                viewPager.setCurrentItem(0);
            }
        }else{
            viewPager.setCurrentItem(0);
        }

    }

    public final void notifyPageSelected(int position) {
        // A page that has not been created yet has no view, so it is skipped until it is created.
        if (fragments[position] instanceof Refreshable && fragments[position].getView() != null){
            ((Refreshable) fragments[position]).refresh();
        }
    }

    public static class TabPagerAdapter extends FragmentStateAdapter {
        public final Fragment[] pages;

        public TabPagerAdapter(@NonNull Fragment fragment, Fragment[] pages) {
            super(fragment);
            this.pages = pages;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance rather than a new one, so pages match the fragments
            // array.
            return pages[position];
        }

        @Override
        public int getItemCount() {
            return pages.length;
        }
    }
}
