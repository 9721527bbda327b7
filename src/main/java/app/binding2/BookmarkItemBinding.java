/*
 * Holds typed references to the views of the bookmark_item layout: the root, two text views for
 * date and site, a thumbnail and a title. inflate builds the tree from LayoutIds.bookmark_item,
 * adds it to the parent only if asked, then hands the root to bind. bind looks up the four
 * children in a fixed order and builds the binding only when every one is found. If any is absent
 * it throws, naming the first missing id.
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

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookmarkItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView site;

  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final TextView title;

  public BookmarkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView site, @NonNull ImageFilterView thumbnail, @NonNull TextView _title) {
    this.rootView = rootView;
    this.date = date;
    this.site = site;
    this.thumbnail = thumbnail;
    this.title = _title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent in place of the new view, while
    // parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.bookmark_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.date;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when no view has this id.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The title view uses the platform id android.R.id.title, not an id from ViewIds.
      id = android.R.id.title;
      TextView _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BookmarkItemBinding((ConstraintLayout) rootView, date, site, thumbnail, _title);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
