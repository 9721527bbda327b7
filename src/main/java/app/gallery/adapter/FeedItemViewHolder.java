/*
 * Binds one content item into a feed row: section label, title, date, thumbnail and a bookmark
 * toggle. A restricted mode hides the toggle and turns off clicks. bind sets every view from the
 * item and then calls bindBookmark, which keeps one live bookmark-state subscription in the shared
 * CompositeDisposable and replaces it on each rebind. Row clicks go to the ShowClickListener.
 * Bookmark clicks insert or remove the bookmark through the repository and then set the button to
 * match.
 */
package app.gallery.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.dallavio.api.AbstractDallaVioItem;

import org.apache.commons.lang3.StringUtils;
import app.di.retained.DependencyGraph;

import app.colors.DrawableIds;
import app.colors.FontResources;
import app.binding2.WebItemBinding;
import app.article.ArticleUtils;

import content.AbstractContent;

import timber.log.Timber;

import listeners.ShowClickListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class FeedItemViewHolder<T extends AbstractContent> extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final WebItemBinding binding;
  public final ShowClickListener<T> actions;

  public final BookmarkRepository bookmarks;
  public final CompositeDisposable disposables;

  /**
   * Holds the item from the last bind or bindBookmark call; onClick reads it, so one of those must
   * run first.
   */
  public T item;

  private Disposable bookmarkState;

  public FeedItemViewHolder(WebItemBinding binding, ShowClickListener<T> actions) {
    this(binding.getRoot(), binding, actions);
  }

  public FeedItemViewHolder(View itemView, WebItemBinding binding, ShowClickListener<T> actions) {
    super(itemView);

    this.binding = binding;
    this.actions = actions;

    // The repository comes from the dependency graph through the view's context, which must
    // provide a BookmarksProvider.
    bookmarks = DependencyGraph.get(itemView.getContext(), BookmarksProvider.class).getBookmarks();
    disposables = new CompositeDisposable();
  }

  public void bind(T item) {
    this.item = item;
    boolean isFullWidth = false;

    if (item instanceof AbstractDallaVioItem) {
      AbstractDallaVioItem dallaVioItem = (AbstractDallaVioItem)item;

      // DallaVio items outside the "lifestyle/" path get a 16:9 thumbnail that is center-cropped
      // and a section label chosen by category id. An id not in the switch leaves the label empty.
      if (!dallaVioItem.getPath().startsWith("lifestyle/")) {
        isFullWidth = true;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.thumbnail.getLayoutParams();
        layoutParams.dimensionRatio = "16:9";
        binding.thumbnail.setLayoutParams(layoutParams);

        String s = "";
        switch (dallaVioItem.getCategoryId()) {
          case 0: s = "Showbiz News"; break;
          case 1: s = "Photos"; break;
          case 2: s = "Videos"; break;
          case 16: s = "Kapuso Profiles"; break;
        }
        binding.section.setText(s);
      }
      else {
        binding.section.setText(item.getSection());
      }
    }
    else {
      binding.section.setText(item.getSection());
      // A null section hides the label.
      binding.section.setVisibility(item.getSection() == null? View.GONE : View.VISIBLE);
    }


    if (item.isRestricted()) {
      binding.restrictedImage.setVisibility(View.VISIBLE);
      binding.restrictedText.setVisibility(View.VISIBLE);
      binding.bookmarkButton.setVisibility(View.GONE);
      binding.bookmarkBackground.setVisibility(View.GONE);
      // Restricted rows lose the ripple background and the row click listener, so tapping them
      // does nothing.
      binding.getRoot().setBackground(null);
      binding.getRoot().setOnClickListener(null);
    }
    else {
      binding.restrictedImage.setVisibility(View.GONE);
      binding.restrictedText.setVisibility(View.GONE);
      binding.bookmarkButton.setVisibility(View.VISIBLE);
      binding.bookmarkBackground.setVisibility(View.VISIBLE);

      TypedValue outValue = new TypedValue();
      // Resolves the theme's selectableItemBackground to a resource id, so the row shows the
      // standard touch feedback.
      binding.getRoot().getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
          outValue, true);
      binding.getRoot().setBackgroundResource(outValue.resourceId);
      binding.getRoot().setOnClickListener(this);
      binding.bookmarkButton.setOnClickListener(this);
    }


    // Loading a font by resource id needs API 26; older devices use the default bold typeface.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Typeface font = itemView.getResources().getFont(FontResources.inter_semi_bold);
      binding.title.setTypeface(font);
    }
    else binding.title.setTypeface(Typeface.DEFAULT_BOLD);
    binding.title.setText(item.getTitle());
    if (item.getDate() == null) binding.date.setVisibility(View.GONE);
    else {
      binding.date.setText(ArticleUtils.formatDateTimeLong(item.getDate()));
      binding.date.setVisibility(View.VISIBLE);
    }
    bindBookmark(item);


    // Load thumbnail image
    Picasso.get().cancelRequest(binding.thumbnail);
    // The cancelRequest above also covers the else branch. Without it, a request started for an
    // earlier item could still finish after the fallback logo is set.
    if (StringUtils.isNotEmpty(item.getImageUrl())) {
      RequestCreator builder = Picasso.get()
        .load(item.getImageUrl())
        .placeholder(DrawableIds.throbber)
        .fit()
        .error(DrawableIds.ic_error_48);

      // Full-width items call centerCrop() and the others centerInside().
      if (isFullWidth) builder.centerCrop();
      else builder.centerInside();

      builder.into(binding.thumbnail);
    }
    else binding.thumbnail.setImageResource(DrawableIds.logo_gma);

    // The id makes the transition name unique to each item, so a shared element transition can
    // match this thumbnail.
    binding.thumbnail.setTransitionName("Web Thumbnail - " + item.getId());
  }

  public void bindBookmark(T item) {
    this.item = item;
    // CompositeDisposable.remove also disposes the old subscription, so state for a previously
    // bound item stops reaching this button.
    if (bookmarkState != null) disposables.remove(bookmarkState);
    bookmarkState = bookmarks.isBookmarked(item.getId(), item.getType())
      .subscribe(binding.bookmarkButton::setChecked, Timber::e);
    disposables.add(bookmarkState);
  }

  /**
   * Remaining subscriptions are disposed here, when the holder is finalized.
   */
  @Override public void finalize() {
    disposables.dispose();
  }

  @Override public void onClick(View v) {
    if (v == binding.getRoot()) {
      if (!item.isRestricted()) actions.onItemClick(item, v);
      return;
    }


    MaterialButton bookmarkButton = binding.bookmarkButton;

    // Branches on the button's checked state at click time. The button is set only after the
    // repository call completes, and errors are logged and leave it unchanged.
    if (bookmarkButton.isChecked()) {
      disposables.add(bookmarks.remove(item.getId(), item.getType()).subscribe(() -> bookmarkButton.setChecked(false), Timber::e));
    }
    else {
      disposables.add(bookmarks.insertBookmark(item.getId(), item.getType(), item.getTitle(), item.getImageUrl(), item.getUrl(), item.getSite())
        .subscribe(() -> bookmarkButton.setChecked(true), Timber::e));
    }
  }

  public interface BookmarksProvider {
    BookmarkRepository getBookmarks();
  }
}
