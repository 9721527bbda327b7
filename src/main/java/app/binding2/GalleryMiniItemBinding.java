/*
 * Binds the gallery_mini_item layout: a ConstraintLayout with an ImageFilterView thumbnail, an
 * author text and justified title and description texts. bind checks author, description,
 * thumbnail and the platform title id in that order and builds the binding only if all four exist,
 * otherwise it throws naming the first missing id; inflate just builds the tree, optionally
 * attaches it and calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class GalleryMiniItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final JustifiedTextView description;

  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final JustifiedTextView title;

  public GalleryMiniItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull JustifiedTextView description, @NonNull ImageFilterView thumbnail,
      @NonNull JustifiedTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.description = description;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.gallery_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMiniItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = ViewIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      // Here the thumbnail is an ImageFilterView, while GalleryFullItemBinding expects a
      // TouchImageView under the same ViewIds.thumbnail id, so the two layouts cannot be bound
      // with each other's class.
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // title uses the platform id android.R.id.title, so the layout must declare it as
      // @android:id/title for this lookup to succeed.
      id = android.R.id.title;
      JustifiedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GalleryMiniItemBinding((ConstraintLayout) rootView, author, description,
          thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
