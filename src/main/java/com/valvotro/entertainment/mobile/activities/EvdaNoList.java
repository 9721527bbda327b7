/*
 * Shows one TV show's header and a paged, sortable list of its playable episodes, with ads and
 * analytics. Startup takes the show from the intent or builds it from an ID, and fetches show
 * details first if it is not loaded yet. The episode list is then fetched, filtered to playable
 * episodes and kept newest-first in memory. Each page of ten is sliced out by loadEpisodePage,
 * numbered and shown by showEpisodePage. The radio-button pager, the order spinner and returns
 * from an episode screen all re-enter loadEpisodePage, and the pager listener is detached around
 * programmatic checks.
 */
package com.valvotro.entertainment.mobile.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.t.o;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.EpisodeResultsAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.model.episodes.Episode;
import com.valvotro.entertainment.mobile.model.episodes.EpisodePage;
import com.valvotro.entertainment.mobile.model.episodes.Show;
import com.valvotro.entertainment.mobile.model.episodes.ShowResponse;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.ApiRequest;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.TextFormatter;
import com.valvotro.entertainment.mobile.utils.VolleyManager;
import com.valvotro.entertainment.mobile.utils.WatchHistory;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import d.a.b.n;
import d.a.b.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EvdaNoList extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Request code for the episode screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private static final int REQUEST_EPISODE = 238;

    private PublisherAdView adView;
    private EpisodeResultsAdapter adapter;
    private com.google.android.gms.analytics.GoogleAnalytics analytics;
    /**
     * All playable episodes of the show, kept newest-first: index 0 has the highest episode
     * number. It stays null until the first list load.
     */
    private List<Episode> episodes;

    /**
     * Size of the filtered episodes list; every page and episode-number calculation is based on
     * it.
     */
    private int episodeCount;
    /**
     * Set before a page change; showEpisodePage consumes and clears both flags after filling the
     * adapter, so later refreshes do not scroll.
     */
    private boolean pendingScrollToEnd;
    private boolean pendingScrollToStart;

    private Show show;

    private RadioGroup pageGroup;
    private SwipeRefreshLayout refresher;
    private RecyclerView recycler;
    private Spinner orderSpinner;
    private View continueButton;

    private ImageView thumbnail;

    private TextView bodyView;

    private TextView titleView;

    private Tracker tracker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs after the episode screen returns OK, so the pager can follow on to the episode
        // after the one just watched.
        if (requestCode == REQUEST_EPISODE && resultCode == RESULT_OK) {
            Episode episode = data.<Episode>getParcelableExtra("ent.extra.EPISODE");
            assert episode != null;

            // No page change happens when the returned episode was the last one, since nextNumber
            // would exceed episodeCount.
            int nextNumber = episode.getNumber() + 1;
            // Switch the pager to the page that holds the next episode
            if (nextNumber <= episodeCount) {
                int order = orderSpinner.getSelectedItemPosition();
                int page = pageGroup.getCheckedRadioButtonId();
                final int nextPage;
                if (order == 1) {
                    // Ascending pages count up from episode 1, so episode 23 lands on (22 / 10) +
                    // 1 = page 3. Descending pages count down from the newest: with 45 episodes,
                    // episode 23 gives (45 - 23) / 10 + 1 = page 3.
                    nextPage = (nextNumber - 1) / 10 + 1;
                } else {
                    nextPage = (episodeCount - nextNumber) / 10 + 1;
                }
                // Page buttons use their page number as their view ID, so the checked ID is
                // compared directly with the computed page.
                if (page != nextPage) {
                    // Detaching the listener keeps check() from firing onPageChecked, which would
                    // load the page a second time and log a pagination event.
                    pageGroup.setOnCheckedChangeListener(null);
                    pageGroup.check(nextPage);
                    pendingScrollToEnd = nextPage > page;
                    pendingScrollToStart = nextPage < page;
                    loadEpisodePage(order, nextPage);
                    pageGroup.setOnCheckedChangeListener(pageListener);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");
        tracker.z0(true);
        tracker.I0("Full Episodes");

        // Without a parceled show, a bare Show is built from the ID extra (-1 when absent) and is
        // filled in later by fetchShowDetails.
        show = getIntent().getParcelableExtra("ent.extra.SHOW");
        if (show == null) {
            int showId = getIntent().getIntExtra("ent.extra.SHOW_ID", -1);
            show = new Show(showId);
        }

        setContentView(R.layout.activity_evdano_list);

        setupToolbar();

        refresher = findViewById(R.id.refresher);
        refresher.setOnRefreshListener(this::fetchEpisodeList);
        // The spinner stays on until a page is shown, the list turns out empty, or a request
        // fails.
        refresher.setRefreshing(true);

        // The header and footer are built here, and the saved state is handed on so the spinner,
        // description length and page can be restored.
        setupRecycler(savedInstanceState);

        // An unloaded show waits for its details; onShowLoaded then starts the episode fetch and
        // the screen view.
        if (show.isLoaded()) {
            fetchEpisodeList();
            trackScreenView();
        } else {
            fetchShowDetails();
        }
        setupAdView();
    }

    @Override
    protected void onDestroy() {
        adView.a();
        super.onDestroy();
        // Both tags are cancelled, and the second one is the tag given to the show-details
        // request.
        VolleyManager.getInstance(this).cancelAll("ent_EvdaNoLA");
        VolleyManager.getInstance(this).cancelAll("ent_EvdaNoLA1");
    }

    @Override
    protected void onPause() {
        adView.d();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.e();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Maximum lines, order position and checked page are saved; createHeader and
        // setupPageButtons read them back on recreation.
        outState.putInt("ent.state.MAX_LINES", bodyView.getMaxLines());
        outState.putInt("ent.state.ORDER", orderSpinner.getSelectedItemPosition());
        outState.putInt("ent.state.PAGE", pageGroup.getCheckedRadioButtonId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again after returning from an episode, so the continue button reflects the latest
        // watch history.
        showContinueWatching();
    }

    private View createFooter(RecyclerView recycler, Bundle savedState) {
        ViewGroup parent = recycler;
        ViewGroup footer = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stub_evdano_footer, parent, false);
        pageGroup = footer.findViewById(R.id.pager);
        // The saved bundle is parked on the pager tag until the page buttons exist;
        // setupPageButtons reads it and then clears it.
        pageGroup.setTag(savedState);
        return footer;
    }

    private View createHeader(RecyclerView recycler, Bundle savedState) {
        ViewGroup parent = recycler;
        ViewGroup header = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stub_evdano_header, parent, false);
        thumbnail = header.findViewById(R.id.thumbnail);
        titleView = header.findViewById(R.id.title);
        bodyView = header.findViewById(R.id.body);
        orderSpinner = header.findViewById(R.id.spinner_order);
        continueButton = header.findViewById(R.id.btn_continue);

        // Sorting is disabled until episodes load, because a selection calls loadEpisodePage,
        // which needs the episode list.
        orderSpinner.setEnabled(false);

        Button moreButton = header.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(v -> onMoreClicked(moreButton, recycler, header, v));

        if (savedState != null) {
            int maxLines = savedState.getInt("ent.state.MAX_LINES");
            bodyView.setMaxLines(maxLines);
            // On restore, the button text is chosen from the saved line limit.
            moreButton.setText(maxLines == Integer.MAX_VALUE ? R.string.action_more : R.string.action_less);
            orderSpinner.setSelection(savedState.getInt("ent.state.ORDER"));
        }

        return header;
    }

    private RadioButton createPageButton(LayoutInflater inflater, int page) {
        RadioButton pageButton = (RadioButton) inflater.inflate(R.layout.item_evdano_page, pageGroup, false);
        // The view ID equals the page number, so getCheckedRadioButtonId() yields the page
        // directly, or -1 when nothing is checked.
        pageButton.setId(page);
        pageButton.setText(String.format(Locale.getDefault(), "%d", page));
        pageButton.setTypeface(Typeface.MONOSPACE);
        com.google.android.material.chip.ChipDrawable pageBg = com.google.android.material.chip.ChipDrawable.createFromResource(pageButton.getContext(), R.xml.chip_page);
        // From Lollipop on, the chip drawable is wrapped in a RippleDrawable for touch feedback;
        // older versions use the chip drawable alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pageBg.K2(false);
            ColorStateList rippleColors = d.b.b.d.z.b_2.d(pageBg.f1());
            pageButton.setBackground(new RippleDrawable(rippleColors, pageBg, null));
        } else {
            pageBg.K2(true);
            pageButton.setBackground(pageBg);
        }
        return pageButton;
    }

    private void fetchShowDetails() {
        n<Show> request = new ShowDetailsRequest(show, this::onShowLoaded, requestErrorListener);
        request.o0("ent_EvdaNoLA1");
        VolleyManager.getInstance(this).addRequest(request);
    }

    private void fetchEpisodeList() {
        // The result reaches onEpisodePageLoaded through episodeListListener, and failures only
        // stop the refresh spinner.
        WatchHistory.fetchEpisodes(show, episodeListListener, requestErrorListener);
    }

    private void showContinueWatching() {
        continueButton.setVisibility(View.GONE);

        int lastWatchedEpisode = WatchHistory.getLastWatchedEpisode(this, show.getId());
        // The button appears only when the list is loaded and non-empty and an unwatched episode
        // remains. Because the list is newest-first, with 25 episodes and 3 watched, index 25 - 3
        // - 1 = 21 holds episode 4, which is the one offered.
        if (lastWatchedEpisode < episodeCount && episodes != null && !episodes.isEmpty()) {
            Episode e = episodes.get(episodeCount - lastWatchedEpisode - 1);
            // This sets the number on the shared Episode object in the full list, not on a copy.
            e.setNumber(lastWatchedEpisode + 1);
            setupContinueButton(e);
        }
    }

    /**
     * Order 0 takes ten items from the front of the newest-first list. With 25 episodes, page 3 is
     * indices 20 to 25. Other orders count from the back: page 3 gives end = 25 - 20 = 5 and start
     * = max(5 - 10, 0) = 0. The page size of 10 must match setupPageButtons, showEpisodePage and
     * onActivityResult.
     */
    private void loadEpisodePage(int order, int nextPage) {
        refresher.setRefreshing(true);

        int count = 10;
        int start;
        int end;
        if (order == 0) {
            start = (nextPage - 1) * count;
            end = Math.min(start + count, episodeCount);
        } else {
            end = episodeCount - (nextPage - 1) * count;
            start = Math.max(end - count, 0);
        }
        // The slice is copied into a new list so that the later reverse in showEpisodePage does
        // not reorder the full episodes list.
        EpisodePage episodePage = new EpisodePage(new ArrayList<>(episodes.subList(start, end)));
        episodePage.setOrder(order);
        episodePage.setPage(nextPage);
        showEpisodePage(episodePage);
    }

    private void onBackClicked(View v) {
        super.onBackPressed();
    }

    private void onContinueClicked(Episode episode, View v) {
        openEpisode(episode, v);
        AppUtils.trackEvent(tracker, "UI_EPISODE_CONTWATCHING", "android_episode_contwatching_" + show.getTitle(), this);
    }

    private void onEpisodePageLoaded(EpisodePage episodePage) {
        // Details are fetched if the list arrived before the show was filled in, so the header can
        // still be completed.
        if (!show.isLoaded()) {
            fetchShowDetails();
        }

        // The returned list is filtered in place, and episodeCount then counts only playable
        // episodes.
        episodes = episodePage.getEpisodes();
        Iterator<Episode> iterEp = episodes.iterator();
        while (iterEp.hasNext()) {
            Episode episode = iterEp.next();
            if (!episode.isPlayable()) {
                iterEp.remove();
            }
        }
        episodeCount = episodes.size();
        // With no playable episodes, the spinner is disabled and the pager and list are cleared.
        if (episodeCount > 0) {
            showContinueWatching();
            orderSpinner.setEnabled(true);
            orderSpinner.setOnItemSelectedListener(orderListener);
            setupPageButtons(episodeCount);
            // Both values are clamped because the spinner reports -1 with no selection and the
            // pager reports -1 with no checked button. Page 1 and order 0 are the fallbacks.
            int order = Math.max(orderSpinner.getSelectedItemPosition(), 0);
            int page = Math.max(pageGroup.getCheckedRadioButtonId(), 1);
            loadEpisodePage(order, page);
        } else {
            pageGroup.setOnCheckedChangeListener(null);
            pageGroup.removeAllViews();
            pageGroup.clearCheck();
            pageGroup.setVisibility(View.GONE);
            orderSpinner.setEnabled(false);
            continueButton.setVisibility(View.GONE);
            adapter.clear();
            refresher.setRefreshing(false);
        }
    }

    private void onMoreClicked(Button moreButton, RecyclerView recycler, ViewGroup header, View v) {
        // An unlimited line count means the description is expanded, so a click collapses it to
        // the resource limit and scrolls back to the top; otherwise it expands.
        if (bodyView.getMaxLines() == Integer.MAX_VALUE) {
            bodyView.setMaxLines(getResources().getInteger(R.integer.fulleps_collapsed_lines));
            moreButton.setText(R.string.action_more);
            recycler.q1(0);
        } else {
            o.a(header);
            bodyView.setMaxLines(Integer.MAX_VALUE);
            moreButton.setText(R.string.action_less);
        }
    }

    private void onPageChecked(RadioGroup group, int page) {
        Log.d("ent_EvdaNoLA", "New Page: " + page);
        // Setting this flag makes showEpisodePage scroll to the last adapter position after the
        // new page is shown.
        pendingScrollToStart = true;
        loadEpisodePage(orderSpinner.getSelectedItemPosition(), page);
        AppUtils.trackEvent(tracker, "UI_EPISODE_PAGINATION",
                "android_episode_" + show.getTitle() + "_page_" + page, this);
    }

    private void setupAdView() {
        adView = findViewById(R.id.adView);
        // The ad is sized to the full screen width in dp, as worked out by getAdSize.
        adView.setAdSizes(getAdSize());
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void onShowLoaded(Show loadedShow) {
        // Only the first load of details triggers the episode fetch and the screen view; later
        // loads just refresh the header.
        if (!show.isLoaded()) {
            show = loadedShow;
            fetchEpisodeList();
            trackScreenView();
        }
        show = loadedShow;
        updateHeader();
        // Writing the loaded show back into the intent means a recreated activity finds a loaded
        // show in onCreate and skips the details fetch.
        getIntent().putExtra("ent.extra.SHOW", show);
    }

    private void openEpisode(Episode episode, View v) {
        Intent intent = new Intent(EvdaNoList.this, EpisodeContent.class);
        intent.putExtra("ent.extra.SHOW", show);
        intent.putExtra("ent.extra.EPISODE", episode);
        // The scale-up animation starts from the centre of the tapped view, with half its width
        // and height taken by a right shift.
        int x = v.getWidth() >> 1;
        int y = v.getHeight() >> 1;
        startActivityForResult(intent, REQUEST_EPISODE,
                androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(v, x, y, 0, 0).toBundle());
    }

    private void setupContinueButton(Episode nextEpisode) {
        if (nextEpisode == null) {
            return;
        }

        continueButton.setOnClickListener(v -> onContinueClicked(nextEpisode, v));
        continueButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    private void setupPageButtons(int episodeCount) {
        // The pager is rebuilt from scratch on each list load, with its listener detached so that
        // the checks below do not trigger page loads.
        pageGroup.setOnCheckedChangeListener(null);
        pageGroup.removeAllViews();
        pageGroup.clearCheck();
        LayoutInflater inflater = LayoutInflater.from(pageGroup.getContext());
        // The page count rounds up, so 25 episodes give 3 buttons and 30 give 3.
        int pageCount = (int) Math.ceil(1.0 * episodeCount / 10.0);
        for (int i = 1; i <= pageCount; i++) {
            pageGroup.addView(createPageButton(inflater, i));
        }
        Bundle savedState = (Bundle) pageGroup.getTag();
        if (savedState == null) {
            pageGroup.check(1);
        } else {
            pageGroup.setTag(null);
            // The saved page is restored once; the cleared tag makes later rebuilds start on page
            // 1.
            pageGroup.check(savedState.getInt("ent.state.PAGE"));
        }
        pageGroup.setOnCheckedChangeListener(pageListener);
        pageGroup.setVisibility(View.VISIBLE);
    }

    private void setupRecycler(Bundle savedState) {
        recycler = findViewById(R.id.recycler);
        View header = createHeader(recycler, savedState);
        // This runs before any details fetch, so the first header may show only what the intent's
        // show carries.
        updateHeader();
        View footer = createFooter(recycler, savedState);

        adapter = new EpisodeResultsAdapter(header);
        adapter.setFooter(footer);
        recycler.setAdapter(adapter);
    }

    private void setupToolbar() {
        View backButton = findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);

        TitleTextView title = new TitleTextView(this);
        FontUtils.applyFont(this, title, FontUtils.TITLE_FONT);
        title.setTextSize(12);
        title.setTextColor(Color.WHITE);
        title.setLetterSpacing(10.0f);
        title.setText("FULL EPISODES");
        ViewGroup titleContainer = findViewById(R.id.container_title);
        titleContainer.addView(title);

        View searchButton = findViewById(R.id.btn_search);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this::openSearch);
    }

    private void showEpisodePage(EpisodePage episodePage) {
        adapter.clear();
        List<Episode> episodes = episodePage.getEpisodes();
        // Numbers are assigned counting down. For order 0, page 2 of 25 starts at 25 - 10 = 15.
        // For order 1, page 3 of 25 holds 5 episodes numbered 20 + 5 = 25 down to 21, and the list
        // is then reversed so they read 21 to 25.
        final int firstNumber = (episodePage.getPage() - 1) * 10;
        int number;
        if (episodePage.getOrder() == 1) {
            number = firstNumber + episodes.size();
        } else {
            number = episodeCount - firstNumber;
        }
        for (int i = 0, count = episodes.size(); i < count; i++) {
            Episode episode = episodes.get(i);
            episode.setNumber(number - i);
            // Each row's open action goes through openEpisode, so results come back to
            // onActivityResult.
            episode.setOpenListener((e, v) -> openEpisode(e, v));
        }
        if (episodePage.getOrder() == 1) {
            Collections.reverse(episodes);
        }
        adapter.addEpisodes(episodes);

        // Scroll to the first episode row or to the footer holding the pager
        if (pendingScrollToEnd || pendingScrollToStart) {
            // A forward move from onActivityResult goes to position 1. A backward move, or any
            // pager click, goes to the last adapter position.
            recycler.i1(pendingScrollToEnd ? 1 : adapter.getItemCount() - 1);
            pendingScrollToEnd = pendingScrollToStart = false;
        }

        refresher.setRefreshing(false);
    }

    private void openSearch(View view) {
        Intent intent = new Intent(EvdaNoList.this, EvdaNoSearch.class);
        int x = view.getWidth() >> 1;
        int y = view.getHeight() >> 1;
        startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(view, x, y, 0, 0).toBundle());
        AppUtils.trackEvent(tracker, "FULL_EPISODES_SEARCH", "android_fulleps_search", this);
    }

    private void trackScreenView() {
        AppUtils.prepareTracker(tracker);
        // A second tracker under the configured ID sends the per-show screen path, built from the
        // slug and the title.
        Tracker showTracker = analytics.newTracker(AppConfig.ANALYTICS_ID);
        showTracker.z0(true);
        showTracker.I0("Full Episodes");
        AppUtils.prepareTracker(showTracker);
        AppUtils.sendScreen(showTracker, "/evdano/home/" + show.getSlug() + "?android",
                show.getTitle() + " - Home - Full Episodes", this);
    }

    private void updateHeader() {
        Picasso.get().k(show.getThumbnailUrl()).into(thumbnail);
        titleView.setText(show.getTitle());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(show.getDescription());
        String cast = show.getCast();
        // The cast text is added only when it is non-empty, and the formatter is then applied to
        // the whole description.
        if (!TextUtils.isEmpty(cast)) {
            ssb.append("Cast: ").append(cast);
        }
        TextFormatter.format(ssb);
        bodyView.setText(ssb);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int widthInPixels = display.widthPixels;
        // Pixels are divided by density to get dp, so a 1080-pixel width at density 2.75 gives 392
        // dp.
        int widthInDp = (int) (widthInPixels / display.density);

        return com.google.android.gms.ads.AdSize.c(this, widthInDp);
    }

    private final p.b_2<EpisodePage> episodeListListener = this::onEpisodePageLoaded;

    /**
     * Errors from either request only stop the refresh spinner; the current list and header stay
     * as they were.
     */
    private final p.a requestErrorListener = error -> refresher.setRefreshing(false);

    private final RadioGroup.OnCheckedChangeListener pageListener = this::onPageChecked;

    private final AdapterView.OnItemSelectedListener orderListener = new AdapterView.OnItemSelectedListener() {
        // The entries are indexed by spinner position: position 0 is descending (newest first) and
        // 1 is ascending, matching the order values used by loadEpisodePage.
        private final String[] sortOrders = {"descending", "ascending"};

        @SuppressLint("ResourceType")
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d("ent_EvdaNoLA", "New Order: " + position);
            // A new order always restarts at page 1. When another page is checked, the listener is
            // detached during the switch so that page 1 loads only once.
            if (pageGroup.getCheckedRadioButtonId() == 1) {
                loadEpisodePage(position, 1);
            } else {
                pageGroup.setOnCheckedChangeListener(null);
                pageGroup.check(1);
                loadEpisodePage(position, 1);
                pageGroup.setOnCheckedChangeListener(pageListener);
            }
            AppUtils.trackEvent(tracker, "FULL_EPISODES_SORT",
                    "android_fulleps_sort_" + sortOrders[position] + "_" + show.getTitle(), EvdaNoList.this);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    private static class ShowDetailsRequest extends ApiRequest<Show> {

        public ShowDetailsRequest(Show show, p.b_2<Show> listener, p.a errorListener) {
            // The request URL is built from the show's category and ID alone, so a show created
            // from a bare ID can still be fetched.
            super(0, buildUrl(show), listener, errorListener);
        }

        private static String buildUrl(Show show) {
            // Locale.US keeps the ID digits formatted the same on every device locale.
            return String.format(Locale.US, "https://data.media.example/entertainment/tv%s/%d/show_details.gz",
                    show.getCategory(), show.getId());
        }

        @Override
        protected Show parseResponse(String response) {
            Gson gson = new Gson();
            // Gson maps the response onto ShowResponse, and only the show nested inside it is
            // returned to onShowLoaded.
            ShowResponse showResponse = gson.fromJson(response, ShowResponse.class);
            return showResponse.getShow();
        }
    }
}
