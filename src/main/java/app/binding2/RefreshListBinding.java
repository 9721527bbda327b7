/*
 * Binds an already inflated list whose root is a SwipeRefreshLayout; the only child looked up is
 * the RecyclerView under ViewIds.scroller. There is no inflate, so the caller inflates the layout
 * and passes its root to bind.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.colors.ViewIds;

public final class RefreshListBinding {
  public final SwipeRefreshLayout rootView;

  public final RecyclerView scroller;

  public RefreshListBinding(SwipeRefreshLayout rootView, RecyclerView scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Throws with the scroller's resource name when it is absent. Otherwise it casts the root to
   * SwipeRefreshLayout, which throws ClassCastException for any other root class.
   */
  public static RefreshListBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.scroller;
      RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      return new RefreshListBinding((SwipeRefreshLayout) rootView, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
