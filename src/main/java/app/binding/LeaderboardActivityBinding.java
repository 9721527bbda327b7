/*
 * Binds the leaderboard activity layout, whose one required child is a fragment container under a
 * ConstraintLayout root; inflate builds the views and hands the root to bind, which finds the
 * container or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class LeaderboardActivityBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView container;

  public LeaderboardActivityBinding(ConstraintLayout rootView,
      FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LeaderboardActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new LeaderboardActivityBinding((ConstraintLayout) rootView, container);
    }
    // Reached only through the break, so the resource name is looked up only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LeaderboardActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; a non-null
    // parent still supplies layout params, and attaching is left to addView.
    View root = inflater.inflate(LayoutIds.leaderboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LeaderboardActivityBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }
}
