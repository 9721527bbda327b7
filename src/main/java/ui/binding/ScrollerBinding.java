/*
 * Wraps an existing SwipeRefreshLayout root and its RecyclerView child called scroller. There is
 * no inflate, so a caller must already hold the root view and pass it to bind.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.resources7.ViewIds;

public final class ScrollerBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView scroller;

  public ScrollerBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the scroller id when it is absent, and ClassCastException
   * if the root is not a SwipeRefreshLayout.
   */
  @NonNull
  public static ScrollerBinding bind(@NonNull View rootView) {
    int id = ViewIds.scroller;
    RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
    if (scroller == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScrollerBinding((SwipeRefreshLayout) rootView, scroller);
  }
}
