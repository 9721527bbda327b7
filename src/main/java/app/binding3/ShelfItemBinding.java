/*
 * Holds typed references to the views of the shelf_item layout: a label TextView, a RecyclerView
 * list and an ImageView, all under a ConstraintLayout root. inflate builds the layout, can add it
 * to the parent, and then passes the root to bind. bind looks up each child by id and returns a
 * filled binding, or it throws and names the first id it could not find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.Layouts;
import app.resources5.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the shelf_item layout.
 */
public final class ShelfItemBinding {

  public final ConstraintLayout rootView;

  public final TextView label;

  public final RecyclerView showList;

  public final ImageView throbber;

  public ShelfItemBinding(ConstraintLayout rootView, TextView label,
      RecyclerView showList, ImageView throbber) {
    this.rootView = rootView;
    this.label = label;
    this.showList = showList;
    this.throbber = throbber;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShelfItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the call returns the layout's own root
    // and not the parent, which is what bind needs. When attaching is asked for, addView does it
    // afterwards.
    View root = inflater.inflate(Layouts.shelf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShelfItemBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id holding the
    // first missing view, which the throw below reports by resource name.
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.show_list;
      RecyclerView showList = ViewBindings.findChildViewById(rootView, id);
      if (showList == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      ImageView throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with a ClassCastException.
      return new ShelfItemBinding((ConstraintLayout) rootView, label, showList, throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
