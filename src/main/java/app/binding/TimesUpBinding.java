/*
 * Binds the times-up layout. bind looks up three required children of a given root, wraps the ad
 * container in its own AdViewLayoutBinding, and returns them with the root cast to
 * CoordinatorLayout. The inflate overloads inflate the layout first and then delegate to bind. If
 * any child is missing, bind throws a NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class TimesUpBinding {
  public final CoordinatorLayout root;

  public final AdViewLayoutBinding adContainer;

  public final Button closeButton;

  public final NestedScrollView scroller;

  public TimesUpBinding(CoordinatorLayout root, AdViewLayoutBinding adContainer, Button closeButton,
      NestedScrollView scroller) {
    this.root = root;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.scroller = scroller;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  public static TimesUpBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup fall through to one error path. Because id always
    // holds the last id tried, the message names the first child that was absent.
    missingId: {
      id = ResourceIds.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer != null) {
        AdViewLayoutBinding binding_adContainer = AdViewLayoutBinding.bind(adContainer);
        id = android.R.id.closeButton;
        Button closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
          id = ResourceIds.scroller;
          NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
          if (scroller != null) {
            return new TimesUpBinding((CoordinatorLayout) rootView, binding_adContainer, closeButton,
                scroller);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TimesUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimesUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.times_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
