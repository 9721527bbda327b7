/*
 * Binds the layout LayoutIds.kapuso_profile, a CoordinatorLayout holding a LinearProgressIndicator
 * and a NestedScrollWebView. The two inflate overloads both build the tree and pass its root to
 * bind, which finds progress_bar and then scroller and throws naming the first id not present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ProfilePageBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * A NestedScrollWebView under the scroller id; SwipeRefreshListBinding looks up the same
   * ViewIds.scroller as a RecyclerView, so the view class behind that id differs per layout.
   */
  @NonNull
  public final NestedScrollWebView scroller;

  public ProfilePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull NestedScrollWebView scroller) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scroller = scroller;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root itself.
   */
  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.kapuso_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      NestedScrollWebView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens only after both children are found.
      return new ProfilePageBinding((CoordinatorLayout) rootView, progressBar, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
