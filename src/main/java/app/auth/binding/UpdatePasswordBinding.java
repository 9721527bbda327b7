/*
 * Holds the views of the password change form: an old password field and two new password fields,
 * each wrapped in a TextInputLayout, plus a WebView, a submit button and an included throbber
 * layout. inflate creates the layout without attaching it and then calls bind. bind looks up every
 * child by id and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. The root must be the CoordinatorLayout of this layout.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;
import app.binding.include.ImageBinding;

public final class UpdatePasswordBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText newInput;

  @NonNull
  public final TextInputEditText newInput2;

  @NonNull
  public final TextInputLayout newInputLayout;

  @NonNull
  public final TextInputLayout newInputLayout2;

  @NonNull
  public final TextInputEditText oldInput;

  @NonNull
  public final TextInputLayout oldInputLayout;

  @NonNull
  public final WebView recaptchaWebview;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageBinding throbber;

  public UpdatePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText newInput, @NonNull TextInputEditText newInput2,
      @NonNull TextInputLayout newInputLayout, @NonNull TextInputLayout newInputLayout2,
      @NonNull TextInputEditText oldInput, @NonNull TextInputLayout oldInputLayout,
      @NonNull WebView recaptchaWebview, @NonNull Button submitButton,
      @NonNull ImageBinding throbber) {
    this.rootView = rootView;
    this.newInput = newInput;
    this.newInput2 = newInput2;
    this.newInputLayout = newInputLayout;
    this.newInputLayout2 = newInputLayout2;
    this.oldInput = oldInput;
    this.oldInputLayout = oldInputLayout;
    this.recaptchaWebview = recaptchaWebview;
    this.submitButton = submitButton;
    this.throbber = throbber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added explicitly
    // afterward, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for per-view exceptions. Every failed lookup breaks out with id
    // still set to that view's id, and the code after the block reports it.
    missingId: {
      id = ViewIds.new_input;
      TextInputEditText newInput = ViewBindings.findChildViewById(rootView, id);
      if (newInput == null) {
        break missingId;
      }

      id = ViewIds.new_input_2;
      TextInputEditText newInput2 = ViewBindings.findChildViewById(rootView, id);
      if (newInput2 == null) {
        break missingId;
      }

      id = ViewIds.new_input_layout;
      TextInputLayout newInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newInputLayout == null) {
        break missingId;
      }

      id = ViewIds.new_input_layout_2;
      TextInputLayout newInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (newInputLayout2 == null) {
        break missingId;
      }

      id = ViewIds.old_input;
      TextInputEditText oldInput = ViewBindings.findChildViewById(rootView, id);
      if (oldInput == null) {
        break missingId;
      }

      id = ViewIds.old_input_layout;
      TextInputLayout oldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldInputLayout == null) {
        break missingId;
      }

      // The WebView is required like the text fields. A layout without it makes bind throw rather
      // than return a partial binding.
      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view found here is the root of an included layout, so it is passed to
      // ImageBinding.bind to reach the views inside it.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      // The cast requires the given root to be a CoordinatorLayout. Binding any other view type
      // throws ClassCastException, even when all children are present.
      return new UpdatePasswordBinding((CoordinatorLayout) rootView, newInput, newInput2,
          newInputLayout, newInputLayout2, oldInput, oldInputLayout, recaptchaWebview,
          submitButton, binding_throbber);
    }
    // Converts the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
