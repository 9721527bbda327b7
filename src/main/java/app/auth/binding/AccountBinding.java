/*
 * Binds the account-profile layout to typed view references so callers need no findViewById calls.
 * The static inflate methods build the view tree and pass its root to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent. If every view
 * is found, it passes them all to the constructor, which stores them in final fields and also
 * copies fifteen of them into second field names. The result is a set of final references to the
 * views of one inflated tree; the instance keeps no other state.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import app.binding.include.ImageBinding;

import me.zhanghai.android.foregroundcompat.ForegroundImageButton;

import org.chromium.chrome.browser.omnibox.AutocompleteInput;

/**
 * Every field is final and is set exactly once in the constructor. A binding therefore always
 * points at the views of the single tree it was built from, and inflating again yields a new,
 * unrelated instance.
 */
public final class AccountBinding {
  /**
   * The inflated root itself. It is typed as CoordinatorLayout because bind casts the root to that
   * type, and getRoot returns this reference.
   */
  public final CoordinatorLayout rootView;

  public final TextInputEditText addressInput;

  public final TextInputLayout addressInputLayout;

  public final TextInputEditText birthdateInput;

  public final TextInputLayout birthdateInputLayout;

  public final TextInputEditText cityInput;

  public final TextInputLayout cityInputLayout;

  /**
   * Country, gender and region use MaterialAutoCompleteTextView, a dropdown-style field, instead
   * of the TextInputEditText the free-text fields use. Code that reads or sets their values must
   * treat them as that type.
   */
  public final MaterialAutoCompleteTextView countryInput;

  public final TextInputLayout countryInputLayout;

  public final Button deleteAccountButton;

  /**
   * The email field is Chromium's AutocompleteInput, not a TextInputEditText. The same object is
   * also exposed as emailText.
   */
  public final AutocompleteInput emailInput;

  public final TextInputLayout emailInputLayout;

  public final TextInputEditText facebookInput;

  public final TextInputLayout facebookInputLayout;

  public final TextInputEditText firstnameInput;

  public final TextInputLayout firstnameInputLayout;

  public final MaterialAutoCompleteTextView genderInput;

  public final TextInputLayout genderInputLayout;

  public final TextInputEditText googleInput;

  public final TextInputLayout googleInputLayout;

  public final TextInputEditText lastnameInput;

  public final TextInputLayout lastnameInputLayout;

  public final TextInputEditText mobileInput;

  public final TextInputLayout mobileInputLayout;

  public final ForegroundImageButton photoButton;

  public final TextInputEditText postalCodeInput;

  public final TextInputLayout postalCodeInputLayout;

  public final WebView recaptchaWebview;

  public final MaterialAutoCompleteTextView regionInput;

  public final TextInputLayout regionInputLayout;

  /**
   * Holds the ImageBinding built from the included throbber layout, not the raw view. Reach the
   * underlying views through that binding. The same binding is also exposed as progress.
   */
  public final ImageBinding throbber;

  public final Button updateAccountButton;

  /**
   * A separate button from updateAccountButton, with its own ID. It is aliased as continueButton,
   * while updateAccountButton is aliased as saveButton.
   */
  public final Button updateAccountButtonOuter;

  public final Button updatePasswordButton;

  public final TextInputEditText usernameInput;

  public final TextInputLayout usernameInputLayout;

  // The names the newer profile screen (KapusoAccountActivity) binds: the same views as above.
  public final ImageBinding progress;
  /**
   * facebookLayout and googleLayout alias the TextInputLayout wrappers, not the edit texts. Use
   * facebookInput or googleInput to get at the text.
   */
  public final TextInputLayout facebookLayout;
  public final TextInputLayout googleLayout;
  public final ForegroundImageButton photoImage;
  public final Button saveButton;
  public final Button continueButton;
  public final Button changePasswordButton;
  /**
   * nicknameText is the same object as usernameInput.
   */
  public final TextInputEditText nicknameText;
  public final AutocompleteInput emailText;
  /**
   * firstNameInput and lastNameInput differ from firstnameInput and lastnameInput only by one
   * capital letter. Each pair holds one view, so either name reads or changes the same field.
   */
  public final TextInputEditText firstNameInput;
  public final TextInputEditText lastNameInput;
  /**
   * birthdayInput refers to the birthdate_input view, the same object as birthdateInput.
   */
  public final TextInputEditText birthdayInput;
  public final TextInputLayout mobileLayout;
  public final TextInputLayout regionLayout;
  public final WebView recaptchaView;

  /**
   * Takes the 36 views in the order bind finds them and checks none of them for null. Only bind
   * guarantees that every reference is non-null, so build instances directly only with views that
   * are already known to exist.
   */
  public AccountBinding(CoordinatorLayout rootView, TextInputEditText addressInput,
      TextInputLayout addressInputLayout, TextInputEditText birthdateInput,
      TextInputLayout birthdateInputLayout, TextInputEditText cityInput,
      TextInputLayout cityInputLayout, MaterialAutoCompleteTextView countryInput,
      TextInputLayout countryInputLayout, Button deleteAccountButton, AutocompleteInput emailInput,
      TextInputLayout emailInputLayout, TextInputEditText facebookInput,
      TextInputLayout facebookInputLayout, TextInputEditText firstnameInput,
      TextInputLayout firstnameInputLayout, MaterialAutoCompleteTextView genderInput,
      TextInputLayout genderInputLayout, TextInputEditText googleInput,
      TextInputLayout googleInputLayout, TextInputEditText lastnameInput,
      TextInputLayout lastnameInputLayout, TextInputEditText mobileInput,
      TextInputLayout mobileInputLayout, ForegroundImageButton photoButton,
      TextInputEditText postalCodeInput, TextInputLayout postalCodeInputLayout,
      WebView recaptchaWebview, MaterialAutoCompleteTextView regionInput,
      TextInputLayout regionInputLayout, ImageBinding throbber, Button updateAccountButton,
      Button updateAccountButtonOuter, Button updatePasswordButton, TextInputEditText usernameInput,
      TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressInputLayout = addressInputLayout;
    this.birthdateInput = birthdateInput;
    this.birthdateInputLayout = birthdateInputLayout;
    this.cityInput = cityInput;
    this.cityInputLayout = cityInputLayout;
    this.countryInput = countryInput;
    this.countryInputLayout = countryInputLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.facebookInput = facebookInput;
    this.facebookInputLayout = facebookInputLayout;
    this.firstnameInput = firstnameInput;
    this.firstnameInputLayout = firstnameInputLayout;
    this.genderInput = genderInput;
    this.genderInputLayout = genderInputLayout;
    this.googleInput = googleInput;
    this.googleInputLayout = googleInputLayout;
    this.lastnameInput = lastnameInput;
    this.lastnameInputLayout = lastnameInputLayout;
    this.mobileInput = mobileInput;
    this.mobileInputLayout = mobileInputLayout;
    this.photoButton = photoButton;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeInputLayout = postalCodeInputLayout;
    this.recaptchaWebview = recaptchaWebview;
    this.regionInput = regionInput;
    this.regionInputLayout = regionInputLayout;
    this.throbber = throbber;
    this.updateAccountButton = updateAccountButton;
    this.updateAccountButtonOuter = updateAccountButtonOuter;
    this.updatePasswordButton = updatePasswordButton;
    this.usernameInput = usernameInput;
    this.usernameInputLayout = usernameInputLayout;
    // The alias fields are filled from the constructor parameters rather than taken as arguments
    // of their own. For example, saveButton and updateAccountButton always hold the same
    // reference. Adding an alias means assigning it here from an existing parameter.
    this.progress = throbber;
    this.facebookLayout = facebookInputLayout;
    this.googleLayout = googleInputLayout;
    this.photoImage = photoButton;
    this.saveButton = updateAccountButton;
    this.continueButton = updateAccountButtonOuter;
    this.changePasswordButton = updatePasswordButton;
    this.nicknameText = usernameInput;
    this.emailText = emailInput;
    this.firstNameInput = firstnameInput;
    this.lastNameInput = lastnameInput;
    this.birthdayInput = birthdateInput;
    this.mobileLayout = mobileInputLayout;
    this.regionLayout = regionInputLayout;
    this.recaptchaView = recaptchaWebview;
  }

  /**
   * Returns the root to hand to setContentView or to attach elsewhere.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build LayoutParams for the
   * root. The root is left unattached.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the tree and then binds it. When attachToParent is true, parent must be non-null
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always asked not to attach, even when the caller wants attachment. With
    // attach set to true, inflate would return the parent instead of the new root, and bind would
    // then search the wrong tree. A non-null parent here still supplies LayoutParams for the root.
    View root = inflater.inflate(LayoutIds.kapuso_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root. A layout missing any required ID fails here, not at some
    // later access.
    return bind(root);
  }

  /**
   * Either returns a binding in which every view is present or throws. It never returns a partial
   * binding.
   */
  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. id still holds the ID that failed.
    missingId: {
      // Lookups run in this fixed order, so only the first absent ID is reported. For example, if
      // both city_input and photo_button are absent, the exception names city_input.
      id = ViewIds.address_input;
      // The generic findChildViewById result is cast to the local's type on assignment. A view
      // with a matching ID but the wrong class throws ClassCastException, not the missing-view
      // exception.
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.address_input_layout;
      TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = ViewIds.birthdate_input;
      TextInputEditText birthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInput == null) {
        break missingId;
      }

      id = ViewIds.birthdate_input_layout;
      TextInputLayout birthdateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInputLayout == null) {
        break missingId;
      }

      id = ViewIds.city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ViewIds.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = ViewIds.country_input;
      MaterialAutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = ViewIds.country_input_layout;
      TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = ViewIds.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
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

      id = ViewIds.facebook_input;
      TextInputEditText facebookInput = ViewBindings.findChildViewById(rootView, id);
      if (facebookInput == null) {
        break missingId;
      }

      id = ViewIds.facebook_input_layout;
      TextInputLayout facebookInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookInputLayout == null) {
        break missingId;
      }

      id = ViewIds.firstname_input;
      TextInputEditText firstnameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInput == null) {
        break missingId;
      }

      id = ViewIds.firstname_input_layout;
      TextInputLayout firstnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputLayout == null) {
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

      id = ViewIds.google_input;
      TextInputEditText googleInput = ViewBindings.findChildViewById(rootView, id);
      if (googleInput == null) {
        break missingId;
      }

      id = ViewIds.google_input_layout;
      TextInputLayout googleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleInputLayout == null) {
        break missingId;
      }

      id = ViewIds.lastname_input;
      TextInputEditText lastnameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInput == null) {
        break missingId;
      }

      id = ViewIds.lastname_input_layout;
      TextInputLayout lastnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.mobile_input;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = ViewIds.mobile_input_layout;
      TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputLayout == null) {
        break missingId;
      }

      id = ViewIds.photo_button;
      ForegroundImageButton photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = ViewIds.postal_code_input;
      TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = ViewIds.postal_code_input_layout;
      TextInputLayout postalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInputLayout == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.region_input;
      MaterialAutoCompleteTextView regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = ViewIds.region_input_layout;
      TextInputLayout regionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionInputLayout == null) {
        break missingId;
      }

      // The throbber is looked up as a plain View because it roots an included layout. It is then
      // wrapped by ImageBinding.bind before being stored.
      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The ImageBinding is built before the remaining lookups run. If a later view is missing,
      // this wrapper is discarded and the method throws anyway.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      id = ViewIds.update_account_button;
      Button updateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAccountButton == null) {
        break missingId;
      }

      id = ViewIds.update_account_button_outer;
      Button updateAccountButtonOuter = ViewBindings.findChildViewById(rootView, id);
      if (updateAccountButtonOuter == null) {
        break missingId;
      }

      id = ViewIds.update_password_button;
      Button updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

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

      // Casts the root to CoordinatorLayout. A layout whose root is another type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new AccountBinding((CoordinatorLayout) rootView, addressInput, addressInputLayout,
          birthdateInput, birthdateInputLayout, cityInput, cityInputLayout, countryInput,
          countryInputLayout, deleteAccountButton, emailInput, emailInputLayout, facebookInput,
          facebookInputLayout, firstnameInput, firstnameInputLayout, genderInput, genderInputLayout,
          googleInput, googleInputLayout, lastnameInput, lastnameInputLayout, mobileInput,
          mobileInputLayout, photoButton, postalCodeInput, postalCodeInputLayout, recaptchaWebview,
          regionInput, regionInputLayout, binding_throbber, updateAccountButton,
          updateAccountButtonOuter, updatePasswordButton, usernameInput, usernameInputLayout);
    }
    // Only reached by a break. The failing ID is converted to its resource name, as
    // "package:type/entry", so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
