/*
 * Shows a vertically scrolling list of short clips: a featured section on top of a grid section
 * that grows in pages of twenty items. The view model is observed once in onCreateView, and each
 * load passes through handleResult to onData as a Triple of featured data, inside data and the
 * full list of shorts. onData fills both sections and calls loadMore, which waits on a worker
 * thread and then posts appendNextPage back to the main thread. The fields shorts, insideData,
 * firstPage and loading are shared between these steps. Tapping a featured or grid item replaces
 * the container with a KapusoShortsFragment whose arguments are JSON strings, and the move is
 * added to the back stack.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.FragmentKapusoShortsListingBinding;
import app.lifecycle.Refreshable;
import app.resources.ViewIds;
import app.ui.result.Result;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsFeaturedData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsInsideData;
import com.google.gson.Gson;

import timber.log.Timber;

import ent.core.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import kotlin.Triple;

public class KapusoShortsListingFragment extends HiltListingFragmentBase<Triple<KapusoShortsFeaturedData, KapusoShortsInsideData, List<KapusoShortsData>>, KapusoShortsLoader> implements Refreshable {

    /**
     * Created only once in onCreateView and kept, so a recreated view reuses the same root and
     * observer.
     */
    public FragmentKapusoShortsListingBinding binding;
    /**
     * Holds the featured adapter first and the grid adapter second, which sets the on-screen order
     * of the two sections.
     */
    public ConcatAdapter adapter;
    public FeaturedShortsAdapter randomAdapter;
    public ShortsGridSectionAdapter relatedAdapter;
    public KapusoShortsInsideData insideData;
    /**
     * The complete list from the latest load; the grid shows a growing prefix of it.
     */
    public List<KapusoShortsData> shorts;
    /**
     * Set by onRefresh so that the next append starts again at index zero instead of extending the
     * current grid.
     */
    public boolean firstPage = true;

    public static final Random random = new Random();
    public ShortsLoadingListener listener;
    /**
     * Set to true by loadMore and cleared by appendNextPage; the scroll listener asks for no new
     * page while it is set.
     */
    public boolean loading= false;
    public final int pageSize = 20;

    @Override
    public void startObserving() {
        // observing is started in onCreateView
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ShortsLoadingListener, or attaching throws a
        // RuntimeException.
        if (context instanceof ShortsLoadingListener) {
            listener = (ShortsLoadingListener) context;
            listener.onLoadingChanged(true);
        } else {
            throw new RuntimeException(context.toString() + " must implement EvdaNoActionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConcatAdapter();

        randomAdapter = new FeaturedShortsAdapter(this::playRandomShort);
        relatedAdapter = new ShortsGridSectionAdapter(this::playRelatedShort);

        adapter.addAdapter(randomAdapter);
        adapter.addAdapter(relatedAdapter);

        // When the launching intent carries inside data, it is passed on first creation to a
        // KapusoShortsFragment as a JSON string under the same key.
        KapusoShortsInsideData inside = requireActivity().getIntent().getParcelableExtra("ent.extra.KAPUSO_SHORTS_INSIDE");
        // Checking for a null savedInstanceState means the player opens only on first creation;
        // after recreation the fragment manager already holds the player.
        if (inside != null && savedInstanceState == null) {
            Bundle args = new Bundle();
            Gson gson = new Gson();
            String json = gson.toJson(inside);
            args.putString("ent.extra.KAPUSO_SHORTS_INSIDE", json);
            KapusoShortsFragment kapusoShortsFragment = new KapusoShortsFragment();
            kapusoShortsFragment.setArguments(args);
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.container, kapusoShortsFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and observing happen only on the first call, so one fragment never registers
        // two observers.
        if (binding == null) {
            binding = FragmentKapusoShortsListingBinding.inflate(inflater, container, false);
            binding.recyclerView.setVerticalScrollBarEnabled(false);
            binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
            // The spinner stays on until handleResult turns it off.
            binding.swipeRefresh.setRefreshing(true);
            getViewModel().observe(this::handleResult);
        }
        return binding.getRoot();
    }

    public final void onRefresh() {
        // Each pull to refresh resets paging and reloads every source through the view model.
        firstPage = true;
        getViewModel().loadSources();
    }

    @Override
    public void refresh() {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onLoadingChanged(true);
        // When the settings flag for returning from the shorts player is set, the list scrolls to
        // the top, and the flag is cleared so this happens only once.
        if (SettingsFragment.isFromShortsPlayer(requireContext())) {
            refresh();
            SettingsFragment.setFromShortsPlayer(requireContext(), false);
        }
    }

    @Override
    public void onError(Result<?> result) {
        Timber.d(result.getError(), "Unable to load data");
    }

    @Override
    public void handleResult(Result<Triple<KapusoShortsFeaturedData, KapusoShortsInsideData, List<KapusoShortsData>>> result) {
        super.handleResult(result);
        // The spinner is turned off after the base class has handled the result.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onData(Triple<KapusoShortsFeaturedData, KapusoShortsInsideData, List<KapusoShortsData>> data) {
        shorts = data.getThird();
        KapusoShortsFeaturedData featured = data.getFirst();
        insideData = data.getSecond();
        // The grid adapter takes a list of lists, so the shorts go in as a single inner list, and
        // an empty list hides the section. The featured data is handled the same way.
        List<List<KapusoShortsData>> shortsList = new ArrayList<>();
        if (!shorts.isEmpty()) {
            shortsList.add(shorts);
        }
        List<KapusoShortsFeaturedData> featureds = new ArrayList<>();
        if (!featured.getData().isEmpty()) {
            featureds.add(featured);
        }

        relatedAdapter.submitList(shortsList);
        randomAdapter.submitList(featureds);

        binding.recyclerView.setAdapter(adapter);

        // loadMore returns at once if the grid's first list already holds as many items as shorts.
        loadMore();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Reacts only to downward scrolls with no load in progress. For example, with
                // total 20 and lastVisible 19, a new page is requested.
                if (dy > 0 && !loading) {
                    int total = layoutManager.getItemCount();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    if (lastVisible >= total - 1) {
                        loadMore();
                    }
                }
            }
        });

    }


    // Waits briefly, then appends the next page on the main thread.
    public final void waitAndAppend(Handler handler) {
        try {
            // The sleep runs on the executor thread, not the main thread. After an interrupt the
            // flag is restored and the append is still posted.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        handler.post(this::appendNextPage);
    }

    public final void appendNextPage() {
        int from;
        // With 20 items shown and 45 in shorts, from is 20 and to is 40, so 40 items are
        // submitted; the next call gives 40 to 45. An empty grid or a set firstPage starts from 0
        // instead.
        if (relatedAdapter.getCurrentList().isEmpty() || firstPage) {
            from = 0;
            firstPage = false;
        } else {
            from = relatedAdapter.getCurrentList().get(0).size();
        }
        int to = Math.min(from + pageSize, shorts.size());
        List<KapusoShortsData> shortsData = shorts.subList(from, to);
        List<KapusoShortsData> data = new ArrayList<>();

        // Starting at zero replaces the grid with the first page; otherwise the new slice is added
        // after the items already shown.
        if (from == 0 || firstPage) {
            firstPage = false;
            data.addAll(shortsData);
        } else {
            data.addAll(relatedAdapter.getCurrentList().get(0));
            data.addAll(shortsData);
        }
        List<List<KapusoShortsData>> shortsLists = new ArrayList<>();
        shortsLists.add(data);
        relatedAdapter.submitList(shortsLists);
        // Runs on the main thread, so the scroll listener sees loading as false only after the
        // list has been submitted.
        loading = false;
    }

    public final void loadMore() {
        // When the grid already shows every short, for example 45 of 45, no page is scheduled; an
        // empty grid always gets one.
        if (!relatedAdapter.getCurrentList().isEmpty()) {
            if (relatedAdapter.getCurrentList().get(0).size() >= shorts.size()) {
                return;
            }
        }
        loading = true;
        // A new single-thread executor is created on each call.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> waitAndAppend(handler));
    }

    public final boolean differsFromInside(KapusoShortsData showData) {
        // The comparison uses the show ID of insideData, so insideData must be set, as onData
        // does.
        return !showData.getShowId().equals(insideData.getShowId());
    }

    public void playRandomShort(KapusoShortsFeaturedData data, View itemView) {
        // The random short comes from a different show than insideData. With none, the featured
        // short plays without one.
        List<KapusoShortsData> list = shorts.stream().filter(this::differsFromInside).collect(Collectors.toList());
        // The pick is null when every short belongs to the same show as insideData.
        KapusoShortsData showData = list.isEmpty() ? null : list.get(random.nextInt(list.size()));

        Bundle args = new Bundle();
        Gson gson = new Gson();
        String randomJson = showData == null ? "" : gson.toJson(showData);
        // The argument under the featured key is the serialized insideData.
        String featuredJson = gson.toJson(insideData);

        args.putString("ent.extra.KAPUSO_SHORTS_RANDOM", randomJson);
        args.putString("ent.extra.KAPUSO_SHORTS_FEATURED", featuredJson);

        KapusoShortsFragment kapusoShortsFragment = new KapusoShortsFragment();
        kapusoShortsFragment.setArguments(args);
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same replace-and-back-stack transaction as in onCreate, so Back returns to this list.
        transaction.replace(ViewIds.container, kapusoShortsFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    public void playRelatedShort(KapusoShortsData prev, View itemView) {
        // Excludes every short from prev's show. With none left, prev plays without a random short.
        List<KapusoShortsData> list = shorts.stream().filter(data -> !data.getShowId().equals(prev.getShowId())).collect(Collectors.toList());
        // Picks uniformly among the remaining shorts with the shared Random.
        KapusoShortsData showData = list.isEmpty() ? null : list.get(random.nextInt(list.size()));

        Bundle args = new Bundle();
        Gson gson = new Gson();
        String prevJson = gson.toJson(prev);
        String randomJson = showData == null ? "" : gson.toJson(showData);

        // The tapped short goes under the related key, and the random pick, or an empty string
        // when there is none, goes under the random key.
        args.putString("ent.extra.KAPUSO_SHORTS_RELATED", prevJson);
        args.putString("ent.extra.KAPUSO_SHORTS_RANDOM", randomJson);

        KapusoShortsFragment kapusoShortsFragment = new KapusoShortsFragment();
        kapusoShortsFragment.setArguments(args);
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.container, kapusoShortsFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }


}
