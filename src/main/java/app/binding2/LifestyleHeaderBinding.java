/*
 * Binds the lifestyle_header layout, a LinearLayout with hint and title text views that are found
 * by the platform ids android.R.id.hint and android.R.id.title rather than app ids, which is why
 * only LayoutIds is imported. inflate builds the tree and calls bind; bind throws naming the first
 * of the two ids it cannot find.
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

public final class LifestyleHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  public LifestyleHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.lifestyle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hint is checked before title, so a layout lacking both reports android:id/hint.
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LifestyleHeaderBinding((LinearLayout) rootView, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
