/*
 * Binds the tag_item layout, a LinearLayout with a name TextView and an ImageFilterView thumbnail.
 * inflate creates the tree detached, adds it to parent only when asked, then passes the root to
 * bind. bind finds name, then thumbnail, and throws naming the first one it cannot locate.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TagItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageFilterView thumbnail;

  public TagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageFilterView thumbnail) {
    this.rootView = rootView;
    this.name = name;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.tag_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // name is checked first, so if both views are missing the exception names name.
      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The same ViewIds.thumbnail id is used by other layouts; here it must refer to an
      // ImageFilterView.
      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TagItemBinding((LinearLayout) rootView, name, thumbnail);
    }
    // id holds the id that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
