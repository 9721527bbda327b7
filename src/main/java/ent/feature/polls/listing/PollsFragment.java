/*
 * Shows the polls list inside a swipe-to-refresh recycler and opens a poll's screen when a row is
 * tapped. The adapters last for the fragment's lifetime, from onCreate to onDestroy, while the
 * view binding lasts only from onViewCreated to onDestroyView. A ConcatAdapter chains an
 * empty-state row ahead of the poll rows. Data reaches onData and errors reach onError, and each
 * updates the message and the list. handleResult then stops the refresh spinner.
 */
package ent.feature.polls.listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.EmptyStateAdapter;
import app.lifecycle.Refreshable;
import app.ui.result.Result;
import app.poll.databinding.SwipeRecyclerBinding;
import ent.feature.polls.api.PollItemData;
import ent.feature.polls.inside.PollActivity;
import listeners.ShowClickListener;
import timber.log.Timber;
import app.polls2.BasePollsFragment;
import app.polls2.PollsAdapter;
import app.polls2.PollsViewModel;
import com.valvotro.entertainment.mobile.R;

import java.util.List;

/**
 * Polls list fragment.
 */
public class PollsFragment extends BasePollsFragment<List<PollItemData>, PollsViewModel>
        implements ShowClickListener<PollItemData>, Refreshable {

    /**
     * Kept across view recreation, it is fed by onData and onError and gets this fragment as its
     * click listener.
     */
    public PollsAdapter pollsAdapter;
    public EmptyStateAdapter emptyStateAdapter;
    public ConcatAdapter concatAdapter;
    public SwipeRecyclerBinding binding;


    // Main
    // ------------------------------------------------------------------------


    public PollsFragment() {
        super("entertainment/polls/", "Polls", R.layout.polls);
    }


    // Fragment life
    // ------------------------------------------------------------------------


    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Set adapter.
        concatAdapter = new ConcatAdapter();
        emptyStateAdapter = new EmptyStateAdapter();
        concatAdapter.addAdapter(emptyStateAdapter);
        pollsAdapter = new PollsAdapter(this);
        concatAdapter.addAdapter(pollsAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release reference to adapters.
        pollsAdapter = null;
        emptyStateAdapter = null;
        concatAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.scroller.setAdapter(null);
        binding = null;
        // Detaches the head adapter, which is emptyStateAdapter because it sits at index 0.
        // binding is already null at this point, so nothing after it may touch the view.
        concatAdapter.removeAdapter(concatAdapter.getAdapters().get(0));
    }


    // Fragment
    // ------------------------------------------------------------------------


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle state) {
        // Recycler.
        binding = SwipeRecyclerBinding.bind(rootView);
        SwipeRefreshLayout swipeRefresh = binding.getRoot();
        // Pull-to-refresh calls the view model's loadPolls. The spinner is turned on at once so
        // the first load also shows it, and handleResult turns it off.
        swipeRefresh.setOnRefreshListener(getViewModel()::loadPolls);
        binding.getRoot().setRefreshing(true);
        LayoutInflater.from(binding.scroller.getContext()).inflate(R.layout.polls_header,
                binding.scroller, false);
        // Restore the empty-state adapter at the head of the chain; a no-op if it is still there.
        concatAdapter.addAdapter(0, emptyStateAdapter);
        binding.scroller.setAdapter(concatAdapter);
        binding.scroller.setHasFixedSize(true);
    }

    @Override
    public void onData(List<PollItemData> data) {
        // Show/clear empty state.
        CharSequence emptyText = data.isEmpty() ? getText(R.string.msg_no_polls) : null;
        // An empty list yields the no-polls message, and a non-empty list passes null.
        emptyStateAdapter.setMessage(emptyText);
        // Show data.
        pollsAdapter.submitList(data);
    }

    @Override
    public void onError(Result<?> result) {
        Timber.d(result.getError(), "Unable to load polls");
        // The error text goes into the empty-state slot and the poll list is submitted as null.
        emptyStateAdapter.setMessage(result.getErrorMessage(getResources()));
        pollsAdapter.submitList(null);
    }

    @Override
    public void handleResult(Result<List<PollItemData>> result) {
        super.handleResult(result);
        // Called with each result, so the spinner stops after any load. This needs binding, so the
        // view must still exist.
        binding.getRoot().setRefreshing(false);
    }


    // Clicks
    // ----------------------------------------------------------------------


    @Override
    public void onItemClick(PollItemData item, View v) {
        // Disable.
        View view = v;
        // The tapped row is disabled so a second tap cannot launch the poll twice during the
        // transition. It is re-enabled when this fragment next stops.
        view.setEnabled(false);
        // Create intent.
        Intent intent = new Intent(requireContext(), PollActivity.class);
        // The item id and thumbnail URL go to PollActivity. The row's thumbnail view and its
        // shared name drive the scene transition into it.
        intent.putExtra("content_id", item.getItemId());
        intent.putExtra("ent.extra.POLL_THUMBNAIL", item.getPhotoUrl());
        // Launch.
        startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                        v.findViewById(R.id.thumbnail),
                        getString(R.string.name_poll_thumbnail)).toBundle());
        // Reset on stop.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                // The observer removes itself, so each click re-enables its row once, on the first
                // stop after the launch.
                LifecycleObserver observer = this;
                owner.getLifecycle().removeObserver(observer);
                view.setEnabled(true);
            }
        });
    }


    // Refreshable
    // ------------------------------------------------------------------------


    @Override
    public void refresh() {
        // Only scrolls the list back to the top; reloading is left to the swipe gesture.
        binding.scroller.smoothScrollToPosition(0);
    }
}
