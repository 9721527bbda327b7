/*
 * Holds the inflated music_featured layout together with its featured_list recycler view, so
 * callers reach the row without a lookup of their own.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Binds music_featured: the featured-artists header, whose row is the recycler view featured_list.
 */
public final class FeaturedBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FeaturedBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned root is the layout's own view. When
    // attachToParent is true it is added to parent, which must then be non-null.
    View root = inflater.inflate(LayoutIds.music_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FeaturedBinding(root, root.findViewById(ViewIds.featured_list));
  }
}
