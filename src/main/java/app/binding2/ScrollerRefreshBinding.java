/*
 * Wraps a SwipeRefreshLayout root and the RecyclerView child found under ViewIds.scroller. Only
 * bind is offered, so the caller supplies a view tree that has already been inflated. bind checks
 * the one required child and throws with its resource name if it is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollerRefreshBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView scroller;

  public ScrollerRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollerRefreshBinding bind(@NonNull View rootView) {
    int id = ViewIds.scroller;
    RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
    // A missing scroller surfaces as a NullPointerException carrying the id's resource name.
    if (scroller == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The view passed in must itself be a SwipeRefreshLayout, or the cast throws
    // ClassCastException.
    return new ScrollerRefreshBinding((SwipeRefreshLayout) rootView, scroller);
  }
}
