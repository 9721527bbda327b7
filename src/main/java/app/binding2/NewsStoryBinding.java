/*
 * Binds the news story screen: a gallery button, a play button, a NestedScrollWebView, a thumbnail
 * and a toolbar. inflate creates the tree without attaching, adds it to the parent only if asked
 * and calls bind; bind can also take a tree inflated elsewhere. Lookups run in constructor order,
 * and the first null one stops binding with an exception naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Binds LayoutIds.news_story. All five child views are required.
 */
public final class NewsStoryBinding {
  public final CoordinatorLayout rootView;

  public final Button galleryButton;

  public final ImageButton playButton;

  public final NestedScrollWebView scroller;

  public final ImageFilterView thumbnail;

  public final MaterialToolbar toolbar;

  /**
   * Takes the views as given with no checks, so a binding built directly can hold nulls; bind
   * never produces one that does.
   */
  public NewsStoryBinding(CoordinatorLayout rootView, Button galleryButton,
      ImageButton playButton, NestedScrollWebView scroller,
      ImageFilterView thumbnail, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.playButton = playButton;
    this.scroller = scroller;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static NewsStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsStoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.news_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsStoryBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, with thumbnail missing, the first three views are found, then id is left at
    // ViewIds.thumbnail and the toolbar lookup never runs.
    missingId: {
      id = ViewIds.gallery_button;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      NestedScrollWebView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all five lookups; any other root
      // class throws ClassCastException.
      return new NewsStoryBinding((CoordinatorLayout) rootView, galleryButton, playButton, scroller,
          thumbnail, toolbar);
    }
    // The message carries the failed id in package:type/entry form, from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
