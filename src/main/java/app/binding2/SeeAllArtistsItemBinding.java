/*
 * Binds the see_all_artists_item layout, a ConstraintLayout holding a Button and a TextView that
 * are both identified by platform ids. inflate inflates without attaching, attaches only on
 * request, then calls bind. bind finds button1, then empty, and throws with the first missing id's
 * resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.colors.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SeeAllArtistsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView empty;

  public SeeAllArtistsItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView empty) {
    this.rootView = rootView;
    this.button = button;
    this.empty = empty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllArtistsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item as the returned view, while parent still supplies its layout
    // params.
    View root = inflater.inflate(LayoutIds.see_all_artists_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllArtistsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The button field is bound to the platform id android.R.id.button1, so the field name and
      // the id name differ.
      id = android.R.id.button1;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // empty likewise comes from the platform id android.R.id.empty rather than from ViewIds.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout.
      return new SeeAllArtistsItemBinding((ConstraintLayout) rootView, button, empty);
    }
    // getResourceName of a platform id gives a name in the android package, which the message then
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
