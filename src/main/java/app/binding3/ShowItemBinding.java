/*
 * Binds the show_item layout: a ConstraintLayout root holding a ForegroundImageView poster and a
 * subtitle TextView. inflate builds the root unattached, can add it to the parent, and calls bind.
 * bind resolves both children by id and throws with the first missing id's resource name if either
 * lookup fails.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.zhanghai.android.foregroundcompat.ForegroundImageView;
import app.resources5.Layouts;
import app.resources5.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the show_item layout.
 */
public final class ShowItemBinding {

  public final ConstraintLayout rootView;

  public final ForegroundImageView poster;

  public final TextView subtitle;

  public ShowItemBinding(ConstraintLayout rootView, ForegroundImageView poster,
      TextView subtitle) {
    this.rootView = rootView;
    this.poster = poster;
    this.subtitle = subtitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShowItemBinding bind(View rootView) {
    int id;
    // The poster is checked before the subtitle, so if both are absent the error names the poster
    // id. The id variable always holds the id of the lookup that failed.
    missingId: {
      id = ViewIds.poster;
      ForegroundImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ShowItemBinding((ConstraintLayout) rootView, poster, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
