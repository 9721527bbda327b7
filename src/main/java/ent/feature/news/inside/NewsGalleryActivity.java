/*
 * Shows a story's photo gallery in a paging view, with a page-of-total label and analytics built
 * from the launching intent's title and URL. The base class delivers the photo list to showData,
 * which hands it to the adapter. Load errors are logged and shown in an error dialog, and a result
 * posted under the error-dialog key finishes the activity. The page-change callback updates the
 * label on each selection and, once scrolling stops, refreshes the pages on either side of the
 * current one.
 */
package ent.feature.news.inside;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.ChartbeatTracker;
import app.binding2.NewsGalleryBinding;
import app.colors.StringResourceIds;
import app.news.ui.BaseNewsGalleryActivity;
import app.news.ui.GalleryAdapter;
import app.news.ui.GalleryViewModel;
import app.dialog.ErrorDialogFragment;
import app.ui.result.AnalyticsActivity;
import app.ui.result.Result;

import timber.log.Timber;

import ent.feature.news.api.GalleryPhotoData;

import java.util.List;

public class NewsGalleryActivity extends BaseNewsGalleryActivity<List<GalleryPhotoData>, GalleryViewModel>
{
    public NewsGalleryBinding binding;
    public GalleryAdapter adapter;
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback()
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Only the idle state (0) goes on, so neighbours are refreshed after scrolling
            // settles. post runs the refresh on a later UI-thread pass rather than inside this
            // callback.
            if (state != 0) return;

            binding.gallery.post(this::nudgePage);
        }

        @Override
        public void onPageSelected(int position)
        {
            var newText = NewsGalleryActivity.this.getString(
                    StringResourceIds.format_page_tracker,
                    adapter.toDataPosition(position) + 1,
                    adapter.getBaseItemCount()
            );

            binding.pageTracker.setText(newText);
        }

        public final void nudgePage()
        {
            // The bounds checks keep refreshItem within 0 to itemCount - 1. On page 0 only page 1
            // is refreshed, and on the last page only the one before it.
            var page = binding.gallery.getCurrentItem();
            if (page > 0)
            {
                adapter.refreshItem(page - 1);
            }
            if (page < adapter.getItemCount() - 1)
            {
                adapter.refreshItem(page + 1);
            }
        }
    };

    @SuppressWarnings("unused")
    public NewsGalleryActivity()
    {
        // Registered at construction, so the listener is in place before any dialog result can be
        // delivered.
        listenForResult("ent.key.ERROR_DIALOG", this::finishOnError);
    }

    private void finishOnError(final String key, final Bundle bundle)
    {
        finish();
    }

    @Override
    public void showData(final List<GalleryPhotoData> data)
    {
        adapter.submitList(data);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public ChartbeatTracker createChartbeatHelper()
    {
        final String url = this.getIntent().getStringExtra("ent.extra.URL");
        // The title is sanitized the same way here and in addScreenParams, so both analytics paths
        // see the same text.
        final String title = AnalyticsActivity.sanitizeTitle(this.getIntent().getCharSequenceExtra("ent.extra.TITLE"));

        return new ChartbeatTracker(url, title);
    }

    @Override
    public void addScreenParams(final androidx.collection.ArrayMap<String, String> params)
    {
        super.addScreenParams(params);

        final String title = AnalyticsActivity.sanitizeTitle(this.getIntent().getCharSequenceExtra("ent.extra.TITLE"));
        params.put("screen_name", "News - Photo Gallery - " + title);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = NewsGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new GalleryAdapter();
        binding.gallery.setAdapter(adapter);
        // Keeps one page on each side laid out, the same neighbours that nudgePage refreshes.
        binding.gallery.setOffscreenPageLimit(1);
        binding.gallery.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adapter = null;
        binding = null;
    }

    @Override
    public void showError(final Result<?> result)
    {
        Timber.d(result.getError(), "Unable to load gallery");
        ErrorDialogFragment
                .createWithMessage(result.getErrorMessage(getResources()))
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }
}
