/*
 * Wraps an already inflated row of login buttons. bind finds the four buttons under the given root
 * by id, and the constructor keeps them with the root as final fields that callers use directly.
 * The root must itself be the LinearLayout, because bind casts it, and every button must be
 * present or binding throws.
 */
package app.auth.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LoginButtonsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button touchidButton;

  public LoginButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button facebookButton,
      @NonNull Button googleButton, @NonNull Button submitButton, @NonNull Button touchidButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.submitButton = submitButton;
    this.touchidButton = touchidButton;
  }

  @NonNull
  public static LoginButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break out of this block carries the id
    // of the first missing view to the error below. Views after that one are not searched.
    missingId: {
      id = ViewIds.facebook_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ViewIds.google_button;
      Button googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.touchid_button;
      Button touchidButton = ViewBindings.findChildViewById(rootView, id);
      if (touchidButton == null) {
        break missingId;
      }

      return new LoginButtonsBinding((LinearLayout) rootView, facebookButton, googleButton,
          submitButton, touchidButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
