/*
 * Gives typed access to an AppBarLayout root and the MaterialToolbar inside it. bind finds the
 * toolbar by ID and throws a NullPointerException naming the missing resource if the toolbar is
 * absent.
 */
package app.binding.include;

import android.view.View;

import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  public final AppBarLayout rootView;

  public final MaterialToolbar toolbar;

  public ToolbarBinding(AppBarLayout rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public AppBarLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after the toolbar was found; a root that is not an AppBarLayout throws
      // ClassCastException here.
      return new ToolbarBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
