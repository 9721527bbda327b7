/*
 * Binds one item of a photo search result list: a poster image with title, site, date and spacer
 * texts laid out against a guideline. Only the three-argument inflate is offered, so callers must
 * always supply the parent and say whether to attach. bind resolves the six children in order,
 * fails on the first missing one, and casts the root to ConstraintLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import me.zhanghai.android.foregroundcompat.ForegroundImageView;

public final class SearchPhotoItemBinding {
  public final ConstraintLayout rootView;

  public final TextView date;

  public final Guideline guide;

  public final ForegroundImageView poster;

  public final TextView site;

  public final TextView spacer;

  public final TextView title;

  public SearchPhotoItemBinding(ConstraintLayout rootView, TextView date,
      Guideline guide, ForegroundImageView poster, TextView site,
      TextView spacer, TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.guide = guide;
    this.poster = poster;
    this.site = site;
    this.spacer = spacer;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchPhotoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. When attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.search_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, or ClassCastException if the root
   * is not a ConstraintLayout.
   */
  public static SearchPhotoItemBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ViewIds.poster;
      ForegroundImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ViewIds.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      TextView spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Unlike the other children, title comes from the framework id android.R.id.title, so the
      // layout must declare @android:id/title.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new SearchPhotoItemBinding((ConstraintLayout) rootView, date, guide, poster, site,
          spacer, title);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
