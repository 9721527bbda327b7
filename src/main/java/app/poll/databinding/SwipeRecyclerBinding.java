/*
 * Pairs a SwipeRefreshLayout root with the RecyclerView found under the scroller id, built only
 * through bind on a tree the caller has already inflated.
 */
package app.poll.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources4.ViewIds;

public final class SwipeRecyclerBinding {
  /**
   * Root view: {@code androidx.swiperefreshlayout.widget.SwipeRefreshLayout}
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * ID: {@code scroller}
   */
  @NonNull
  public final RecyclerView scroller;

  public SwipeRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Bind an instance of this class to {@code rootView}.
   */
  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // PollCompletedBinding casts this same id to NestedScrollView; here it must resolve to a
      // RecyclerView, or the cast throws ClassCastException.
      id = ViewIds.scroller;
      RecyclerView scroller = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout fails at this cast even when the scroller exists.
      return new SwipeRecyclerBinding((SwipeRefreshLayout) rootView, scroller);
    }
    // Reached only when the scroller lookup returned null; the message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
