/*
 * Binds the lifestyle_featured layout, a LinearLayout whose only required child is the
 * featured_list RecyclerView. inflate builds the tree, optionally adds it to parent and calls
 * bind, which throws naming featured_list if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LifestyleFeaturedBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuredList;

  public LifestyleFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuredList) {
    this.rootView = rootView;
    this.featuredList = featuredList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add happens on the next lines only when asked.
    View root = inflater.inflate(LayoutIds.lifestyle_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleFeaturedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.featured_list;
      RecyclerView featuredList = ViewBindings.findChildViewById(rootView, id);
      if (featuredList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new LifestyleFeaturedBinding((LinearLayout) rootView, featuredList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
