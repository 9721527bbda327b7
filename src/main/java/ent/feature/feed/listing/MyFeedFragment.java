/*
 * Shows the user's feed in a pull-to-refresh list whose ConcatAdapter puts a status row ahead of
 * the feed items. The adapters live from onCreate to onDestroy, while the binding lives only
 * between onViewCreated and onDestroyView, so the status adapter is detached and re-added with
 * each new view. handleResult passes each result to the base class and then stops the spinner.
 * onData and onError fill the two adapters. A menu item opens the setup screen, and an OK result
 * from it reloads the feed once the fragment resumes.
 */
package ent.feature.feed.listing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;

import app.article.ArticleUtils;

import myfeed.BaseFeedFragment;
import myfeed.FeedAdapter;
import myfeed.FeedViewModel;

import databinding.MyFeedBinding;

import ent.feature.feed.api.FeedItemData;
import ent.feature.feed.setup.SetupActivity;

import java.util.List;

import listeners.ShowClickListener;

import timber.log.Timber;

import com.valvotro.entertainment.mobile.R;

import app.ui.result.Result;

import adapters.StatusAdapter;

import app.lifecycle.Refreshable;

import org.apache.commons.lang3.ObjectUtils;

import views.RecyclerViewUtils;

/**
 * Shows the "My Feed" list of feed items
 */
public class MyFeedFragment
        extends BaseFeedFragment<List<FeedItemData>, FeedViewModel>
        implements ShowClickListener<FeedItemData>, Refreshable {

    public MyFeedFragment() {
        // setHasOptionsMenu makes this fragment receive onCreateOptionsMenu and
        // onOptionsItemSelected.
        super("myfeed/", "My Feed", R.layout.my_feed);
        setHasOptionsMenu(true);
    }


    public MyFeedBinding binding;
    public FeedAdapter feedAdapter;
    public StatusAdapter errorState;
    public ConcatAdapter concatAdapter;

    /**
     * Registering in a field initializer happens during construction, before the fragment is
     * created, which is what activity result launchers require.
     */
    public final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSetupResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        concatAdapter = new ConcatAdapter();
        // The status adapter goes first so its message row sits above the items; onDestroyView
        // depends on it being at index 0.
        concatAdapter.addAdapter(errorState = new StatusAdapter());
        concatAdapter.addAdapter(feedAdapter = new FeedAdapter(this));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.feed, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedAdapter = null;
        errorState = null;
        concatAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the list's adapter stops the adapters, which outlive the view, from keeping the
        // old RecyclerView.
        binding.list.setAdapter(null);
        binding = null;

        // detach the first adapter, the error state added in onCreate
        concatAdapter.removeAdapter(concatAdapter.getAdapters().get(0));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_setup_feed) {
            Intent intent = new Intent(requireContext(), SetupActivity.class);
            setupLauncher.launch(intent);
            return true;
        }

        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The binding is set in onViewCreated, which runs before onStart, so it is non-null here.
        RecyclerViewUtils.configure(binding.list, ObjectUtils.NULL);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = MyFeedBinding.bind(view);
        // A swipe calls loadFeed on the view model.
        binding.getRoot().setOnRefreshListener(getViewModel()::loadFeed);
        // The spinner shows right away and stays until handleResult turns it off.
        binding.getRoot().setRefreshing(true);

        LayoutInflater inflater = LayoutInflater.from(binding.list.getContext());
        inflater.inflate(R.layout.my_feed_header, binding.list, false);

        // onDestroyView removes the status adapter, so a recreated view adds it back at index 0;
        // the contains check stops a duplicate on the first view.
        if (!concatAdapter.getAdapters().contains(errorState)) {
            concatAdapter.addAdapter(0, errorState);
        }
        binding.list.setAdapter(concatAdapter);
        binding.list.setHasFixedSize(true);
    }

    @Override
    public void onData(List<FeedItemData> data) {
        // A null message clears any error shown before, once data arrives.
        errorState.setMessage(null);
        feedAdapter.submitList(data);
    }

    @Override
    public void onError(@NonNull Result<?> result) {
        Timber.e(result.getError(), "Unable to load feed content");
        errorState.setMessage(result.getErrorMessage(getResources()));
        // Submitting null empties the list, leaving only the error row.
        feedAdapter.submitList(null);
    }

    @Override
    public void handleResult(Result<List<FeedItemData>> result) {
        super.handleResult(result);
        binding.getRoot().setRefreshing(false);
    }

    @Override
    public void onItemClick(FeedItemData item, View anchorView) {
        View thumbnail = anchorView.findViewById(R.id.thumbnail);
        // Disabling the row blocks repeated taps while the transition starts.
        anchorView.setEnabled(false);

        // The thumbnail view is the shared element, matched by the name_web_thumbnail string.
        startActivity(
                ArticleUtils.buildShareIntent(requireContext(), item),
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), thumbnail, getString(R.string.name_web_thumbnail)).toBundle());

        // re-enable the clicked view once the opened screen has covered this one
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                // The observer removes itself, so it runs once for each click.
                owner.getLifecycle().removeObserver(this);
                anchorView.setEnabled(true);
            }
        });
    }

    @Override
    public void refresh() {
        // This only scrolls to the top; reloading is done separately through loadFeed.
        binding.list.smoothScrollToPosition(0);
    }

    public void onSetupResult(ActivityResult result) {
        // A cancelled setup leaves the current feed as it is.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // reload once this screen is visible again
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override public void onResume(@NonNull LifecycleOwner owner) {
                // The observer removes itself first, so one OK result causes exactly one reload.
                owner.getLifecycle().removeObserver(this);

                binding.getRoot().setRefreshing(true);
                MyFeedFragment.this.refresh();
                getViewModel().loadFeed();
            }
        });
    }
}
