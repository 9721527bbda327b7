/*
 * Binds the promo_mechanics layout: banner, title and legal text, a join button, a WebView named
 * mechanics, a restricted_image layout, and two included layouts, restricted_layout and throbber.
 * Each included layout is found by the id on its include. It is then handed to its own binding
 * class, AdContainerBinding or ImageBinding, whose object takes the place of the raw view in the
 * fields. bind runs the lookups in a fixed order and turns the first missing view into a
 * NullPointerException naming that id. The constructor only assigns fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class PromoMechanicsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button join_button;

  @NonNull
  public final TextView legal;

  @NonNull
  public final WebView mechanics;

  @NonNull
  public final ConstraintLayout restricted_image;

  /**
   * Binding object for an included layout; its own views are reached through it.
   */
  @NonNull
  public final app.binding.include.AdContainerBinding restricted_layout;

  /**
   * Binding object for the included throbber layout, holding its inner views.
   */
  @NonNull
  public final app.binding.include.ImageBinding throbber;

  @NonNull
  public final TextView title;

  public PromoMechanicsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView banner,
      @NonNull Button join_button, @NonNull TextView legal, @NonNull WebView mechanics,
      @NonNull ConstraintLayout restricted_image,
      @NonNull app.binding.include.AdContainerBinding restricted_layout,
      @NonNull app.binding.include.ImageBinding throbber, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.join_button = join_button;
    this.legal = legal;
    this.mechanics = mechanics;
    this.restricted_image = restricted_image;
    this.restricted_layout = restricted_layout;
    this.throbber = throbber;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoMechanicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoMechanicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent lends layout parameters, and a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(LayoutIds.promo_mechanics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoMechanicsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null check breaks to the throw after this block with id still set to the lookup that
    // failed, so only the first missing view in lookup order is reported.
    missingId: {
      id = ViewIds.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.join_button;
      Button join_button = ViewBindings.findChildViewById(rootView, id);
      if (join_button == null) {
        break missingId;
      }

      id = ViewIds.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = ViewIds.mechanics;
      WebView mechanics = ViewBindings.findChildViewById(rootView, id);
      if (mechanics == null) {
        break missingId;
      }

      id = ViewIds.restricted_image;
      ConstraintLayout restricted_image = ViewBindings.findChildViewById(rootView, id);
      if (restricted_image == null) {
        break missingId;
      }

      id = ViewIds.restricted_layout;
      // The include's root is looked up as a plain View, then bound below.
      View restricted_layout = ViewBindings.findChildViewById(rootView, id);
      if (restricted_layout == null) {
        break missingId;
      }
      // Runs before throbber is looked up, so any exception from AdContainerBinding.bind surfaces
      // before the throbber or title checks.
      app.binding.include.AdContainerBinding restricted_layoutBinding = app.binding.include.AdContainerBinding.bind(restricted_layout);

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      app.binding.include.ImageBinding throbberBinding = app.binding.include.ImageBinding.bind(throbber);

      // Uses the platform id android.R.id.title, so a missing title is reported as
      // android:id/title.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; the include bindings, not the raw include
      // views, are what get stored.
      return new PromoMechanicsBinding((CoordinatorLayout) rootView, banner, join_button, legal,
          mechanics, restricted_image, restricted_layoutBinding, throbberBinding, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
