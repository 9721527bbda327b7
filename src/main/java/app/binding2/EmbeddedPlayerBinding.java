/*
 * Binds the embedded_player layout: a WebView player, an ImageView thumbnail and a
 * MaterialToolbar, all held under a ConstraintLayout root. The one-argument inflate forwards with
 * no parent and no attaching. The full inflate inflates detached, attaches only on request, then
 * calls bind. bind looks up player, thumbnail and toolbar in that order and stops at the first id
 * it cannot find, reporting it by resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class EmbeddedPlayerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView player;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialToolbar toolbar;

  public EmbeddedPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull WebView player,
      @NonNull ImageView thumbnail, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.player = player;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until the view is placed
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the player layout's own root, which bind then casts.
    View root = inflater.inflate(LayoutIds.embedded_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.player;
      WebView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      // ViewIds.thumbnail is typed as a plain ImageView in this layout, so only ImageView methods
      // are available on the field.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to hold.
      return new EmbeddedPlayerBinding((ConstraintLayout) rootView, player, thumbnail, toolbar);
    }
    // id still holds whichever of the three ids failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
