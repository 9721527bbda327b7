/*
 * Binds the two required views of the coupon layout, an action button and an image, under a
 * CoordinatorLayout root. inflate builds the layout and delegates to bind. bind looks up each
 * child in turn and throws, naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class CouponBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton action_button;

  @NonNull
  public final ImageView coupon;

  public CouponBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton action_button,
      @NonNull ImageView coupon) {
    this.rootView = rootView;
    this.action_button = action_button;
    this.coupon = coupon;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that attaching depends only on attachToParent; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves the block for the error path with id still holding the lookup that failed.
    // For example, a present action_button but an absent coupon reports the coupon id.
    missingId: {
      id = ViewIds.action_button;
      MaterialButton action_button = ViewBindings.findChildViewById(rootView, id);
      if (action_button == null) {
        break missingId;
      }

      id = ViewIds.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other class throws
      // ClassCastException.
      return new CouponBinding((CoordinatorLayout) rootView, action_button, coupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
