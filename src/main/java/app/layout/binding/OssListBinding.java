/*
 * Wraps a list screen made of a CoordinatorLayout root, a RecyclerView and an included layout
 * bound through ImageBinding. inflate creates the tree from the oss_list layout and hands it to
 * bind. bind requires both children and wraps the included one in its own binding before building
 * the instance.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.include.ImageBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OssListBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView scroller;

  /**
   * A nested binding for an included layout, not a view; its views are reached through this
   * object.
   */
  public final ImageBinding throbber;

  public OssListBinding(CoordinatorLayout rootView, RecyclerView scroller,
      ImageBinding throbber) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.throbber = throbber;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static OssListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OssListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so parent only supplies layout params. Attaching happens by hand below and then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.oss_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OssListBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.scroller;
      RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before this instance is built.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      return new OssListBinding((CoordinatorLayout) rootView, scroller, binding_throbber);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
