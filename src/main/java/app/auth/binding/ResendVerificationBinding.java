/*
 * Binds the resend-verification layout to four typed views: two buttons, a message TextView and a
 * throbber image. inflate builds the tree and passes its root to bind, which looks up each child
 * in order, throws on the first absent ID, and otherwise hands the views to the constructor for
 * its final fields.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.account.LayoutIds;
import app.account.ViewIds;

public final class ResendVerificationBinding {
  public final ConstraintLayout rootView;

  public final Button closeButton;

  public final TextView message;

  public final Button resendButton;

  public final ImageView throbber;

  public ResendVerificationBinding(ConstraintLayout rootView, Button closeButton, TextView message,
      Button resendButton, ImageView throbber) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.message = message;
    this.resendButton = resendButton;
    this.throbber = throbber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.resend_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResendVerificationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // closeButton and message are looked up with the framework's android.R.id constants, so the
      // layout must use @android:id for them. resend_button and throbber come from the app's
      // ViewIds.
      id = android.R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.resend_button;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // Unlike the other bindings, the throbber here is bound directly as an ImageView, not
      // through an ImageBinding include.
      ImageView throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      return new ResendVerificationBinding((ConstraintLayout) rootView, closeButton, message,
          resendButton, throbber);
    }
    // Only reached by a break. The ID of the first absent view is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
