/*
 * Shows gallery items in a looping pager with a page counter above it. onCreate builds the
 * binding, creates a looping adapter and attaches pageListener to the pager. The loaded list later
 * reaches onLoaded, which hands it to that adapter. Load failures are logged and shown in an
 * ErrorDialog. binding and adapter are shared by the listener and the callbacks and are assigned
 * only in onCreate, so everything else depends on onCreate having run; onDestroy clears both.
 */
package ent.feature.news.gallery;

import base.PlayerError;

import binding.GalleryBinding;

import common.ErrorDialogCallback;

import dialog.ErrorDialog;

import timber.log.Timber;

import media.BaseContentActivity;
import media.GalleryAdapter;
import media.PositionRunnable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import h3.g_2;

import java.util.List;

import me.vallator.loopingviewpager2.LoopingViewPager2;

public class NewsGalleryActivity extends BaseContentActivity {
    public GalleryBinding binding;
    public GalleryAdapter adapter;
    /**
     * Created with the activity but added to the pager only at the end of onCreate, so its
     * callbacks can rely on binding and adapter being set.
     */
    public final g_2.e_2 pageListener = new g_2.e_2() {
        @Override
        public final void c(final int position) {
            // The counter number comes from the position: position 0 gives 0 - 0 + 1 = 1, and
            // position 8 gives 8 - 2 + 1 = 7; the total is the adapter's item count.
            String pageIndicator = getString(2131951979, position - (position >> 2) + 1, adapter.getItemCount());
            ((TextView) binding.counter).setText(pageIndicator);
        }

        @Override
        public final void a(final int state) {
            // For state 0 the PositionRunnable is queued with post, so it runs on a later pass of
            // the UI thread rather than inside this callback.
            if (state == 0) {
                ((LoopingViewPager2) binding.pager).post(new PositionRunnable(0, this));
            }
        }
    };

    public NewsGalleryActivity() {
        super();
        // Registered in the constructor, before onCreate, under the same key that other activities
        // here use for error dialogs.
        registerHandler("ent.key.ERROR_DIALOG", new ErrorDialogCallback(3, this));
    }

    @Override
    public final boolean onNavigateUpRequested() {
        finish();
        return true;
    }

    @Override
    public final void onLoadError(final PlayerError error) {
        Timber.d(error.cause, "Unable to load gallery");
        ErrorDialog
                .newInstance(null, error.getMessage(getResources()), 0)
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public final void onLoaded(final Object response) {
        // A response that is not a List throws ClassCastException here.
        List items = (List) response;
        adapter.setItems(items);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558608, null, false);
        // missingId is updated before each lookup, so the exception below names whichever required
        // view was absent.
        int missingId = 2131362249;
        LoopingViewPager2 pager = ViewBindings.findChildViewById(view, 2131362249);
        if (pager != null) {
            missingId = 2131362533;
            TextView counter = ViewBindings.findChildViewById(view, 2131362533);
            if (counter != null) {
                CoordinatorLayout root = (CoordinatorLayout) view;
                binding = new GalleryBinding(root, pager, counter);
                setContentView(root);

                String title = "News - Photo Gallery - " + getIntent().getCharSequenceExtra("ent.extra.TITLE");
                setTitle(title);

                GalleryAdapter adapter = new GalleryAdapter(GalleryAdapter.DEFAULT_DATA);
                adapter.setLooping(true);
                // onLoaded reads this field, so it must be set before any load result arrives.
                this.adapter = adapter; // cache for onLoaded() calls
                ((LoopingViewPager2) binding.pager).setAdapter(adapter);
                ((LoopingViewPager2) binding.pager).setOffscreenPageLimit(1);
                ((LoopingViewPager2) binding.pager).e.add(pageListener);
                return;
            }
        }
        // Reached only when the pager or the counter view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        adapter = null;
        binding = null;
    }
}
