/*
 * Lists news items in a pull-to-refresh RecyclerView whose ConcatAdapter chains an empty-state
 * adapter ahead of the item adapter. handleResult defers to the base class, then stops the refresh
 * spinner. onData clears the state message and shows the items, while onError shows the message
 * and clears the items. The adapters are created once in onCreate and outlive the view:
 * onDestroyView detaches them and removes the first adapter, and onViewCreated puts the state
 * adapter back at the front when it is missing. Item clicks launch the intent built by
 * ArticleUtils with a shared-thumbnail transition.
 */
package ent.feature.news.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;

import app.article.ArticleUtils;
import app.binding2.RefreshListBinding;
import app.resources.LayoutIds;
import app.colors.StringResourceIds;
import app.resources.ViewIds;
import app.gallery.adapter.AdInsertingAdapter;
import adapters.EmptyStateAdapter;
import app.lifecycle.Refreshable;
import app.news.ui2.InjectingApiFragment;
import app.news.ui2.NewsListViewModel;
import timber.log.Timber;
import app.ui.result.Result;

import ent.feature.news.api.NewsItemData;

import org.apache.commons.lang3.ObjectUtils;

import java.util.List;

import listeners.ShowClickListener;

import views.RecyclerViewUtils;

public class NewsFragment extends InjectingApiFragment<List<NewsItemData>, NewsListViewModel>
        implements ShowClickListener<NewsItemData>, Refreshable
{
    public RefreshListBinding binding;
    public ConcatAdapter concatAdapter;
    public AdInsertingAdapter<NewsItemData> itemAdapter;
    public EmptyStateAdapter stateAdapter;

    public NewsFragment()
    {
        super("news/", "News", LayoutIds.news_list);
    }

    @Override
    public void onData(final List<NewsItemData> items)
    {
        stateAdapter.setMessage(null);
        // Clears any earlier error message before the new list is submitted.
        itemAdapter.submitList(items);
    }

    @Override
    public void onItemClick(final NewsItemData item, final View anchor)
    {
        anchor.setEnabled(false); // disallow multiple touches

        // The thumbnail inside the clicked row is the shared element, under the same transition
        // name that NewsActivity uses for its player transition.
        startActivity(
                ArticleUtils.buildShareIntent(requireContext(), item),
                androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), anchor.findViewById(ViewIds.thumbnail),
                        this.getString(StringResourceIds.name_web_thumbnail)
                ).toBundle()
        );

        // re-enable the item once this screen is no longer visible
        this.getLifecycle().addObserver(new DefaultLifecycleObserver()
        {
            @Override
            public void onStop(@NonNull LifecycleOwner owner)
            {
                // Removing itself means the row is re-enabled once per click, on the first stop
                // after the launch.
                owner.getLifecycle().removeObserver(this);
                anchor.setEnabled(true);
            }
        });
    }

    @Override
    public void refresh()
    {
        // Refresh from outside only scrolls back to the top; reloading is tied to the swipe
        // gesture set up in onViewCreated.
        binding.scroller.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than with the view, so the adapters and their data survive the
        // view being destroyed and recreated.
        concatAdapter = new ConcatAdapter();
        stateAdapter = new EmptyStateAdapter();
        concatAdapter.addAdapter(stateAdapter);
        itemAdapter = new AdInsertingAdapter<NewsItemData>(this);
        concatAdapter.addAdapter(itemAdapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        itemAdapter = null;
        stateAdapter = null;
        concatAdapter = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding.scroller.setAdapter(null);
        binding = null;
        // Index 0 is the state adapter, added first in onCreate or re-added at 0 in onViewCreated,
        // so only the item adapter stays in the chain between views.
        concatAdapter.removeAdapter(concatAdapter.getAdapters().get(0));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the RecyclerView is configured again each time the screen
        // returns, not only when the view is created.
        RecyclerViewUtils.configure(binding.scroller, ObjectUtils.NULL);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        binding = RefreshListBinding.bind(view);
        // Swiping calls the view model's loadNews. The spinner is switched on now for the first
        // load, and handleResult switches it off.
        binding.getRoot().setOnRefreshListener(getViewModel()::loadNews);
        binding.getRoot().setRefreshing(true);
        final var inflater = LayoutInflater.from(binding.scroller.getContext());
        // The check stops the state adapter being added twice, because the first view after
        // onCreate already has it.
        if (!concatAdapter.getAdapters().contains(stateAdapter))
        {
            concatAdapter.addAdapter(0, stateAdapter);
        }
        binding.scroller.setAdapter(concatAdapter);
        binding.scroller.setHasFixedSize(true);
    }

    @Override
    public void onError(final Result<?> result)
    {
        Timber.d(result.getError(), "Unable to load news");
        stateAdapter.setMessage(result.getErrorMessage(getResources()));
        // Submitting null drops any earlier items, so they are not shown alongside the error
        // message.
        itemAdapter.submitList(null);
    }

    @Override
    public void handleResult(final Result<List<NewsItemData>> result)
    {
        super.handleResult(result);
        // Runs after the base handling for both successful and failed results.
        binding.getRoot().setRefreshing(false);
    }
}
