/*
 * Binds an existing view tree whose root is a SwipeRefreshLayout with a RecyclerView child under
 * the scroller id. It has no inflate methods, so the caller must already hold the root view and
 * pass it to bind, which throws naming scroller if it is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView scroller;

  public SwipeRefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.scroller;
      RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout or this cast throws ClassCastException.
      return new SwipeRefreshListBinding((SwipeRefreshLayout) rootView, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
