/*
 * Binds one item of a web search result list: a thumbnail plus title, site and date texts. The
 * three-argument inflate builds the row from the search_web_item layout and passes it to bind.
 * bind looks up four children, stops at the first missing one, and casts the root to
 * ConstraintLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SearchWebItemBinding {
  public final ConstraintLayout rootView;

  public final TextView date;

  public final TextView site;

  public final ImageFilterView thumbnail;

  public final TextView title;

  public SearchWebItemBinding(ConstraintLayout rootView, TextView date,
      TextView site, ImageFilterView thumbnail, TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.site = site;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchWebItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params. If attaching is requested it happens
    // by hand and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.search_web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchWebItemBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Uses the framework id android.R.id.title, so the layout must declare @android:id/title. A
      // miss reports a resource name in the android package.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new SearchWebItemBinding((ConstraintLayout) rootView, date, site, thumbnail, title);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
