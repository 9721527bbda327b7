/*
 * Binds the artist list screen: a recycler of artists, a tab strip and an included throbber
 * layout. inflate creates the tree detached, attaches it on request and then binds it. bind checks
 * the three ids in order and throws, naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.binding.include.ImageBinding;
import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Binds LayoutIds.artist_list. throbber is an included layout, exposed as an ImageBinding.
 */
public final class ArtistListBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView artistList;

  public final TabLayout tabs;

  /**
   * Created by ImageBinding.bind from the included layout's root once that root is found.
   */
  public final ImageBinding throbber;

  public ArtistListBinding(CoordinatorLayout rootView,
      RecyclerView artistList, TabLayout tabs, ImageBinding throbber) {
    this.rootView = rootView;
    this.artistList = artistList;
    this.tabs = tabs;
    this.throbber = throbber;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ArtistListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArtistListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that, so with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArtistListBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The id of the failing lookup survives the break. For example, a layout with tabs but no
    // artist_list reports artist_list.
    missingId: {
      id = ViewIds.artist_list;
      RecyclerView artistList = ViewBindings.findChildViewById(rootView, id);
      if (artistList == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      // The root is cast only after all three lookups pass; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ArtistListBinding((CoordinatorLayout) rootView, artistList, tabs,
          binding_throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
