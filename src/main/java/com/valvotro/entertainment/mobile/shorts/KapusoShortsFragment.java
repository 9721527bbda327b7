/*
 * Turns loaded short-video lists into a paged feed. onData merges the loader's main and related
 * lists with shorts passed through the fragment arguments and the activity intent, drops later
 * repeats, and builds one YouTube or Dailymotion page fragment per short for a ViewPager2. The
 * needsLoad, initialLoad and destroyed flags decide whether new data rebuilds the feed and whether
 * delayed work may still touch the pager; they are reset in onViewCreated and changed in onData,
 * onPause and the destroy callbacks. A replace flag kept in SettingsFragment forces a rebuild that
 * tears down the old pages and scrolls back to the page index saved in onPause.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsInsideData;
import com.google.gson.Gson;

import databinding.FragmentKapusoShortsBinding;

import ent.core.settings.SettingsFragment;
import ent.feature.evdano.api.ShowTitleData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import kotlin.Triple;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.gson.reflect.TypeToken;
import app.resources.ViewIds;
import app.ui.result.Result;

/**
 * Generic over the loaded data, a triple of main shorts, related shorts and show titles, and over
 * the loader that supplies it.
 */
public class KapusoShortsFragment extends HiltFragmentBase<
        Triple<
                List<KapusoShortsData>,
                List<KapusoShortsData>,
                List<ShowTitleData>
                >,
        KapusoShortsRelatedLoader
        > {

    /**
     * Cleared after a build and in onPause once the pager has one, and set again for a new view;
     * once false, new data is ignored unless the shorts replace flag in SettingsFragment is set.
     */
    public boolean needsLoad = true;
    /**
     * Found in onViewCreated; onData sets its adapter without a null check, so data must arrive
     * after the view exists.
     */
    public ViewPager2 pager;
    /**
     * Replaced on each onData pass that gets past the needsLoad check.
     */
    public FragmentListAdapter adapter;
    /**
     * Cleared in onDestroyView.
     */
    public FragmentKapusoShortsBinding binding;
    /**
     * Captured in onViewCreated; when null, onData adds no featured leads, inserts nothing into
     * the related list and does no merging.
     */
    public Bundle arguments;
    /**
     * Last selected page, kept by pageChangeCallback and written to SettingsFragment in onPause.
     */
    public int currentPosition;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * True until the first onData pass; the inside lead and the intent's list are used only then,
     * so later rebuilds do not add them again.
     */
    public boolean initialLoad = true;

    /**
     * Main-thread handler created in onData for the delayed restore scroll; onDestroyView drops
     * anything still queued on it.
     */
    public Handler handler;
    /**
     * Set in onDestroy and onDestroyView, cleared in onViewCreated; delayed callbacks check it
     * before touching the pager.
     */
    public boolean destroyed = false;

    @Override
    public void onError(@NonNull Result<?> failure) {
        Timber.d(failure.getError(), "Unable to load data");
    }

    @Override
    public void handleResult(Result<Triple<List<KapusoShortsData>, List<KapusoShortsData>, List<ShowTitleData>>> result) {
        super.handleResult(result);
    }

    /**
     * The merged feed runs: featured leads, then the related list with the related-argument short
     * at its front and the random short inserted near the top, then the main list with the
     * intent's shorts in front.
     */
    @Override
    public void onData(Triple<List<KapusoShortsData>, List<KapusoShortsData>, List<ShowTitleData>> data) {

        List<KapusoShortsData> mainList = data.getFirst();

        List<KapusoShortsData> relatedList = data.getSecond();

        List<ShowTitleData> showTitleList = data.getThird();

        // Read before needsLoad: a set replace flag rebuilds even a frozen feed, after the old
        // pages are cleared.
        boolean replaceCheck = SettingsFragment.isShortsReplaceCheck(requireContext());

        if (replaceCheck) {
            removeChildFragments();

        } else if(!needsLoad ) {
            return;
        }

        // fragmentList is the one handed to the adapter, leads first.
        List<Fragment> fragmentList = new ArrayList<>();
        List<Fragment> youtubefragmentList = new ArrayList<>();
        List<Fragment> dailymotionfragmentList = new ArrayList<>();
        List<Fragment> currentFragmentList = new ArrayList<>();

        // headcount counts pages since the last ad and starts at the number of featured leads;
        // relatedcount is the counted-page limit after which the random short's repeats are
        // skipped; featuredEntityId keeps a featured lead from appearing again in the feed.
        int headcount = 0;
        int relatedcount;
        boolean mergeRelated = false;
        String featuredEntityId = "";

        // if we have a featured shorts request we want to use that as the lead video
        if (arguments != null) {

            // Only the first pass uses this lead.
            if(initialLoad) {

                String featuredJson = arguments.getString("ent.extra.KAPUSO_SHORTS_INSIDE");
                if(featuredJson != null) {
                    if (!featuredJson.isEmpty()) {
                        // add the included FeaturedShorts as the featured shorts

                        Gson gson = new Gson();
                        Type typeInstancesList = new TypeToken<KapusoShortsInsideData>() {
                        }.getType();

                        KapusoShortsInsideData featuredShort;

                        featuredShort = gson.fromJson(featuredJson, typeInstancesList);

                        // A title "A" and description "B" give the page text "A\n\nB".
                        String description = featuredShort.getTitle() + "\n\n" + featuredShort.getDescription();
                        String url = featuredShort.getUrl();
                        String title = featuredShort.getTitle();
                        featuredEntityId = featuredShort.getEntityId();
                        String showId = featuredShort.getShowId();
                        String showTitle = "";

                        // The literal text "null" counts as a missing show id; showTitle stays
                        // empty when no entry matches.
                        if(showId != null && !showId.isBlank() && !showId.equals("null")) {

                            for (ShowTitleData show : showTitleList) {
                                if (show.getId().equals(showId)) {
                                    showTitle = show.getTitle();
                                    break;
                                }
                            }

                        }

                       // videoType 2 selects the Dailymotion player; any other value uses the
                       // YouTube id.
                       if( featuredShort.getVideoType() == 2){
                           fragmentList.add(DailymotionShortsIFrameFragment.newInstance(featuredShort.getDailymotionId(),"", true, 0, description, url, title, false, false, showTitle, showId));
                           dailymotionfragmentList.add(DailymotionShortsIFrameFragment.newInstance(featuredShort.getDailymotionId(),"", true, 0, description, url, title, false, false, showTitle, showId));

                       } else {
                           fragmentList.add(YoutubeShortsFragment.newInstance(featuredShort.getYoutubeId(), true, 0, description, url, title, false, false, showTitle, showId));
                           youtubefragmentList.add(YoutubeShortsFragment.newInstance(featuredShort.getYoutubeId(), true, 0, description, url, title, false, false, showTitle, showId));

                       }
                       // The lead counts toward the first ad interval.
                       headcount = 1;
                    }
                }

            }

        }


        // IDs of the intent-passed shorts, used in the loop to skip their later repeats.
        List<String> shortsListID = new ArrayList<>();

        String listString = requireActivity().getIntent().getStringExtra("ent.extra.KAPUSO_SHORTS_LIST");

        // Only on the first pass, so a rebuild does not put them in front again.
        if(listString != null && initialLoad) {
            if (!listString.isEmpty()) {
                Gson gson = new Gson();
                Type typeInstancesList = new TypeToken<List<KapusoShortsData>>() {
                }.getType();

                List<KapusoShortsData> passedShorts = gson.fromJson(listString, typeInstancesList);

                for (KapusoShortsData short_i : passedShorts) {
                    shortsListID.add(Long.toString(short_i.getId()));
                }

                // Placed ahead of the loader's main entries, in the order they were passed.
                mainList.addAll(0, passedShorts);

            }
        }

        // ID sets for the random short, the related-argument short and the whole related block,
        // each paired with a page limit in the skip rules.
        List<String> topgroupIDs = new ArrayList<>();
        List<String> relatedListID = new ArrayList<>();
        List<String> featuredListID = new ArrayList<>();


        if(arguments!= null) {

            // Defaults of "" let the isEmpty checks below run without null checks.
            String relatedJson = arguments.getString("ent.extra.KAPUSO_SHORTS_RELATED", "");
            String randomJson = arguments.getString("ent.extra.KAPUSO_SHORTS_RANDOM", "");
            String featuredJson = arguments.getString("ent.extra.KAPUSO_SHORTS_FEATURED", "");

            if (!relatedJson.isEmpty()) {
                // add the related shorts

                Gson gson = new Gson();
                Type typeInstance = new TypeToken<KapusoShortsData>() {
                }.getType();

                KapusoShortsData shorts;

                shorts = gson.fromJson(relatedJson, typeInstance);

                relatedListID.add(Long.toString(shorts.getId()));

                // A failed insert is swallowed; the list stays as loaded while the short's ID is
                // still recorded for skipping.
                try {
                    relatedList.add(0, shorts);

                } catch (Exception ignored)  {}

            }

            // insert the random short after the related shorts
            if(!randomJson.isEmpty()) {

                Gson gson = new Gson();
                Type typeInstance = new TypeToken<KapusoShortsData>() {}.getType();

                KapusoShortsData shorts = gson.fromJson(randomJson, typeInstance);

                topgroupIDs.add(Long.toString(shorts.getId()));


                if(featuredJson != null && !featuredJson.isEmpty()) {

                    Type typeInstanceShort = new TypeToken<KapusoShortsInsideData>() {}.getType();
                    KapusoShortsInsideData featuredShort = gson.fromJson(featuredJson, typeInstanceShort);

                    String featuredID = featuredShort.getEntityId();

                    try {
                        // If the first related entry is the featured short, e.g. [F, B, C], the
                        // random short R goes at index 2 giving [F, B, R, C] and relatedcount 2;
                        // otherwise [X, B, C] becomes [X, R, B, C] with relatedcount 1.
                        if (relatedList != null && !relatedList.isEmpty() && Long.toString(relatedList.get(0).getId()).equals(featuredID)) {
                            relatedList.add(2, shorts);
                            relatedcount = 2;
                        } else {
                            relatedList.add(1, shorts);
                            relatedcount = 1;
                        }

                    } catch (Exception ignored)  {
                        relatedcount = 2;
                    }

                } else if (relatedList != null) {

                    if (relatedList.size() > 1) {

                        // relatedJson may be empty here; the null check covers a related argument
                        // that parses to nothing.
                        KapusoShortsData relatedShort = gson.fromJson(relatedJson, typeInstance);

                        // If the second entry is the related short passed in the arguments, the
                        // random short is placed one slot further down, at 3 instead of 2 when the
                        // list is long enough.
                        if (relatedShort != null && relatedList.get(1).getId() == relatedShort.getId()) {
                            // With two entries min gives 2 and the short goes at the end; with
                            // five entries it goes at index 3.
                            relatedcount = Math.min(3, relatedList.size());
                            relatedList.add(relatedcount, shorts);
                        } else {
                            relatedList.add(2, shorts);
                            relatedcount = 2;
                        }

                    } else {
                        // With one or no related entries the random short is not inserted and
                        // relatedcount defaults to 2.
                        relatedcount = 2;
                    }

                } else {
                    relatedcount = 2;
                }

            } else {
                relatedcount = 2;
            }

            // Unlike the inside lead, this lead is added on every pass, after any inside lead, and
            // raises headcount again.
            if(featuredJson != null) {
                if (!featuredJson.isEmpty()) {
                    // add the included FeaturedShorts

                    Gson gson = new Gson();
                    Type typeInstancesList = new TypeToken<KapusoShortsInsideData>() {
                    }.getType();

                    KapusoShortsInsideData featuredShort;

                    featuredShort = gson.fromJson(featuredJson, typeInstancesList);

                    String description = featuredShort.getTitle() + "\n\n" + featuredShort.getDescription();
                    String url = featuredShort.getUrl();
                    String title = featuredShort.getTitle();
                    featuredEntityId = featuredShort.getEntityId();
                    String showId = featuredShort.getShowId();
                    String showTitle = "";

                    if(showId != null && !showId.isBlank() && !showId.equals("null")) {

                        for (ShowTitleData show : showTitleList) {
                            if (show.getId().equals(showId)) {
                                showTitle = show.getTitle();
                                break;
                            }
                        }

                    }

                    if(featuredShort.getVideoType() == 2)  {
                        fragmentList.add(DailymotionShortsIFrameFragment.newInstance(featuredShort.getDailymotionId(),"", true, 0, description, url, title, false, false, showTitle, showId));
                        dailymotionfragmentList.add(DailymotionShortsIFrameFragment.newInstance(featuredShort.getDailymotionId(),"", true, 0, description, url, title, false, false, showTitle, showId));
                    } else {
                        fragmentList.add(YoutubeShortsFragment.newInstance(featuredShort.getYoutubeId(), true, 0, description, url, title, false, false, showTitle, showId));
                        youtubefragmentList.add(YoutubeShortsFragment.newInstance(featuredShort.getYoutubeId(), true, 0, description, url, title, false, false, showTitle, showId));
                    }

                    headcount++;
                }
            }

            // Every related ID after the insertions, so repeats of them in the appended main list
            // are skipped once the feed moves past the related block.
            for( KapusoShortsData short_i : relatedList ) {
                featuredListID.add(Long.toString(short_i.getId()));
            }
            mergeRelated = true;
        } else {
            relatedcount = 2;
        }

        initialLoad = false;
        // Taken before merging, so it counts only the related block.
        int theFeaturedRelatedListSize = relatedList.size();

        // relatedList becomes the whole feed with the main list appended; if addAll fails, the
        // feed is the related block alone.
        if(mergeRelated) {
            try {
                relatedList.addAll(mainList);
            } catch(Exception ignored) {}

            mainList = relatedList;
        }


        // Merged feeds stop at 22 pages, featured leads included.
        int total = 22;

        boolean lastvid = false;
        // lastadtest counts feed pages not flagged as last; each skip rule compares it with its
        // group's size, so an ID is kept while the feed is inside its group and dropped on later
        // repeats.
        int lastadtest = 0;

        // shorts from the top groups are skipped once the feed has moved past their group
        for(KapusoShortsData short_i : mainList   ) {

            if(featuredEntityId.equals(Long.toString(short_i.getId())))
                   continue;

                // With three intent shorts, the checks see lastadtest 0, 1 and 2 on the first
                // three counted pages; from 3 on, repeats of those IDs are skipped.
                if (shortsListID.contains(Long.toString(short_i.getId())) && lastadtest > shortsListID.size() - 1)
                    continue;

                // The related-argument short is kept only while no page has been counted yet.
                if (relatedListID.contains(Long.toString(short_i.getId())) && lastadtest > 0)
                    continue;

                if (topgroupIDs.contains(Long.toString(short_i.getId())) && lastadtest > relatedcount)
                    continue;

                if (featuredListID.contains(Long.toString(short_i.getId())) && lastadtest > theFeaturedRelatedListSize - 1)
                    continue;

            String description = short_i.getTitle() + "" + "\n\n" + short_i.getLead();
            String url  = short_i.getUrl();

            String title = short_i.getTitle();
            String entityId = short_i.getShowId();
            String showTitle = "";

            if(entityId != null && !entityId.isBlank() && !entityId.equals("null")) {

                for (ShowTitleData show : showTitleList) {
                    if (show.getId().equals(entityId)) {
                        showTitle = show.getTitle();
                        break;
                    }
                }

            }


            Fragment fragment;
            boolean showAd = false;

            // Every sixth page carries an ad. From 0 the count reaches 5 after five pages, so the
            // sixth gets showAd and the count resets. With one featured lead, the first ad falls
            // on the fifth feed page.
            if(headcount >= 5){
                headcount = 0;
                showAd = true;
            } else {
                headcount++;
            }


            // this handles when a last video was passed
            if(!relatedList.isEmpty() && short_i.getId() == relatedList.get(relatedList.size() - 1).getId()) {
                lastvid = true;
            } else if(!relatedList.isEmpty() && fragmentList.size() + 1 >= total && mergeRelated) {
                lastvid = true;
            } else {
                lastadtest ++;
            }

            // An empty YouTube id selects the Dailymotion player.
            if(!short_i.getVideo().getYoutube().isEmpty()) {
                fragment = YoutubeShortsFragment.newInstance(short_i.getVideo().getYoutube(), true, 0, description, url, title, showAd, lastvid, showTitle, entityId);

            } else {

                if(showAd == true){
                    // Only ad pages pass the instream tag string; other Dailymotion pages pass an
                    // empty one.
                    fragment = DailymotionShortsIFrameFragment.newInstance(short_i.getVideo().getDailymotion(), "ENT_App_DM_Instream", true, 0, description, url, title, showAd, lastvid, showTitle, entityId);

                } else {
                    fragment = DailymotionShortsIFrameFragment.newInstance(short_i.getVideo().getDailymotion(),"", true, 0, description, url, title, showAd, lastvid, showTitle, entityId);
                }
            }

            fragmentList.add(fragment);

            // The cap applies only to merged feeds; without arguments every entry becomes a page.
            if (fragmentList.size() >= total && mergeRelated)
                break;

        }


        adapter = new FragmentListAdapter(this, fragmentList);
        pager.setAdapter(adapter);

        // With state saving off, the pager's own saved state is not kept; the position goes
        // through SettingsFragment instead.
        pager.setSaveFromParentEnabled(false);
        pager.setSaveEnabled(false);

        // Freezes the feed so later data is ignored unless a replace is requested.
        needsLoad = false;


        handler = new Handler(Looper.getMainLooper());

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {

                super.onPageSelected(position);
                // Callbacks can still arrive during teardown; the position is then left as last
                // recorded.
                if (isDestroyed()) return;

                currentPosition = position;

            }
        };

        pager.registerOnPageChangeCallback(pageChangeCallback);
        // The restore scroll is posted 500 ms later through the handler, so onDestroyView can
        // still cancel it.
        if(SettingsFragment.isShortsReplaceCheck(requireContext())) {
            int theSavedIndex = SettingsFragment.getShortsCurrentItem(requireContext());
            handler.postDelayed(() -> scrollToPageDelayed(theSavedIndex), 500);
        }
        // Cleared on every pass, so one replace request causes one rebuild.
        SettingsFragment.setShortsReplaceCheck(requireContext(),false);
    }

    /**
     * Runs from the delayed post, when the view may be gone; both guards keep it off a torn-down
     * pager.
     */
    public final void scrollToPageDelayed(int savedIndex) {

        if (destroyed) return;
        if (pager == null) return;

        scrollToPage(savedIndex);
    }

    private boolean isDestroyed() {
        return destroyed;

    }

    /**
     * Detaches the adapter first so the pager lets go of its pages, then removes every child
     * fragment in one transaction.
     */
    public void removeChildFragments() {

        if(pager != null) {
            pager.setAdapter(null);
        }

        // then remove the child fragments
        FragmentManager fm = getChildFragmentManager();
        if (fm == null) return;

        // Copied so the list stays fixed while the transaction is built.
        List<Fragment> fragments = new ArrayList<>(fm.getFragments());
        FragmentTransaction ft = fm.beginTransaction();

        for (Fragment f : fragments) {
            if (f != null) {
                ft.remove(f);
            }
        }

        // Commits even if state was already saved, accepting that the removal may not be recorded
        // in saved state.
        ft.commitAllowingStateLoss();

    }

    public void scrollToPage(int position) {
        if (pager != null) {
            if (destroyed) return;
            // Jumps to the page without animation.
            pager.setCurrentItem(position, false); // false = no animation, use true for smooth scroll
        }
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The host must implement ShortsLoadingListener, otherwise attaching fails with a
     * RuntimeException; the host is told loading is over at once.
     */
    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        if (!(context instanceof ShortsLoadingListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement EvdaNoActionListener");
        }

        ((ShortsLoadingListener) context).onLoadingChanged(false);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = FragmentKapusoShortsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated ( @NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();
        destroyed = false;
        needsLoad = true;
        ConstraintLayout mainLayer = view.findViewById(ViewIds.kapuso_shorts_layout);
        mainLayer.setVerticalScrollBarEnabled(false);

        binding.backButton.setOnClickListener(view1 -> {
            onBackClicked(view1);
        });
        pager = view.findViewById(ViewIds.kapuso_shorts_pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Marks destroyed before cleanup so queued callbacks stop, then unregisters the page callback
     * and drops queued handler work; cleanup failures are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        destroyed = true;
        try {
            if (pager != null && pageChangeCallback != null) {
                pager.unregisterOnPageChangeCallback(pageChangeCallback);
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception ignored) {}

        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing freezes a built feed so returning does not rebuild it. The current page is stored
        // for a later replace rebuild.
        if (pager != null && pager.getAdapter() != null)
            this.needsLoad = false;
        // Skipped once destroyed or detached, since requireContext would throw without a context.
        if (!destroyed && getContext() != null)
            SettingsFragment.setShortsCurrentItem(requireContext(),currentPosition );
    }

    /**
     * Serves the prebuilt fragments by position; the passed list is the page source and its size
     * is the page count.
     */
    public static class FragmentListAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public FragmentListAdapter(@NonNull Fragment host, List<Fragment> fragments) {
            super(host);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
