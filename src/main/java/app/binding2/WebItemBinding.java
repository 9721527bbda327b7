/*
 * Binds the web_item layout: a ConstraintLayout with a bookmark background and button, date and
 * section text, a restricted-image container with its text, a thumbnail and a title. inflate
 * builds the tree detached, attaches only on request, and hands the root to bind. bind checks
 * eight ids in a fixed order and builds the binding only when all are present; otherwise it throws
 * with the first missing id's resource name. The fields are final and set once.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WebItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bookmarkBackground is a RelativeLayout container that sits alongside bookmarkButton.
   */
  @NonNull
  public final RelativeLayout bookmarkBackground;

  @NonNull
  public final MaterialButton bookmarkButton;

  @NonNull
  public final TextView date;

  /**
   * restrictedImage is typed as a ConstraintLayout container, the same type as the root, not an
   * image view.
   */
  @NonNull
  public final ConstraintLayout restrictedImage;

  @NonNull
  public final TextView restrictedText;

  @NonNull
  public final TextView section;

  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the constructor call in bind; date, restrictedText and section are
   * all TextViews, so swapping them would still compile.
   */
  public WebItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bookmarkBackground, @NonNull MaterialButton bookmarkButton,
      @NonNull TextView date, @NonNull ConstraintLayout restrictedImage,
      @NonNull TextView restrictedText, @NonNull TextView section,
      @NonNull ImageFilterView thumbnail, @NonNull TextView _title) {
    this.rootView = rootView;
    this.bookmarkBackground = bookmarkBackground;
    this.bookmarkButton = bookmarkButton;
    this.date = date;
    this.restrictedImage = restrictedImage;
    this.restrictedText = restrictedText;
    this.section = section;
    this.thumbnail = thumbnail;
    this.title = _title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root, which bind then casts.
    View root = inflater.inflate(LayoutIds.web_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor order, and id is reassigned before each one so a failure is
      // reported under the right name.
      id = ViewIds.bookmark_background;
      RelativeLayout bookmarkBackground = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBackground == null) {
        break missingId;
      }

      id = ViewIds.bookmark_button;
      MaterialButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.restricted_image;
      // The lookup result is typed from the declared variable, so the view at this id must really
      // be a ConstraintLayout.
      ConstraintLayout restrictedImage = ViewBindings.findChildViewById(rootView, id);
      if (restrictedImage == null) {
        break missingId;
      }

      id = ViewIds.restricted_text;
      TextView restrictedText = ViewBindings.findChildViewById(rootView, id);
      if (restrictedText == null) {
        break missingId;
      }

      id = ViewIds.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // title is bound to the platform id android.R.id.title.
      id = android.R.id.title;
      TextView _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root must be a ConstraintLayout.
      return new WebItemBinding((ConstraintLayout) rootView, bookmarkBackground, bookmarkButton,
          date, restrictedImage, restrictedText, section, thumbnail, _title);
    }
    // Reached only through a break; if several views are missing, only the first in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
