/*
 * Binds the watch_widget_configuration layout: a CoordinatorLayout root containing a
 * SwipeRefreshLayout, a RecyclerView and a MaterialToolbar. The one-argument inflate passes no
 * parent and never attaches, so the root gets no parent layout params. The three-argument form can
 * add the new root to a given parent. Both forms end in bind, which resolves the three children in
 * order and throws, naming the first id it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources5.Layouts;
import app.resources5.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the watch_widget_configuration layout.
 */
public final class WatchWidgetConfigurationBinding {

  public final CoordinatorLayout rootView;

  public final SwipeRefreshLayout refresher;

  public final RecyclerView scroller;

  public final MaterialToolbar toolbar;

  public WatchWidgetConfigurationBinding(CoordinatorLayout rootView,
      SwipeRefreshLayout refresher, RecyclerView scroller,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.scroller = scroller;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static WatchWidgetConfigurationBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView call in the three-argument form is
    // never reached, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static WatchWidgetConfigurationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.watch_widget_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchWidgetConfigurationBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so an early break leaves the missing view's id in place
    // for the error message.
    missingId: {
      id = ViewIds.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      RecyclerView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so any other root type fails here.
      return new WatchWidgetConfigurationBinding((CoordinatorLayout) rootView, refresher, scroller,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
