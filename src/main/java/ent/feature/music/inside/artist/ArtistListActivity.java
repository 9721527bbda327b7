/*
 * Lists artists in a grid split across four tabs and opens an artist's page on tap. The view
 * model's data is kept whole in listData. Each tab switch or data delivery picks one of the four
 * arrays by the selected tab and submits it to the adapter. Only tab changes scroll back to the
 * top, after the new list is committed. The selected tab survives recreation through the saved
 * state bundle.
 */
package ent.feature.music.inside.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.ArtistListData;

import app.analytics.IntentUtils;
import app.binding2.ArtistListBinding;
import app.colors.DimenResources;
import app.colors.LayoutIds;
import app.dialog.ErrorDialogFragment;
import app.ui.result.Result;

import timber.log.Timber;

import collection.ListUtils;

import ui.BaseResultActivity;
import artists.ArtistAdapter;

import listeners.ShowClickListener;

public class ArtistListActivity extends BaseResultActivity<ArtistListData, ArtistListViewModel>
        implements TabLayout.OnTabSelectedListener, ShowClickListener<ArtistItemData> {

    public ArtistListBinding binding;
    public ArtistAdapter adapter;
    public ArtistListData listData;

    public ArtistListActivity() {
        // Registered in the constructor; closing the error dialog finishes this screen.
        listenForResult("ent.key.ERROR_DIALOG", this::onErrorDialog);
    }

    private void onErrorDialog(@NonNull String key, @NonNull Bundle result) {
        finish();
    }

    @Override
    public void showData(final ArtistListData artistListData) {
        listData = artistListData;
        // A new delivery keeps the current tab and scroll position.
        loadTabContent(false);
    }

    @Override
    public void showError(@NonNull Result<?> result) {
        Timber.e(result.getError(), "Unable to load artists");
        ErrorDialogFragment dialog = ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources()));
        dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    @CallSuper
    public void onResultChanged(@NonNull Result<ArtistListData> result) {
        super.onResultChanged(result);
        // Runs after the base class has dispatched the result, so the loading indicator hides on
        // success and on error.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    private void setupGrid() {
        @LayoutRes final int viewLayout = LayoutIds.artist_item;
        // Span count is twice the suggested column count; 3 columns give 6 spans per row.
        final int spanCount = getResources().getInteger(DimenResources.suggested_column_count) << 1;

        adapter = new ArtistAdapter(viewLayout, this, false);
        binding.artistList.setAdapter(adapter);
        binding.artistList.setHasFixedSize(true);

        final GridLayoutManager layoutManager = (GridLayoutManager) binding.artistList.getLayoutManager();
        layoutManager.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items without a positive id take the whole row
                return adapter.getItemCount() <= position ? spanCount :
                        adapter.getItemId(position) > 0L ? 1 : spanCount;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView((binding = ArtistListBinding.inflate(getLayoutInflater())).getRoot());

        setupGrid();
        // The listener is added before restoring the tab, so restoring fires onTabSelected.
        // listData is still null then, so nothing loads until showData.
        binding.tabs.addOnTabSelectedListener(this);
        binding.throbber.getRoot().setVisibility(View.VISIBLE);

        if (state != null) {
            int tabIndex = state.getInt("ent.state.TAB_POSITION");
            binding.tabs.selectTab(binding.tabs.getTabAt(tabIndex));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listData = null;
        adapter = null;
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("ent.state.TAB_POSITION", binding.tabs.getSelectedTabPosition());
    }

    public final void loadTabContent(boolean scroll) {
        // The position is -1 (INVALID_POSITION) when no tab is selected, and no list is submitted.
        final int toIndex = binding.tabs.getSelectedTabPosition();

        if (listData != null && toIndex != TabLayout.Tab.INVALID_POSITION) {
            final ArtistItemData[] items;

            // Tab positions map to arrays in layout order; a fifth tab would reach the
            // AssertionError.
            switch (toIndex) {
                case 0:
                    items = listData.getMusicItems();
                    break;
                case 1:
                    items = listData.getPlaylistItems();
                    break;
                case 2:
                    items = listData.getAltgItems();
                    break;
                case 3:
                    items = listData.getDistributionItems();
                    break;
                default:
                    throw new AssertionError();
            }

            // The callback runs once the adapter has committed the new list, so position 0 belongs
            // to the new content.
            adapter.submitList(ListUtils.asList(items), () -> scrollToTopIf(scroll));
        }
    }

    public final void scrollToTopIf(boolean scroll) {
        if (scroll)
            binding.artistList.scrollToPosition(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        loadTabContent(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // NOP
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // NOP
    }

    @Override
    public void onItemClick(@NonNull ArtistItemData item, @NonNull View itemView) {
        // The three extras are what ArtistActivity reads for its title, analytics address and
        // session hints.
        final Intent intent = new Intent(this, ArtistActivity.class);
        intent.putExtra("ent.extra.ARTIST_ID", item.getId());
        intent.putExtra("ent.extra.ARTIST_CODE", item.getArtistCode());
        intent.putExtra("ent.extra.ARTIST_NAME", item.getArtistName());
        startActivity(intent, IntentUtils.createScaleUpOptions(itemView).toBundle());
    }
}
