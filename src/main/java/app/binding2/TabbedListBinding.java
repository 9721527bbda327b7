/*
 * Binds a LinearLayout tree holding a RecyclerView list, a TabLayout and a title TextView. Only
 * bind is offered, so the caller supplies a view tree that has already been inflated. bind looks
 * up list, tabs and title in that order, and reports the first id it cannot find by resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TabbedListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  public TabbedListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TabLayout tabs, @NonNull TextView _title) {
    this.rootView = rootView;
    this.list = list;
    this.tabs = tabs;
    this.title = _title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If several ids are missing, the one reported is the first in this order: list, then tabs,
      // then title.
      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // title uses the platform id android.R.id.title, not an id from ViewIds.
      id = android.R.id.title;
      TextView _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new TabbedListBinding((LinearLayout) rootView, list, tabs, _title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
