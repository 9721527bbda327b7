/*
 * Binds the gallery_full_item layout: a ConstraintLayout with a pinch-zoom TouchImageView
 * thumbnail, justified title and description texts and a page tracker text. inflate builds the
 * tree and hands its root to bind, which finds the four children in the order description,
 * full_page_tracker, thumbnail, title and throws naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ortiz.touchview.TouchImageView;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class GalleryFullItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JustifiedTextView description;

  @NonNull
  public final TextView fullPageTracker;

  /**
   * Typed as TouchImageView, so the layout must declare that class for this id; the lookup result
   * is assigned to this type without a check, and a view of another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TouchImageView thumbnail;

  @NonNull
  public final JustifiedTextView title;

  public GalleryFullItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JustifiedTextView description, @NonNull TextView fullPageTracker,
      @NonNull TouchImageView thumbnail, @NonNull JustifiedTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.fullPageTracker = fullPageTracker;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent; the tree is bound only after it is attached.
   */
  @NonNull
  public static GalleryFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.gallery_full_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFullItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.full_page_tracker;
      TextView fullPageTracker = ViewBindings.findChildViewById(rootView, id);
      if (fullPageTracker == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      TouchImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // title is looked up under the platform id android.R.id.title, while the other views use
      // ViewIds.
      id = android.R.id.title;
      JustifiedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root cast to ConstraintLayout happens last.
      return new GalleryFullItemBinding((ConstraintLayout) rootView, description, fullPageTracker,
          thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
