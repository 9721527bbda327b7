/*
 * Binds the news gallery screen: a LoopingViewPager2 and a text view found under
 * ViewIds.page_tracker. inflate inflates the layout detached, optionally attaches it through
 * addView and calls bind. bind checks gallery before pageTracker and throws on the first one
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.vallator.loopingviewpager2.LoopingViewPager2;

import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Binding for LayoutIds.news_gallery. gallery and pageTracker are never null once bind returns.
 */
public final class NewsGalleryBinding {
  public final CoordinatorLayout rootView;

  public final LoopingViewPager2 gallery;

  public final TextView pageTracker;

  public NewsGalleryBinding(CoordinatorLayout rootView,
      LoopingViewPager2 gallery, TextView pageTracker) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.pageTracker = pageTracker;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static NewsGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.news_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsGalleryBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If both views are missing, the message names gallery, because its lookup runs first.
    missingId: {
      id = ViewIds.gallery;
      LoopingViewPager2 gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = ViewIds.page_tracker;
      TextView pageTracker = ViewBindings.findChildViewById(rootView, id);
      if (pageTracker == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise the cast throws ClassCastException.
      return new NewsGalleryBinding((CoordinatorLayout) rootView, gallery, pageTracker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
