/*
 * Shows one show's episodes in a RecyclerView that stacks a header, a status row and the episode
 * list, with a horizontal row of numbered page buttons above it, each covering ten episodes. When
 * the view model delivers episodes, showData builds ascending and descending copies plus parallel
 * title arrays, asks the record store for the show's watch record to fill the resume button,
 * submits the list in the current order and rebuilds the pager. The pager and the list drive each
 * other: a page click scrolls the list, and user scrolling checks the matching page, with
 * pagerSelectionPending stopping the two from fighting. setupRecyclerView must run before episodes
 * arrive, because showData uses the adapters it creates.
 */
package ent.feature.evdano.inside;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.squareup.picasso.Picasso;

import ent.core.settings.SettingsFragment;
import ent.core.utils.RecaptchaHelper;
import ent.feature.evdano.api.CastData;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.WatchRecord;
import ent.feature.evdano.db.watchlist.WatchlistManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account2.UserAccounts;

import adapters.HeaderAdapter;
import adapters.StatusAdapter;

import app.binding3.EpisodeListBinding;
import app.binding3.ShowHeaderBinding;

import app.episodes.EpisodeAdapter;
import app.episodes.InjectableEpisodeListActivity;
import app.episodes.WatchListViewModel;

import app.analytics.IntentUtils;

import listeners.ShowClickListener;

import timber.log.Timber;

import app.resources5.DimenRes;
import app.resources5.Dimens;
import app.resources5.DrawableRes;
import app.resources5.Ids;
import app.resources5.Layouts;
import app.resources5.StringIds;
import app.resources5.ViewIds;

import app.ui.result.Result;

import org.apache.commons.lang3.StringUtils;

/**
 * An Activity representing a single ShowData detail screen.
 */
public class EpisodeListActivity extends InjectableEpisodeListActivity<List<EpisodeData>, WatchListViewModel>
        implements ShowClickListener<EpisodeData>, TextView.OnEditorActionListener {
    /**
     * Root layout binding, set in onCreate and nulled in onDestroy.
     */
    public EpisodeListBinding binding;
    /**
     * Header views, inflated in setupRecyclerView and shown as the first list item through
     * HeaderAdapter.
     */
    public ShowHeaderBinding itemBinding;

    /**
     * True when the list shows descendingEpisodes. It starts from the order toggle in
     * setupRecyclerView and is changed only through setReversed.
     */
    public boolean reversed;
    /**
     * The episodes in the order the view model delivered them; descendingEpisodes holds the same
     * items reversed.
     */
    public List<EpisodeData> ascendingEpisodes;
    public List<EpisodeData> descendingEpisodes;
    /**
     * Titles parallel to the two episode lists, by index; an entry stays null where the episode
     * has no title.
     */
    public String[] ascendingTitles;
    public String[] descendingTitles;
    /**
     * Set when a page click or a search jump scrolls the list, so that the scroll listener's next
     * page change clears the flag instead of checking a page itself; rebuildPager also resets it.
     */
    public boolean pagerSelectionPending = false;
    /**
     * List position chosen by a search, applied when the search bar's focus changes; -1 means no
     * jump is pending.
     */
    public int pendingEpisodeIndex = -1;

    /**
     * Nothing in this class assigns it, but onCreate calls isLoggedIn on it, so it must be
     * non-null by then.
     */
    public UserAccounts sessionManager;
    public Disposable watchlistSubscription;
    public RecaptchaHelper recaptchaHelper;
    public ShowData show;
    /**
     * Nothing in this class assigns it; subscribeResume calls insertRecord on it to get the show's
     * watch record.
     */
    public ContinueWatchingManager episodeRepository;
    public WatchlistManager watchlistRepository;
    public EpisodeAdapter episodeAdapter;
    public StatusAdapter statusAdapter;
    /**
     * Subscription for the watch record; subscribeResume replaces it and onDestroy disposes it.
     */
    public Disposable episodesSubscription;

    /**
     * Maps the first visible adapter position to a page number. For example, position 21 becomes
     * 20 after the header adjustment, and 20 / 10 + 1 gives page 3. Page numbers equal radio
     * button ids because rebuildPager sets each button's id to its page number.
     */
    public final RecyclerView.OnScrollListener pageScrollListener = new RecyclerView.OnScrollListener() {
        // Cached per listener and sized once to the grid's span count, so scrolling does not
        // allocate a new array on every callback.
        public int[] positions;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition = findFirstVisiblePosition(recyclerView);
            if (firstVisibleItemPosition > 0) { // Header is 0
                firstVisibleItemPosition--; // Account header which is 1
                int page = (firstVisibleItemPosition / 10) + 1; // 11->2
                // The checked id is compared directly with the page because the button ids are
                // page numbers.
                if (page != binding.pageList.getCheckedRadioButtonId()) {
                    if (!pagerSelectionPending) {
                        // This is user scrolling
                        binding.pageList.check(page);
                    } else {
                        // User has just checked an item
                        pagerSelectionPending = false;
                    }
                    // Runs in both branches, so the pager row follows the list even when the page
                    // change came from a click.
                    centerPagerItem(page);
                }
            }
        }

        // Returns NO_POSITION (-1) for any other layout manager, or when no span has a visible
        // item, and onScrolled then ignores the event.
        public final int findFirstVisiblePosition(RecyclerView recyclerView) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                if (positions == null)
                    positions = new int[((StaggeredGridLayoutManager) lm).getSpanCount()];
                ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(positions);
                // Scans spans from last to first and returns the first visible position of the
                // highest-index span that has one.
                for (int i = positions.length - 1; i >= 0; i--) {
                    if (positions[i] != RecyclerView.NO_POSITION)
                        return positions[i];
                }
            }
            return RecyclerView.NO_POSITION;
        }
    };

    /**
     * Inflates without attaching to the RecyclerView, because HeaderAdapter shows the root view as
     * a list item. Picasso shows the same placeholder while loading and on failure. The order
     * toggle is restored from the saved state here, before setupRecyclerView attaches its
     * listener, so the restore does not trigger setReversed.
     */
    @NonNull
    public static ShowHeaderBinding inflateItemBinding(@NonNull LayoutInflater inflater, @NonNull RecyclerView contents, Bundle state,
                                                       @NonNull ShowData show) {
        ShowHeaderBinding headerBinding = ShowHeaderBinding.inflate(inflater, contents, false);
        Picasso picasso = Picasso.get();

        picasso.load(show.getThumbnailUrl())
                .error(DrawableRes.inside_placeholder)
                .placeholder(DrawableRes.inside_placeholder)
                .into(headerBinding.thumbnail);

        if (StringUtils.isNotBlank(show.getSynopsisText())) {
            headerBinding.text1.setText(show.getSynopsisText());
        } else {
            // A blank synopsis removes the text view from the layout instead of leaving an empty
            // gap.
            headerBinding.text1.setVisibility(View.GONE);
        }

        if (state != null)
            headerBinding.orderToggle.setChecked(state.getBoolean("ent.state.ORDER"));

        return headerBinding;
    }

    /**
     * Called from onResume, so the toolbar is set up again each time the activity resumes. The
     * title is kept empty.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * Matches "Episode" in any case, followed by optional whitespace and digits, and returns the
     * first match. For example, "episode12 part 2" gives 12, while a null title or "Special" gives
     * 0, which callers treat as having no number.
     */
    public int parseEpisodeNumber(String episodeTitle) {
        if (episodeTitle == null)
            return 0;
        Pattern pattern = Pattern.compile("(?i)(?:Episode)\\s*(\\d+)");
        Matcher matcher = pattern.matcher(episodeTitle);

        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        return 0;
    }

    /**
     * Both copies are new lists, so reversing one leaves the input and the other copy untouched.
     * The steps must run in this order: subscribeResume and rebuildPager both read the lists and
     * arrays built first.
     */
    @Override
    public void showData(List<EpisodeData> episodeData) {
        ascendingEpisodes = new ArrayList<>(episodeData);
        descendingEpisodes = new ArrayList<>(episodeData);

        Collections.reverse(descendingEpisodes);

        ascendingTitles = new String[episodeData.size()];
        descendingTitles = new String[episodeData.size()];

        for (int i = 0; i < episodeData.size(); i++) {
            if (ascendingEpisodes.get(i).getTitle() != null) {
                ascendingTitles[i] = ascendingEpisodes.get(i).getTitle().toString();
            }

            if (descendingEpisodes.get(i).getTitle() != null) {
                descendingTitles[i] = descendingEpisodes.get(i).getTitle().toString();
            }
        }

        // subscribeResume captures descendingEpisodes when it is called, so it has to run after
        // the lists are rebuilt.
        subscribeResume();

        // Clears any error text that showError left in the status row.
        statusAdapter.setMessage(null);
        episodeAdapter.submitList(reversed ? descendingEpisodes : ascendingEpisodes);

        rebuildPager();
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the soft keyboard through the
     * focused view's window token.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Success callback of requestWatchlistUpdate, called with a new token. It toggles the
     * watchlist state and sets the header icon and label to the new state.
     */
    public final void updateWatchlist(String recaptchaToken) {
        if (getViewModel().isWatchListed(show.getId())) {
            getViewModel().removeFromWatchList(show, recaptchaToken);
            itemBinding.myWatchlistIcon.setImageResource(DrawableRes.watchlist_add);
            itemBinding.watchlistText.setText(StringIds.add_my_watchlist);
        } else {
            getViewModel().addToWatchList(show, recaptchaToken);
            itemBinding.myWatchlistIcon.setImageResource(DrawableRes.watchlist_check);
            itemBinding.watchlistText.setText(StringIds.added_my_watchlist);
        }
    }

    public final void showSummary(View view) {
        FullSummaryFragment.newInstance(show).show(getSupportFragmentManager(), "Full Summary");
    }

    /**
     * Requires the show to have a non-null title, since toString is called on it.
     */
    public final void showCast(View v) {
        CastFragment.newInstance(show.getCastMembers(), show.getTitle().toString()).show(getSupportFragmentManager(), "Cast");
    }

    /**
     * Listener for the header's order toggle.
     */
    public final void onOrderChanged(CompoundButton buttonView, boolean isChecked) {
        setReversed(isChecked);
    }

    /**
     * Tries the stored token first. If it is empty, or if the view model reports that the add or
     * remove failed, it goes through requestWatchlistUpdate, which gets a new token and lets
     * updateWatchlist check the current state again.
     */
    public final void onWatchlistClick(View v) {
        String recaptchaToken = SettingsFragment.getRecaptchaToken(this);

        if (!recaptchaToken.isEmpty()) {
            if (getViewModel().isWatchListed(show.getId())) {
                if (getViewModel().removeFromWatchList(show, recaptchaToken)) {
                    itemBinding.myWatchlistIcon.setImageResource(DrawableRes.watchlist_add);
                    itemBinding.watchlistText.setText(StringIds.add_my_watchlist);
                } else {
                    requestWatchlistUpdate();
                }
            } else {
                if (getViewModel().addToWatchList(show, recaptchaToken)) {
                    itemBinding.myWatchlistIcon.setImageResource(DrawableRes.watchlist_check);
                    itemBinding.watchlistText.setText(StringIds.added_my_watchlist);
                } else {
                    requestWatchlistUpdate();
                }
            }
        } else
            requestWatchlistUpdate();
    }

    /**
     * Walks the list in the order given, which subscribeResume passes oldest first. If the last
     * watched episode was completed, it picks the first id greater than it. Otherwise it picks the
     * first id at or above it. For example, watched 5 and completed 5 looks for an id above 5,
     * while watched 7 and completed 5 looks for an id of at least 7.
     */
    public final void onResumeLoaded(List<EpisodeData> episodeData, WatchRecord record) throws Throwable {
        long lastEpisodeWatched = record.getLastEpisodeWatched();
        long lastEpisodeCompleted = record.getLastEpisodeCompleted();

        EpisodeData resume = null;

        for (EpisodeData episodeInternal : episodeData) {
            if (episodeInternal.getId() >= lastEpisodeWatched) {
                if (lastEpisodeWatched == lastEpisodeCompleted) {
                    if (episodeInternal.getId() > lastEpisodeCompleted) {
                        resume = episodeInternal;
                        break;
                    }
                } else {
                    resume = episodeInternal;
                    break;
                }
            }
        }

        // A lastEpisodeWatched of 0 hides the button even when the loop found a candidate. For
        // example, with watched and completed both 0, the first id above 0 matches, but no resume
        // button is shown.
        if (resume != null && lastEpisodeWatched != 0) {
            View buttonResume = itemBinding.continueWatchingButton;
            TextView tvInside = itemBinding.continueWatchingTitle;

            tvInside.setText("RESUME " + resume.getTitle());
            // The tag carries the episode to onEpisodeClick, which reads it back from the view.
            buttonResume.setTag(resume);
            buttonResume.setVisibility(View.VISIBLE);
        } else
            itemBinding.continueWatchingButton.setVisibility(View.GONE);
    }


    /**
     * On a touch-down outside the focused EditText's on-screen bounds, clears focus and hides the
     * keyboard. Clearing the search bar's focus also triggers its focus listener, which performs
     * any pending episode jump. The event is still passed on either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect outRect = new Rect();

                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Errors from the watch record lookup only hide the resume button, so the rest of the screen
     * still works.
     */
    public final void onResumeError(Throwable e) throws Throwable {
        Timber.e(e, "Unable to retrieve record");
        itemBinding.continueWatchingButton.setVisibility(View.GONE);
    }

    /**
     * Click handler for the resume button. The episode comes from the tag set in onResumeLoaded,
     * and the player opens with a scale-up animation from the button.
     */
    public void onEpisodeClick(View view) {
        Intent clipIntent = new Intent(this, EpisodePlayerActivity.class);
        clipIntent.putExtra("ent.extra.SHOW", show);
        clipIntent.putExtra("ent.extra.CONTENT", (EpisodeData) view.getTag());
        startActivity(clipIntent,
                IntentUtils.createScaleUpOptions(view).toBundle());
    }

    /**
     * Disables the tapped row so repeated taps cannot open the player twice, until the observer
     * below enables it again. PERCENTAGE is twice the corner radius divided by the row height; for
     * example, a radius of 8px on a 200px row gives 16 / 200 = 0.08. The thumbnail is the shared
     * element of the transition.
     */
    @Override
    public void onItemClick(EpisodeData episodeData, View view) {
        view.setEnabled(false);
        episodeAdapter.clearSelection();

        float radius = getResources().getDimension(DimenRes.episode_thumb_corner_radius) * 2;
        Intent clipIntent = new Intent(this, EpisodePlayerActivity.class);
        clipIntent.putExtra("ent.extra.SHOW", show);
        clipIntent.putExtra("ent.extra.CONTENT", episodeData);
        clipIntent.putExtra("ent.extra.PERCENTAGE", radius / view.getHeight());
        startActivity(clipIntent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        view.findViewById(ViewIds.thumbnail), getString(StringIds.name_episode_thumbnail))
                        .toBundle());

        // Re-enable the view once this activity has been stopped
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                // Removing the observer first makes it run only once per click, so observers do
                // not pile up across taps.
                owner.getLifecycle().removeObserver(this);

                view.setEnabled(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The show must be read before setupRecyclerView, which uses it for the header and the
        // adapters.
        show = getViewModel().getShow();
        recaptchaHelper = new RecaptchaHelper(this);

        binding = EpisodeListBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setTitle("");

        setupRecyclerView(savedInstanceState);

        binding.refresher.setOnRefreshListener(getViewModel()::loadEpisodes);
        // The spinner stays on until onResultChanged reports a success or an error.
        binding.refresher.setRefreshing(true);

        // When the activity is recreated, this skips opening the player and the registration
        // prompt, so they happen only on the first creation.
        if (savedInstanceState != null)
            return;

        // When an episode was passed in, the player opens straight away and the registration check
        // below is skipped.
        EpisodeData clicked = getIntent().getParcelableExtra("ent.extra.EPISODE");
        if (clicked != null) {
            Intent clipIntent = new Intent(this, EpisodePlayerActivity.class);
            clipIntent.putExtra("ent.extra.SHOW", show);
            clipIntent.putExtra("ent.extra.CONTENT", clicked);
            startActivity(clipIntent);
            return;
        }

        if (!sessionManager.isLoggedIn() && SettingsFragment.isForceRegistration(this))
            IntentUtils.openAddAccount(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(Ids.show_inside, menu);
        return true;
    }

    /**
     * Disposes both subscriptions so that onResumeLoaded and onResumeError stop firing against the
     * bindings nulled below.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        recaptchaHelper.clear();
        recaptchaHelper = null;
        ascendingEpisodes = null;
        descendingEpisodes = null;

        if (this.episodesSubscription != null) {
            this.episodesSubscription.dispose();
            this.episodesSubscription = null;
        }

        if (this.watchlistSubscription != null) {
            this.watchlistSubscription.dispose();
            this.watchlistSubscription = null;
        }

        statusAdapter = null;
        episodeAdapter = null;
        itemBinding = null;
        binding = null;
        show = null;
        sessionManager = null;
        episodeRepository = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done and Next IME actions start a jump; any other action returns false so the
        // default handling runs.
        boolean enter = actionId == EditorInfo.IME_ACTION_DONE;
        boolean next = actionId == EditorInfo.IME_ACTION_NEXT;
        if (!(enter || next))
            return false;

        // The search text is read before the field is cleared. Clearing focus afterwards fires the
        // search bar's focus listener, which does the actual scroll.
        jumpToEpisode(itemBinding.searchBar.getText().toString());
        v.setText("");
        v.clearFocus();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Shares the show's URL as plain text through the system chooser. Every item is reported
        // as handled.
        if (item.getItemId() == ViewIds.action_share) {
            new ShareCompat.IntentBuilder(this)
                    .setType("text/plain")
                    .setText(show.getUrl())
                    .startChooser();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persist
        outState.putInt("ent.state.MAX_LINES", itemBinding.text1.getMaxLines());
        outState.putBoolean("ent.state.ORDER", itemBinding.orderToggle.isChecked());
    }

    @Override
    public void showError(Result<?> result) {
        // Shows the error in the status row and submits null to empty the episode list.
        Timber.e(result.getError(), "Unable to load episodes");
        statusAdapter.setMessage(result.getErrorMessage(getResources()));
        episodeAdapter.submitList(null);
    }

    /**
     * Saves the layout manager's state before swapping lists and restores it in the submit
     * callback, after the new list is in place, so the scroll offset is kept. The pager is rebuilt
     * because its labels depend on the order.
     */
    public void setReversed(boolean isReversed) {
        episodeAdapter.clearSelection();

        reversed = isReversed;
        RecyclerView.LayoutManager lm = binding.scroller.getLayoutManager();

        Parcelable p = lm.onSaveInstanceState();
        episodeAdapter.submitList(reversed ? descendingEpisodes : ascendingEpisodes, () -> lm.onRestoreInstanceState(p));
        rebuildPager();
    }

    /**
     * Returns early when the pager content fits without scrolling. The child index is page - 1
     * because pages are added in order starting at 1. For example, a 400px scroller and a 60px
     * button give an offset of 170, so a button at left 500 scrolls to 330.
     */
    public final void centerPagerItem(int page) {
        if (!binding.pageListScroller.canScrollHorizontally(-1) && !binding.pageListScroller.canScrollHorizontally(1)) {
            // No scroll is required
            return;
        }

        View itemView = binding.pageList.getChildAt(page - 1);
        int position = (binding.pageListScroller.getWidth() - itemView.getWidth()) >> 1;
        binding.pageListScroller.smoothScrollTo(itemView.getLeft() - position, 0);
    }


    @Override
    public void onResultChanged(Result<List<EpisodeData>> result) {
        // Stops the pull-to-refresh spinner for both success and error results.
        super.onResultChanged(result);
        binding.refresher.setRefreshing(false);
    }

    /**
     * Does not scroll. It stores the matched position for the search bar's focus listener, which
     * runs when onEditorAction clears focus.
     */
    public final void jumpToEpisode(CharSequence episodeNumberStr) {
        hideKeyboard();

        int episodePosition = findEpisodePosition(episodeNumberStr.toString());

        pendingEpisodeIndex = episodePosition;
    }

    public final void subscribeResume() {
        // The record callback gets the descending copy, which is the input in reversed order,
        // captured now so that later rebuilds do not change it.
        List<EpisodeData> episodesData = descendingEpisodes;
        if (this.episodesSubscription != null)
            this.episodesSubscription.dispose();

        // Disposing the old subscription first means only the most recent lookup can update the
        // resume button.
        this.episodesSubscription = episodeRepository.insertRecord(show)
                .subscribe(r -> onResumeLoaded(episodesData, r), this::onResumeError);
    }

    @SuppressLint("ResourceType")
    public final void rebuildPager() {
        List<EpisodeData> episodes = ascendingEpisodes;

        binding.pageList.getCheckedRadioButtonId();

        if (reversed)
            episodes = descendingEpisodes;

        // Detaches the group listener and clears the check before removing the old buttons, so no
        // callback fires while the pager is torn down.
        binding.pageList.setOnCheckedChangeListener(null);
        binding.pageList.clearCheck();
        binding.pageList.removeAllViews();
        pagerSelectionPending = false;

        // Ten episodes per page, rounded up; for example, 25 episodes give 3 pages. An empty list
        // gives 0 pages and adds no buttons.
        int pages = episodes != null ? (int) Math.ceil(1D * episodes.size() / 10) : 0;
        LayoutInflater inflater = LayoutInflater.from(binding.pageList.getContext());

        if (episodes == null)
            // No episodes, no pages
            return;

        // Add all pages to pager
        for (int x = 1; x <= pages; x++) {
            RadioButton tab = (RadioButton) inflater.inflate(Layouts.page_number_item, binding.pageList, false);
            tab.setId(x);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(DimenRes.episode_pager_small));
            tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The checked page is shown bold and larger, and the others go back to the small
                // size.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    if (isChecked)
                        buttonView.setTextSize(getResources().getDimension(DimenRes.episode_pager_large));
                    else
                        buttonView.setTextSize(getResources().getDimension(DimenRes.episode_pager_small));
                }
            });
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton radioButton = (RadioButton) v;
                    // Tells the scroll listener that this scroll came from a click, so it will not
                    // check a page itself.
                    pagerSelectionPending = true;

                    // page = 1: 1 -> 10,  0 -> 9
                    // page = 2: 11 -> 20, 10 -> 19
                    int firstItemPos = (radioButton.getId() - 1) * 10 + 1;

                    // Move list to correct page
                    scrollToPosition(firstItemPos);

                    // Remove selection
                    episodeAdapter.clearSelection();
                }
            });

            // Determine label

            int start = 10 * x - 10;

            int end = 10 * x;
            if (end > episodes.size())
                end = episodes.size();

            // Takes the first title in the page's slice that has an episode number.
            int episodeNumberStart = 0;
            for (int y = start; y < end; y++) {
                episodeNumberStart = parseEpisodeNumber(Objects.toString(episodes.get(y).getTitle(), null));
                if (episodeNumberStart != 0) {
                    break;
                }
            }

            String pageText = "";
            if (episodeNumberStart != 0) {
                pageText = String.valueOf(episodeNumberStart);
                // Scans backward for the last numbered title. With only one numbered title, both
                // ends match, as in "5-5".
                for (int y = end - 1; y >= start; y--) {
                    EpisodeData episodeInternal = episodes.get(y);
                    int episodeNumberEnd = parseEpisodeNumber(Objects.toString(episodeInternal.getTitle(), null));
                    if (episodeNumberEnd != 0) {
                        pageText += "-" + episodeNumberEnd;
                        break;
                    }
                }
            } else {
                // Falls back to the page index, drawn in the pager's shape background, when no
                // title in the slice has a number.
                pageText = String.valueOf(x);
                tab.setWidth(tab.getHeight());
                tab.setBackgroundDrawable(getResources().getDrawable(DrawableRes.episode_pager_shape));
            }

            tab.setText(pageText);


            binding.pageList.addView(tab);
        }

        // Selects page 1, and its checked-change listener styles it as selected.
        binding.pageList.check(1);
    }

    /**
     * Compares each title's parsed number, as a string, with the search text. A title without a
     * number parses to "0", so "07" never matches episode 7. The method returns a 1-based index in
     * the current order and selects adapter row index - 1. When nothing matches, it returns 1 in
     * ascending order and the title count in descending order. For example, ascending "Episode 1"
     * to "Episode 5" with a search of "3" returns 3 and selects row 2.
     */
    public final int findEpisodePosition(String searchText) {
        int episodePosition = 1;
        int foundPosition;
        String[] episodeTitles;

        foundPosition = reversed ? descendingTitles.length - 1 : 1;

        episodeAdapter.clearSelection();

        if (reversed) {
            episodeTitles = descendingTitles;
            foundPosition = episodeTitles.length;
            for (String episodeTitle : episodeTitles) {
                if (String.valueOf(parseEpisodeNumber(episodeTitle)).equalsIgnoreCase(searchText)) {
                    foundPosition = episodePosition;
                    episodeAdapter.setSelectedPosition(episodePosition-1);
                    break;
                }
                episodePosition++;
            }
        } else {
            episodeTitles = ascendingTitles;
            for (String episodeTitle : episodeTitles) {
                if (String.valueOf(parseEpisodeNumber(episodeTitle)).equalsIgnoreCase(searchText)) {
                    foundPosition = episodePosition;
                    episodeAdapter.setSelectedPosition(episodePosition-1);
                    break;
                }
                episodePosition++;
            }
        }
        return foundPosition;
    }

    /**
     * Loads the captcha into the layout's web view. On success the new token goes to
     * updateWatchlist; on failure the error is only logged.
     */
    public final void requestWatchlistUpdate() {
        recaptchaHelper.loadRecaptcha(
                this.binding.recaptchaWebview, this::updateWatchlist,
                x -> Timber.e(x, "Unable to update watchlist"));
    }

    /**
     * An offset of 0 puts the item at the top of the list. Any other layout manager is left
     * unscrolled.
     */
    public void scrollToPosition(int pos) {
        RecyclerView.LayoutManager lm = binding.scroller.getLayoutManager();

        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
        }
    }

    public final void setupLayoutManager(@NonNull RecyclerView recyclerView) {
        // A single column uses a linear list, otherwise a staggered grid
        int spanCount = getResources().getInteger(Dimens.suggested_column_count);
        if (spanCount == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        }
    }

    public final void setupRecyclerView(Bundle state) {
        RecyclerView recyclerView = binding.scroller;

        setupLayoutManager(recyclerView);

        itemBinding = inflateItemBinding(LayoutInflater.from(recyclerView.getContext()),
                recyclerView, state, show);
        itemBinding.fullSummaryText.setOnClickListener(this::showSummary);

        if (getViewModel().isWatchListed(show.getId())) {
            itemBinding.myWatchlistIcon.setImageResource(DrawableRes.watchlist_check);
            itemBinding.watchlistText.setText(StringIds.added_my_watchlist);
        }

        // The cast section is shown only for a non-null, non-empty cast array; otherwise it keeps
        // its layout visibility.
        if (show.getCastMembers() != null &&
                show.getCastMembers().length != 0) {
            itemBinding.castLayout.setVisibility(View.VISIBLE);

            CastData[] castDataArray = show.getCastMembers();
            String castNames = "";
            for (CastData cast : castDataArray) {
                castNames += cast.getArtistName() + ", ";
            }
            itemBinding.castText.setOnClickListener(this::showCast);
        }


        // Reads the toggle that inflateItemBinding may have restored, before the listener below is
        // attached.
        reversed = itemBinding.orderToggle.isChecked();

        itemBinding.continueWatchingButton.setOnClickListener(this::onEpisodeClick);
        itemBinding.orderToggle.setOnCheckedChangeListener(this::onOrderChanged);

        episodeAdapter = new EpisodeAdapter(this, show);

        statusAdapter = new StatusAdapter();
        // Adapter order matters: the header comes first, then the status row, then the episodes.
        // The page arithmetic in the scroll listener, the pager clicks and the search jump all
        // count positions in this combined list.
        androidx.recyclerview.widget.ConcatAdapter adapters = new androidx.recyclerview.widget.ConcatAdapter();
        adapters.addAdapter(new HeaderAdapter(itemBinding.getRoot()));
        adapters.addAdapter(statusAdapter);
        adapters.addAdapter(episodeAdapter);

        recyclerView.setAdapter(adapters);
        recyclerView.setHasFixedSize(true);
        // With no item animator, list swaps in setReversed apply at once, so the restored scroll
        // state is not disturbed.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(pageScrollListener);

        itemBinding.watchlistText.setOnClickListener(this::onWatchlistClick);

        itemBinding.searchBar.setOnEditorActionListener(this);

        // Hides the pager while the search bar has focus. On any focus change with a pending
        // index, it scrolls the list and checks the matching page. For example, index 15 gives (14
        // / 10) + 1 = page 2. The pending flag stops the scroll listener from checking a page a
        // second time.
        itemBinding.searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.pageList.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);

                if (pendingEpisodeIndex >= 0) {
                    pagerSelectionPending = true;
                    scrollToPosition(pendingEpisodeIndex);
                    int page = ((pendingEpisodeIndex - 1) / 10) + 1;
                    // Reset before checking the page, so later focus changes do not repeat the
                    // jump.
                    pendingEpisodeIndex = -1;

                    if (page != binding.pageList.getCheckedRadioButtonId()) {
                        binding.pageList.check(page);
                        centerPagerItem(page);
                    }
                }
            }
        });
    }
}
