/*
 * Binds an already inflated photo item made of a name text view and a ForegroundImageView. There
 * is neither inflate nor getRoot, so callers inflate the view themselves and read the public
 * rootView field directly.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.foregroundcompat.ForegroundImageView;

import app.colors.ViewIds;

/**
 * Instances come only from the constructor, which checks nothing, or from bind, which guarantees
 * both child views are non-null.
 */
public final class PhotoItemBinding {
  public final ConstraintLayout rootView;

  public final TextView name;

  public final ForegroundImageView photo;

  public PhotoItemBinding(ConstraintLayout rootView, TextView name,
      ForegroundImageView photo) {
    this.rootView = rootView;
    this.name = name;
    this.photo = photo;
  }

  /**
   * Checks name, then photo, and casts the root to ConstraintLayout only when both are found. A
   * missing view throws with its resource name; a root of another class throws ClassCastException.
   */
  public static PhotoItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ForegroundImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new PhotoItemBinding((ConstraintLayout) rootView, name, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
