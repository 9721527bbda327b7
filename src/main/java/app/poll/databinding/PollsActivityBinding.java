package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

/**
 * Binding class for layout {@code polls_activity}.
 */
public final class PollsActivityBinding {
  /**
   * Root view: {@code androidx.constraintlayout.widget.ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ID: {@code container}
   */
  @NonNull
  public final FragmentContainerView container;

  public PollsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind an instance of this class.
   */
  @NonNull
  public static PollsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind an instance of this class.
   *
   * @param parent the parent to associate this instance's layout params with
   * @param attachToParent whether to add the instance to the parent
   */
  @NonNull
  public static PollsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent's layout params without attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.polls_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an instance of this class to {@code rootView}.
   */
  @NonNull
  public static PollsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      // container is the only required child. No other views in this layout are checked.
      FragmentContainerView container = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new PollsActivityBinding((ConstraintLayout) rootView, container);
    }
    // For example, a missing container yields a message ending in "id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
