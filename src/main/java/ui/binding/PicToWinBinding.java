/*
 * Binds the pic_to_win layout. Its FrameLayout root holds a camera preview, capture, switch,
 * gallery, cancel and submit buttons, an image for the output, a WebView, an included throbber,
 * and a CoordinatorLayout named container. Two ConstraintLayout Group helpers, camera_group and
 * output_group, are bound as well. A Group applies its visibility to the views it references, so
 * changing one shows or hides a set of views at once. bind resolves all twelve children in
 * declaration order before the constructor runs, and throws naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class PicToWinBinding {
  /**
   * The only FrameLayout root among these bindings; bind casts to it, so the layout's outermost
   * view must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Group helper: a visibility set on it is applied to each view it references.
   */
  @NonNull
  public final Group camera_group;

  @NonNull
  public final PreviewView camera_preview;

  @NonNull
  public final Button cancel_button;

  /**
   * Typed as MaterialButton, while the other buttons are plain Button; the layout's view must be
   * of this class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton capture_button;

  /**
   * A CoordinatorLayout nested inside the root, distinct from rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Button gallery_button;

  @NonNull
  public final Group output_group;

  @NonNull
  public final ImageView output_preview;

  @NonNull
  public final WebView recaptchaWebview;

  @NonNull
  public final Button submit_button;

  @NonNull
  public final Button switch_button;

  /**
   * Binding object for the included throbber layout; its inner views are reached through it.
   */
  @NonNull
  public final app.binding.include.ImageBinding throbber;

  public PicToWinBinding(@NonNull FrameLayout rootView, @NonNull Group camera_group,
      @NonNull PreviewView camera_preview, @NonNull Button cancel_button,
      @NonNull MaterialButton capture_button, @NonNull CoordinatorLayout container,
      @NonNull Button gallery_button, @NonNull Group output_group,
      @NonNull ImageView output_preview, @NonNull WebView recaptchaWebview,
      @NonNull Button submit_button, @NonNull Button switch_button,
      @NonNull app.binding.include.ImageBinding throbber) {
    this.rootView = rootView;
    this.camera_group = camera_group;
    this.camera_preview = camera_preview;
    this.cancel_button = cancel_button;
    this.capture_button = capture_button;
    this.container = container;
    this.gallery_button = gallery_button;
    this.output_group = output_group;
    this.output_preview = output_preview;
    this.recaptchaWebview = recaptchaWebview;
    this.submit_button = submit_button;
    this.switch_button = switch_button;
    this.throbber = throbber;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicToWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicToWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(LayoutIds.pic_to_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicToWinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out to the throw after this block, with id naming the view that
    // failed. Since the order is fixed, only the first missing view in declaration order is ever
    // reported.
    missingId: {
      id = ViewIds.camera_group;
      Group camera_group = ViewBindings.findChildViewById(rootView, id);
      if (camera_group == null) {
        break missingId;
      }

      id = ViewIds.camera_preview;
      PreviewView camera_preview = ViewBindings.findChildViewById(rootView, id);
      if (camera_preview == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      Button cancel_button = ViewBindings.findChildViewById(rootView, id);
      if (cancel_button == null) {
        break missingId;
      }

      id = ViewIds.capture_button;
      MaterialButton capture_button = ViewBindings.findChildViewById(rootView, id);
      if (capture_button == null) {
        break missingId;
      }

      id = ViewIds.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.gallery_button;
      Button gallery_button = ViewBindings.findChildViewById(rootView, id);
      if (gallery_button == null) {
        break missingId;
      }

      id = ViewIds.output_group;
      Group output_group = ViewBindings.findChildViewById(rootView, id);
      if (output_group == null) {
        break missingId;
      }

      id = ViewIds.output_preview;
      ImageView output_preview = ViewBindings.findChildViewById(rootView, id);
      if (output_preview == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submit_button = ViewBindings.findChildViewById(rootView, id);
      if (submit_button == null) {
        break missingId;
      }

      id = ViewIds.switch_button;
      Button switch_button = ViewBindings.findChildViewById(rootView, id);
      if (switch_button == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // The include's root is fetched as a plain View and then bound through ImageBinding.bind.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      app.binding.include.ImageBinding throbberBinding = app.binding.include.ImageBinding.bind(throbber);

      // Argument order must match the constructor's parameter order. Several arguments share the
      // Button type, so a swap would compile and bind the wrong button.
      return new PicToWinBinding((FrameLayout) rootView, camera_group, camera_preview, cancel_button,
          capture_button, container, gallery_button, output_group, output_preview, recaptchaWebview,
          submit_button, switch_button, throbberBinding);
    }
    // Converts the failing id into its package:type/entry resource name for the message, for
    // example one ending in :id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
