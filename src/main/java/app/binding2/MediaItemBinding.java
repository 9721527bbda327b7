/*
 * Binds the media_item layout, a LinearLayout with a hint and a title text view. Its shape matches
 * LifestyleHeaderBinding, but it inflates LayoutIds.media_item. inflate builds the tree, adds it
 * to parent only when asked and calls bind, which finds both views and throws naming the first one
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.colors.LayoutIds;

import androidx.viewbinding.ViewBindings;

public final class MediaItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  public MediaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; passing parent with attach false only supplies
   * layout params for the root.
   */
  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids come from android.R, not ViewIds.
      id = android.R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new MediaItemBinding((LinearLayout) rootView, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
