/*
 * Binds one row with a ConstraintLayout root holding a thumbnail image, a section label, a title,
 * and a ConstraintLayout with its own text view. inflate builds the row from poll_item, optionally
 * adds it to the given parent, and passes it to bind. bind fetches the five children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class PollItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout restrictedImage;

  @NonNull
  public final TextView restrictedText;

  @NonNull
  public final TextView section;

  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final TextView titleText;

  public PollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout restrictedImage, @NonNull TextView restrictedText,
      @NonNull TextView section, @NonNull ImageFilterView thumbnail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.restrictedImage = restrictedImage;
    this.restrictedText = restrictedText;
    this.section = section;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the row take layout params made for
    // that container; when attachToParent is false the caller must add the row itself.
    View root = inflater.inflate(LayoutIds.poll_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: a row lacking both
      // restricted_image and thumbnail reports restricted_image.
      id = ViewIds.restricted_image;
      ConstraintLayout restrictedImage = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedImage == null) {
        break missingId;
      }

      id = ViewIds.restricted_text;
      TextView restrictedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedText == null) {
        break missingId;
      }

      id = ViewIds.section;
      TextView section = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      // Every cast here is unchecked, so a view with the right id but another class raises
      // ClassCastException instead of the missing-view error.
      ImageFilterView thumbnail = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Framework id android.R.id.title; when absent, the message names android:id/title.
      id = android.R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PollItemBinding((ConstraintLayout) rootView, restrictedImage, restrictedText,
          section, thumbnail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
