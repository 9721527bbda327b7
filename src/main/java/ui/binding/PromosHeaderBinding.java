/*
 * Binds the promos_header layout, a LinearLayout root holding a single guest_mode_message text
 * view. Unlike most bindings in this package it has no getRoot and no parent-free inflate; the
 * root is reached through the public rootView field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class PromosHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView guest_mode_message;

  public PromosHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guest_mode_message) {
    this.rootView = rootView;
    this.guest_mode_message = guest_mode_message;
  }

  /**
   * parent is marked non-null here; it supplies layout parameters during inflation and receives
   * the root when attachToParent is true.
   */
  @NonNull
  public static PromosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.promos_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromosHeaderBinding bind(@NonNull View rootView) {
    int id = ViewIds.guest_mode_message;
    TextView guest_mode_message = ViewBindings.findChildViewById(rootView, id);
    if (guest_mode_message == null) {
      // Only reached when the single lookup fails; the message names the guest_mode_message
      // resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout.
    return new PromosHeaderBinding((LinearLayout) rootView, guest_mode_message);
  }
}
