/*
 * Gives typed access to the bookmarks_activity layout, whose only required child is a
 * FragmentContainerView. The one-argument inflate forwards to the three-argument form with no
 * parent and no attaching. That form inflates the tree and passes its root to bind, which checks
 * the single child and wraps it together with the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookmarksActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  public BookmarksActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bookmarks_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksActivityBinding bind(@NonNull View rootView) {
    int id = ViewIds.container;
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
    // With only one required view, no labeled block is needed; the missing id is reported straight
    // away.
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a ConstraintLayout.
    return new BookmarksActivityBinding((ConstraintLayout) rootView, container);
  }
}
