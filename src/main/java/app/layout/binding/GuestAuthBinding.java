/*
 * Holds direct references to the views of a sign-in area so callers can reach them without
 * repeated id lookups. The only factory is bind, which resolves eight children by id in a fixed
 * order, stops at the first one that is absent, and passes them with the root to the constructor.
 * There is no inflate or getRoot here, so the view tree must be inflated or included elsewhere
 * before bind is called.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import me.zhanghai.android.foregroundcompat.ForegroundImageButton;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to one view
 * tree; binding a new tree needs a new instance.
 */
public final class GuestAuthBinding {
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final TextView greeting;

  public final LinearLayout guestGroup;

  public final ForegroundImageButton photoButton;

  public final Group registeredGroup;

  public final Button signInButton;

  public final Button signOutButton;

  public final Button signUpButton;

  public GuestAuthBinding(ConstraintLayout rootView, Barrier barrier, TextView greeting,
      LinearLayout guestGroup, ForegroundImageButton photoButton, Group registeredGroup,
      Button signInButton, Button signOutButton, Button signUpButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.greeting = greeting;
    this.guestGroup = guestGroup;
    this.photoButton = photoButton;
    this.registeredGroup = registeredGroup;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.signUpButton = signUpButton;
  }

  /**
   * Throws NullPointerException naming the first missing view. If all lookups succeed but the root
   * is not a ConstraintLayout, the cast at the end throws ClassCastException instead.
   */
  public static GuestAuthBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, when the block is left, it still holds the
      // id that failed; swapping these two lines would report the previous view's name.
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = ViewIds.guest_group;
      LinearLayout guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      id = ViewIds.photo_button;
      ForegroundImageButton photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = ViewIds.registered_group;
      Group registeredGroup = ViewBindings.findChildViewById(rootView, id);
      if (registeredGroup == null) {
        break missingId;
      }

      id = ViewIds.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = ViewIds.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = ViewIds.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new GuestAuthBinding((ConstraintLayout) rootView, barrier, greeting,
          guestGroup, photoButton, registeredGroup, signInButton, signOutButton, signUpButton);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
