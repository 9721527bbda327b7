/*
 * Binds a CoordinatorLayout screen holding a fragment container, a ConstraintLayout, an included
 * throbber and a thumbnail image. Callers either inflate the poll layout, optionally attaching it
 * to a parent, or bind an existing tree; both paths end in bind. bind resolves the children in a
 * fixed order and wraps the included throbber in its own ImageBinding. It throws a
 * NullPointerException naming the first id it could not find.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.include.ImageBinding;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class PollBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout restrictedLayout;

  @NonNull
  public final ImageBinding throbber;

  @NonNull
  public final ImageFilterView thumbnail;

  public PollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout restrictedLayout, @NonNull ImageBinding throbber,
      @NonNull ImageFilterView thumbnail) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.restrictedLayout = restrictedLayout;
    this.throbber = throbber;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params from, and the false flag
    // keeps the other overload from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts to
    // CoordinatorLayout.
    View root = inflater.inflate(LayoutIds.poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.poll_fragment_container;
      FragmentContainerView pollFragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentContainer == null) {
        break missingId;
      }

      // The view found under restricted_image is what the constructor stores in the
      // restrictedLayout field.
      id = ViewIds.restricted_image;
      ConstraintLayout restrictedImage = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedImage == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // The throbber id points at an included layout, so the raw view is looked up untyped and
      // then handed to ImageBinding.bind, whose result is what this binding stores.
      View throbber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ImageBinding throbberBinding = ImageBinding.bind(throbber);

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new PollBinding((CoordinatorLayout) rootView, pollFragmentContainer, restrictedImage,
          throbberBinding, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
