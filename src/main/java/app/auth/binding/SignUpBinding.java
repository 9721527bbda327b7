/*
 * Binds the sign-up layout to typed references for its fields, a legal-text view, a reCAPTCHA
 * WebView, and two nested bindings for included layouts. The fields are username, email,
 * birthdate, gender and two password entries, each with its TextInputLayout wrapper. inflate
 * builds the tree and passes the root to bind. bind looks up each ID in a fixed order and stops at
 * the first absent one with an exception naming it. When all are found, the constructor stores
 * them in final fields.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import app.binding.include.ImageBinding;

import org.chromium.chrome.browser.omnibox.AutocompleteInput;

public final class SignUpBinding {
  public final CoordinatorLayout rootView;

  public final TextInputEditText birthdateInput;

  public final TextInputLayout birthdateInputLayout;

  /**
   * The email field is Chromium's AutocompleteInput, not a TextInputEditText, so it needs that
   * type's API.
   */
  public final AutocompleteInput emailInput;

  public final TextInputLayout emailInputLayout;

  /**
   * Gender uses a MaterialAutoCompleteTextView dropdown, not free text.
   */
  public final MaterialAutoCompleteTextView genderInput;

  public final TextInputLayout genderInputLayout;

  public final TextView legal;

  public final TextInputEditText passwordInput;

  /**
   * The second password entry is bound from password_input_2 and is a separate view from
   * passwordInput. Comparing the two is left to the caller.
   */
  public final TextInputEditText passwordInput2;

  public final TextInputLayout passwordInputLayout;

  /**
   * Wrapper for passwordInput2, bound from password_input_layout_2. It is distinct from
   * passwordInputLayout, so each field's error or hint is set on its own layout.
   */
  public final TextInputLayout passwordInputLayout2;

  public final WebView recaptchaWebview;

  public final LoginButtonsBinding thirdPartySection;

  public final ImageBinding throbber;

  public final TextInputEditText usernameInput;

  public final TextInputLayout usernameInputLayout;

  /**
   * Stores the views exactly as given, with no null checks. Only bind guarantees that each
   * reference is present.
   */
  public SignUpBinding(CoordinatorLayout rootView, TextInputEditText birthdateInput,
      TextInputLayout birthdateInputLayout, AutocompleteInput emailInput,
      TextInputLayout emailInputLayout, MaterialAutoCompleteTextView genderInput,
      TextInputLayout genderInputLayout, TextView legal, TextInputEditText passwordInput,
      TextInputEditText passwordInput2, TextInputLayout passwordInputLayout,
      TextInputLayout passwordInputLayout2, WebView recaptchaWebview,
      LoginButtonsBinding thirdPartySection, ImageBinding throbber, TextInputEditText usernameInput,
      TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.birthdateInput = birthdateInput;
    this.birthdateInputLayout = birthdateInputLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.genderInput = genderInput;
    this.genderInputLayout = genderInputLayout;
    this.legal = legal;
    this.passwordInput = passwordInput;
    this.passwordInput2 = passwordInput2;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputLayout2 = passwordInputLayout2;
    this.recaptchaWebview = recaptchaWebview;
    this.thirdPartySection = thirdPartySection;
    this.throbber = throbber;
    this.usernameInput = usernameInput;
    this.usernameInputLayout = usernameInputLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are derived and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself, so it returns the new root rather than the
    // parent. Attachment, when asked for, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw. id keeps the ID that was being looked
    // up.
    missingId: {
      // The order of these lookups decides which ID is reported. For example, with both legal and
      // username_input absent, the message names legal.
      id = ViewIds.birthdate_input;
      // The generic result is cast on assignment, so a view with a matching ID but another class
      // throws ClassCastException instead.
      TextInputEditText birthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInput == null) {
        break missingId;
      }

      id = ViewIds.birthdate_input_layout;
      TextInputLayout birthdateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInputLayout == null) {
        break missingId;
      }

      id = ViewIds.email_input;
      AutocompleteInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ViewIds.gender_input;
      MaterialAutoCompleteTextView genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = ViewIds.gender_input_layout;
      TextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      id = ViewIds.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = ViewIds.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.password_input_2;
      TextInputEditText passwordInput2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput2 == null) {
        break missingId;
      }

      id = ViewIds.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = ViewIds.password_input_layout_2;
      TextInputLayout passwordInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout2 == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      // The third-party section is an included layout. It is found as a View and wrapped in
      // LoginButtonsBinding before the throbber and username lookups run.
      id = ViewIds.third_party_section;
      View thirdPartySection = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartySection == null) {
        break missingId;
      }
      LoginButtonsBinding binding_thirdPartySection = LoginButtonsBinding.bind(thirdPartySection);

      // The throbber include is wrapped by ImageBinding.bind, so the field holds that binding
      // rather than the view.
      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      id = ViewIds.username_input;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = ViewIds.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout. A layout with another root type throws
      // ClassCastException at this point.
      return new SignUpBinding((CoordinatorLayout) rootView, birthdateInput, birthdateInputLayout,
          emailInput, emailInputLayout, genderInput, genderInputLayout, legal, passwordInput,
          passwordInput2, passwordInputLayout, passwordInputLayout2, recaptchaWebview,
          binding_thirdPartySection, binding_throbber, usernameInput, usernameInputLayout);
    }
    // Only reached by a break. The failing ID's resource name goes into the message so the layout
    // lacking the view can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
