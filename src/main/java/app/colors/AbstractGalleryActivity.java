/*
 * Base screen for a photo story: an article header plus two linked photo pagers. miniGallery is
 * the small inline pager fed by pageAdapter; fullGallery is the full-screen pager fed by
 * thumbAdapter inside fullGalleryContainer. Opening and closing the full gallery animate one
 * overlay view, transitionThumbnail, between the bounds of dummyThumbnail and the container. While
 * the page scrolls, onScrollChanged keeps that overlay pinned to dummyThumbnail. The scroll
 * listener is detached from the start of the open transition until the close transition ends.
 * Page-change callbacks update the page counters and load the current photo into the overlay. The
 * scale factor reaches the adapters, text spans and margins. The full gallery's position and
 * visibility are saved and restored across recreation.
 */
package app.colors;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import ent.feature.web.api.GalleryPhotoData;

import java.util.Arrays;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.valvotro.entertainment.mobile.R;

import app.article.ArticleUtils;
import app.article.ColorCropTransformation;
import app.binding2.PhotoStoryBinding;
import content.ContentItem;
import app.gallery.adapter.GalleryAdapter;
import app.ui.result.ResultViewModel;

import org.apache.commons.lang3.StringUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class AbstractGalleryActivity<D, VM extends ResultViewModel<D>>
        extends BaseWebActivity<D, VM>
        implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * thumbAdapter drives fullGallery and pageAdapter drives miniGallery. Both get the same photo
     * list and scale, and both are null after onDestroy.
     */
    public GalleryAdapter thumbAdapter;
    public GalleryAdapter pageAdapter;
    /**
     * Text scale factor, 0f until setTextScale runs. It is used for RelativeSizeSpan sizes,
     * margins and both adapters, and onCreate passes its value at that moment to the new adapters.
     */
    public float scale;
    public PhotoStoryBinding binding;

    /**
     * Open transition. At start it detaches the scroll listener, so onScrollChanged stops resizing
     * the overlay, then shows the overlay and animates its corner radius down to 0. When the
     * bounds change ends, it reveals the full gallery container with a default delayed transition.
     */
    public final Transition overlayTransition = new ChangeBounds()
            .addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    TransitionManager.beginDelayedTransition(binding.getRoot());
                    binding.fullGalleryContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTransitionStart(@NonNull Transition transition) {
                    binding.getRoot().getViewTreeObserver()
                            .removeOnScrollChangedListener(AbstractGalleryActivity.this);
                    binding.transitionThumbnail.setVisibility(View.VISIBLE);
                    float radius = getResources().getDimension(R.dimen.item_thumb_corner_radius);
                    // ObjectAnimator drives the "round" property through the view's setter, from
                    // the thumbnail corner radius to square corners.
                    ObjectAnimator.ofFloat(binding.transitionThumbnail, "round", radius, 0)
                            .start();
                }
            });

    /**
     * Close transition. Ordering 1 is sequential, so the container's fade-out (Fade mode 2)
     * completes before the overlay's bounds change back. When the bounds change starts, the
     * overlay's corners round up to the thumbnail radius. When it ends, the scroll listener is
     * reattached and the overlay hidden.
     */
    public final Transition hideTransition = new TransitionSet()
            .setOrdering(1)
            .addTransition(new Fade(2))
            .addTransition(new ChangeBounds()
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(@NonNull Transition transition) {
                            binding.getRoot().getViewTreeObserver()
                                    .addOnScrollChangedListener(AbstractGalleryActivity.this);
                            binding.transitionThumbnail.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onTransitionStart(@NonNull Transition transition) {
                            float radius = getResources().getDimension(R.dimen.item_thumb_corner_radius);
                            ObjectAnimator.ofFloat(binding.transitionThumbnail, "round", 0, radius)
                                    .start();
                        }
                    }));

    /**
     * Reused buffer for getLocationInWindow. On each scroll change, index 0 receives
     * dummyThumbnail's x and index 1 its y.
     */
    public final int[] thumbLocation = new int[2];

    /**
     * Callback for the full-screen pager. Selecting a page updates the full counter and the
     * overlay image, and each return to idle refreshes the settled page's neighbours.
     */
    public final ViewPager2.OnPageChangeCallback thumbChangeListener =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager2.SCROLL_STATE_IDLE:
                            // post defers the refresh to a later main-thread message, after this
                            // scroll-state callback has returned.
                            binding.fullGallery.post(this::scrollNeighbors);
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A null photo clears the overlay and leaves the counter with its previous
                    // text.
                    GalleryPhotoData photo = thumbAdapter.getPhotoAt(position);

                    if (photo == null) {
                        binding.transitionThumbnail.setImageDrawable(null);
                        return;
                    }

                    // The counter is 1-based over the real photo count. toDataPosition maps the
                    // pager position to a list index, so index 2 in a list of 10 yields the
                    // arguments 3 and 10.
                    CharSequence template = getString(StringResourceIds.format_page_tracker,
                            thumbAdapter.toDataPosition(position) + 1,
                            thumbAdapter.getBaseItemCount());
                    binding.fullPageTracker.setText(template);

                    // The selected photo is loaded into the overlay, so the close transition shows
                    // the current image. The throbber is shown while it loads and the error
                    // drawable on failure.
                    Picasso.get()
                            .load(photo.getPhotoUrl())
                            .placeholder(DrawableIds.throbber)
                            .transform(ColorCropTransformation.getInstance())
                            .error(DrawableIds.logo_gma)
                            .into(binding.transitionThumbnail);
                }

                private void scrollNeighbors() {
                    int position = binding.fullGallery.getCurrentItem();
                    // The first page has no left neighbor; the right neighbor is refreshed only
                    // while position + 1 stays below thumbAdapter.getItemCount().
                    if (position > 0) {
                        // notifyPhotoChanged rebinds one adapter position, e.g. settling on
                        // position 4 rebinds 3 and 5.
                        thumbAdapter.notifyPhotoChanged(position - 1);
                    }

                    if (position < thumbAdapter.getItemCount() - 1) {
                        thumbAdapter.notifyPhotoChanged(position + 1);
                    }
                }
            };

    /**
     * Callback for the inline pager. It has the same null handling and image load as the
     * full-screen one, but writes the mini counter and has no idle refresh.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    GalleryPhotoData photo = pageAdapter.getPhotoAt(position);
                    if (photo == null) {
                        binding.transitionThumbnail.setImageDrawable(null);
                        return;
                    }

                    CharSequence template = getString(StringResourceIds.format_page_tracker,
                            pageAdapter.toDataPosition(position) + 1,
                            pageAdapter.getBaseItemCount());
                    binding.miniPageTracker.setText(template);

                    Picasso.get()
                            .load(photo.getPhotoUrl())
                            .placeholder(DrawableIds.throbber)
                            .transform(ColorCropTransformation.getInstance())
                            .error(DrawableIds.logo_gma)
                            .into(binding.transitionThumbnail);
                }
            };

    /**
     * key is passed unchanged to BaseWebActivity.
     */
    public AbstractGalleryActivity(String key) {
        super(key);
    }

    /**
     * Stores the factor and pushes it to both adapters. The overlay is re-pinned 20 ms later
     * through postDelayed on the root, not within this call.
     */
    @Override
    public void setTextScale(float scale) {
        this.scale = scale;
        pageAdapter.setTextScale(scale);
        thumbAdapter.setTextScale(this.scale);
        binding.getRoot().postDelayed(this::onScrollChanged, 20);
    }

    /**
     * Top status-bar inset of the decor view, or 0 when no root insets are available. With 0, the
     * overlay margins below use unadjusted coordinates.
     */
    public final int getStatusBarHeight() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getWindow().peekDecorView());
        if (insets == null) {
            return 0;
        }

        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    /**
     * beginDelayedTransition runs before the visibility change and the re-pin, so both are
     * captured as the end state that hideTransition animates to.
     */
    public final void hideGallery() {
        TransitionManager.beginDelayedTransition(binding.getRoot(), hideTransition);
        binding.fullGalleryContainer.setVisibility(View.INVISIBLE);
        onScrollChanged();
    }

    /**
     * Moves the full pager to the inline pager's page, with false as the smooth flag. It then
     * starts overlayTransition and, in the same frame, stretches the overlay to MATCH_PARENT at
     * the container's top-left, so ChangeBounds animates from the thumbnail to the container.
     */
    public void showGallery(View button) {
        binding.fullGallery.setCurrentItemSmoothly(binding.miniGallery.getCurrentItem(), false);
        TransitionManager.beginDelayedTransition(binding.getRoot(), overlayTransition);

        MarginLayoutParams params = (MarginLayoutParams) binding.transitionThumbnail.getLayoutParams();
        params.width = MarginLayoutParams.MATCH_PARENT;
        params.height = MarginLayoutParams.MATCH_PARENT;
        params.leftMargin = binding.fullGalleryContainer.getLeft();
        // The status-bar height is subtracted as in onScrollChanged, e.g. container top 300 px
        // with a 60 px bar gives a top margin of 240.
        params.topMargin = binding.fullGalleryContainer.getTop() - getStatusBarHeight();
        binding.transitionThumbnail.setLayoutParams(params);
    }

    /**
     * Closes the full gallery after moving the inline pager to the same page. The view argument is
     * never read, which lets onBackPressed pass null.
     */
    public void onImageClick(View imageView) {
        int position = binding.fullGallery.getCurrentItem();
        binding.miniGallery.setCurrentItemSmoothly(position, false);

        // A page without a photo has no image to unzoom. Here onScrollChanged runs before
        // beginDelayedTransition, so unlike hideGallery, the overlay's move back to the thumbnail
        // is not part of the animated change.
        if (thumbAdapter.getPhotoAt(position) == null) {
            onScrollChanged();
            TransitionManager.beginDelayedTransition(binding.getRoot(), hideTransition);
            binding.fullGalleryContainer.setVisibility(View.INVISIBLE);
            return;
        }

        // The current view holder is cast to PhotoViewHolder, so for a non-null photo fullGallery
        // must be showing one.
        TouchImageView image =
                ((GalleryAdapter.PhotoViewHolder) binding.fullGallery.getCurrentViewHolder()).getImageView();

        int delay;
        // Exact comparison: any zoom other than exactly 1f takes the 520 ms path after image.resetZoom().
        if (Float.compare(image.getCurrentZoom(), 1f) == 0) {
            // hideGallery runs 20 ms after the post at 1x zoom, or 520 ms after resetZoom was
            // called for any other zoom.
            delay = 20;
        }
        else {
            image.resetZoom();
            delay = 520;
        }

        image.postOnAnimationDelayed(this::hideGallery, delay);
    }

    /**
     * Moves the inline pager one page back with the smooth flag true; onNextClick does the same
     * one page forward.
     */
    private void onPreviousClick(View button) {
        int index = binding.miniGallery.getCurrentItem();
        binding.miniGallery.setCurrentItemSmoothly(index - 1, true);
    }

    private void onNextClick(View button) {
        int index = binding.miniGallery.getCurrentItem();
        binding.miniGallery.setCurrentItemSmoothly(index + 1, true);
    }

    /**
     * Formats the string resource with text, then scales the whole formatted result, not just the
     * inserted text.
     */
    public final CharSequence getScaledString(int resId, CharSequence text) {
        return applyScale(getString(resId, text));
    }

    /**
     * Null or empty text returns null, which clears a TextView. Otherwise one RelativeSizeSpan
     * covers the full text, e.g. scale 1.5 draws 12sp text at 18sp.
     */
    public final CharSequence applyScale(CharSequence text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        else {
            SpannableString string = new SpannableString(text);
            string.setSpan(new RelativeSizeSpan(scale), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        }
    }

    /**
     * The scaled title is always set. minimal true hides every secondary field; otherwise each
     * field is filled, and shown or hidden by whether its data exists.
     */
    public void bindArticle(ContentItem article, boolean minimal) {
        binding.title.setText(applyScale(article.getTitle()));

        if (minimal) {
            binding.section.setVisibility(View.GONE);
            binding.author.setVisibility(View.GONE);
            binding.datePublished.setVisibility(View.GONE);
            binding.dateUpdated.setVisibility(View.GONE);
            binding.body.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.dummyTitle.setVisibility(View.GONE);
            binding.dummyAuthor.setVisibility(View.GONE);
            binding.dummyDescription.setVisibility(View.GONE);
        }
        else {
            binding.section.setText(applyScale(article.getSection()));

            // Author, publish date and update date are each hidden when absent, so no text from an
            // earlier bind stays visible.
            if (StringUtils.isEmpty(article.getAuthor())) {
                binding.author.setVisibility(View.GONE);
            }
            else {
                binding.author.setText(getScaledString(StringResourceIds.format_author, article.getAuthor()));
                binding.author.setVisibility(View.VISIBLE);
            }

            if (article.getPublishDate() == null) {
                binding.datePublished.setVisibility(View.GONE);
            } else {
                CharSequence date = ArticleUtils.formatDateTime(article.getPublishDate());
                binding.datePublished.setText(getScaledString(StringResourceIds.format_date_published, date));
                binding.datePublished.setVisibility(View.VISIBLE);
            }

            if (article.hasDateUpdated()) {
                CharSequence date = ArticleUtils.formatDateTime(article.getUpdateTimestamp());
                binding.dateUpdated.setText(getScaledString(StringResourceIds.format_date_updated, date));
                binding.dateUpdated.setVisibility(View.VISIBLE);
            } else {
                binding.dateUpdated.setVisibility(View.GONE);
            }

            // The description HTML is parsed into spans first and then scaled; the
            // LinkMovementMethod set in onCreate makes its links clickable.
            binding.body.setText(applyScale(Html.fromHtml(article.getDescription())));

            // Shared top margin for divider and body, scaled and then truncated to int, e.g. 16 px
            // × 1.25 = 20, and 16 × 1.1 = 17.6 becomes 17.
            int topMargin = (int) (getResources().getDimension(R.dimen.space_medium) * scale);

            MarginLayoutParams rule = (MarginLayoutParams) binding.divider.getLayoutParams();
            rule.topMargin = topMargin;
            binding.divider.setLayoutParams(rule);

            rule = (MarginLayoutParams) binding.body.getLayoutParams();
            rule.topMargin = topMargin;
            binding.body.setLayoutParams(rule);

            // One scaled space gives each dummy view a single line at the scaled text size.
            CharSequence dummy = applyScale(" ");
            binding.dummyAuthor.setText(dummy);
            binding.dummyTitle.setText(dummy);
            binding.dummyDescription.setText(dummy);
        }
    }

    /**
     * Both adapters receive lists from Arrays.asList, which wraps the varargs array. minimal
     * instead hides both pagers and every navigation button.
     */
    public void bindPhotos(boolean minimal, GalleryPhotoData... photos) {
        if (minimal) {
            binding.miniGallery.setVisibility(View.GONE);
            binding.fullGallery.setVisibility(View.GONE);
            binding.prevButton.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
            binding.maximizeButton.setVisibility(View.GONE);
            binding.minimizeButton.setVisibility(View.GONE);
        }
        else {
            pageAdapter.submitList(Arrays.asList(photos));
            pageAdapter.setTextScale(scale);
            thumbAdapter.submitList(Arrays.asList(photos));
            thumbAdapter.setTextScale(scale);
        }
    }

    /**
     * When the launching intent carries the SRC extra, Up navigation targets that class instead of
     * the declared parent. The extra must hold a Class, or the cast fails. A null parent is
     * returned unchanged.
     */
    @Override
    public Intent getParentActivityIntent() {
        Intent parent = super.getParentActivityIntent();
        if (parent != null && getIntent().hasExtra("ent.extra.SRC")) {
            parent.setClass(this, (Class<?>) getIntent().getSerializableExtra("ent.extra.SRC"));
        }

        return parent;
    }

    /**
     * Back first closes an open full gallery through the same path as the minimize button; normal
     * back handling runs only when the container is not visible.
     */
    @Override
    public void onBackPressed() {
        if (binding.fullGalleryContainer.getVisibility() == View.VISIBLE) {
            onImageClick(null);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before setThumbnail and every listener below, since all of them
        // read it.
        binding = PhotoStoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setThumbnail(binding.thumbnail);
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());

        binding.prevButton.setOnClickListener(this::onPreviousClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.maximizeButton.setOnClickListener(this::showGallery);
        binding.minimizeButton.setOnClickListener(this::onImageClick);

        int space = getResources().getDimensionPixelSize(R.dimen.space_large);
        binding.miniGallery.setPageTransformer(new MarginPageTransformer(space));

        // The inline pager's adapter gets byte 1 and the full-screen one byte 15. Each adapter
        // receives the scale now, and again in setTextScale and bindPhotos.
        pageAdapter = new GalleryAdapter((byte) 1);
        pageAdapter.setTextScale(scale);
        binding.miniGallery.setAdapter(pageAdapter);
        binding.miniGallery.setOffscreenPageLimit(1);

        binding.miniGallery.addOnPageChangeListener(pageChangeListener);

        thumbAdapter = new GalleryAdapter((byte) 15);
        thumbAdapter.setTextScale(scale);
        binding.fullGallery.setAdapter(thumbAdapter);
        binding.fullGallery.setOffscreenPageLimit(1);

        binding.fullGallery.addOnPageChangeListener(thumbChangeListener);
        // Attached here, so the overlay follows dummyThumbnail from the first scroll until an open
        // transition starts.
        binding.getRoot().getViewTreeObserver().addOnScrollChangedListener(this);

        // Restores the full pager's page and passes the saved visibility constant straight to the
        // container, as written in onSaveInstanceState.
        if (savedInstanceState != null) {
            binding.fullGallery.setCurrentItem(savedInstanceState.getInt("ent.state.GALLERY_POSITION"));
            binding.fullGalleryContainer.setVisibility(savedInstanceState.getInt("ent.state.GALLERY_VISIBILITY"));
        }
    }

    /**
     * binding is still needed to cancel the pending Picasso load and detach all three listeners,
     * so it is nulled last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        thumbAdapter = null;
        pageAdapter = null;
        Picasso.get().cancelRequest(binding.transitionThumbnail);
        binding.getRoot().getViewTreeObserver().removeOnScrollChangedListener(this);
        binding.fullGallery.removeOnPageChangeListener(thumbChangeListener);
        binding.miniGallery.removeOnPageChangeListener(pageChangeListener);
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ent.state.GALLERY_POSITION", binding.fullGallery.getCurrentItem());
        outState.putInt("ent.state.GALLERY_VISIBILITY", binding.fullGalleryContainer.getVisibility());
    }

    /**
     * Copies dummyThumbnail's window position and size onto the overlay's layout params,
     * subtracting the status-bar height from y. E.g. a thumbnail at window y 500 with a 60 px bar
     * gets a top margin of 440.
     */
    @Override
    public void onScrollChanged() {
        binding.dummyThumbnail.getLocationInWindow(thumbLocation);

        MarginLayoutParams params = (MarginLayoutParams) binding.transitionThumbnail.getLayoutParams();
        params.width = binding.dummyThumbnail.getWidth();
        params.height = binding.dummyThumbnail.getHeight();
        params.leftMargin = thumbLocation[0];
        params.topMargin = thumbLocation[1] - getStatusBarHeight();
        binding.transitionThumbnail.setLayoutParams(params);
    }

}
