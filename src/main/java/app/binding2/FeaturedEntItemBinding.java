/*
 * Binds the featured_ent_item layout: a LinearLayout holding two included layouts, a divider and
 * an item, each wrapped in its own binding class. inflate creates the tree and calls bind, which
 * finds each include's root by id and passes it on to that include's bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.include.ViewOnlyBinding;
import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FeaturedEntItemBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ViewOnlyBinding over the divider include rather than the raw View.
   */
  @NonNull
  public final ViewOnlyBinding divider;

  @NonNull
  public final WebItemBinding item;

  public FeaturedEntItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOnlyBinding divider, @NonNull WebItemBinding item) {
    this.rootView = rootView;
    this.divider = divider;
    this.item = item;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedEntItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.featured_ent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedEntItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewOnlyBinding binding_divider = ViewOnlyBinding.bind(divider);

      id = ViewIds.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // WebItemBinding.bind runs only after the item view is found; an exception it throws is not
      // handled here and passes straight to the caller.
      WebItemBinding binding_item = WebItemBinding.bind(item);

      return new FeaturedEntItemBinding((LinearLayout) rootView, binding_divider, binding_item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
