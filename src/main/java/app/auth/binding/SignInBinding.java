/*
 * Binds the sign-in layout to typed references. These cover email and password fields with their
 * wrapper layouts, forgot-password and sign-up buttons, a reCAPTCHA WebView, and two nested
 * bindings for included layouts. inflate builds the tree and passes the root to bind. bind looks
 * up each ID in order and throws on the first absent view. Otherwise it wraps the included
 * third-party section and throbber in their own bindings before building the instance.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import app.binding.include.ImageBinding;

import org.chromium.chrome.browser.omnibox.AutocompleteInput;

public final class SignInBinding {
  public final CoordinatorLayout rootView;

  public final AutocompleteInput emailInput;

  public final TextInputLayout emailInputLayout;

  public final Button forgotPasswordButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordInputLayout;

  public final WebView recaptchaWebview;

  public final Button signUpButton;

  /**
   * A nested LoginButtonsBinding for the included third-party sign-in section. Its buttons are
   * reached through this binding, not as direct fields here.
   */
  public final LoginButtonsBinding thirdPartySection;

  public final ImageBinding throbber;

  public SignInBinding(CoordinatorLayout rootView, AutocompleteInput emailInput,
      TextInputLayout emailInputLayout, Button forgotPasswordButton,
      TextInputEditText passwordInput, TextInputLayout passwordInputLayout,
      WebView recaptchaWebview, Button signUpButton, LoginButtonsBinding thirdPartySection,
      ImageBinding throbber) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.recaptchaWebview = recaptchaWebview;
    this.signUpButton = signUpButton;
    this.thirdPartySection = thirdPartySection;
    this.throbber = throbber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach set to false, so the inflater returns the new root rather than
    // the parent and bind searches the right tree. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.email_input;
      // Lookups run in field order, so only the first absent ID is reported. A view of the wrong
      // class throws ClassCastException when assigned to its local.
      AutocompleteInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ViewIds.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = ViewIds.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The section is found as a plain View and passed to LoginButtonsBinding.bind, which binds
      // the included layout's own children.
      id = ViewIds.third_party_section;
      View thirdPartySection = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartySection == null) {
        break missingId;
      }
      LoginButtonsBinding binding_thirdPartySection = LoginButtonsBinding.bind(thirdPartySection);

      // If the throbber is absent, the LoginButtonsBinding already built above is discarded, and
      // the throw reports throbber.
      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      // Casts the root to CoordinatorLayout. A different root type throws ClassCastException after
      // every child lookup has succeeded.
      return new SignInBinding((CoordinatorLayout) rootView, emailInput, emailInputLayout,
          forgotPasswordButton, passwordInput, passwordInputLayout, recaptchaWebview, signUpButton,
          binding_thirdPartySection, binding_throbber);
    }
    // Only reached by a break out of the labeled block. id is the first absent one, reported by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
