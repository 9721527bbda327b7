/*
 * Binds the promo_activity layout: a ConstraintLayout root holding one FragmentContainerView
 * called container. With only a single child, bind skips the labeled block used in the larger
 * bindings and checks that one lookup directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class PromoActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fragment host view; bind only finds it and adds no fragment.
   */
  @NonNull
  public final FragmentContainerView container;

  public PromoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent lends layout parameters and must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.promo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoActivityBinding bind(@NonNull View rootView) {
    int id = ViewIds.container;
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // Reached only when container is absent; the message names its resource, ending in
      // :id/container.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PromoActivityBinding((ConstraintLayout) rootView, container);
  }
}
