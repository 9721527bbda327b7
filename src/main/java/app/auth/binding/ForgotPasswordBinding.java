/*
 * Collects the forgot_password layout's email field, its input layout, a WebView, the submit
 * button and an included throbber into one object. bind checks each child in order and throws on
 * the first one that is missing. inflate produces the view unattached, optionally adds it to the
 * parent and then binds it.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;
import app.binding.include.ImageBinding;

import org.chromium.chrome.browser.omnibox.AutocompleteInput;

public final class ForgotPasswordBinding {
    public final CoordinatorLayout root;

    /**
     * findChildViewById is generic, so its result type is taken from this declaration. If the view
     * under email_input is not an AutocompleteInput, the assignment in bind fails with
     * ClassCastException.
     */
    public final AutocompleteInput emailInput;

    public final TextInputLayout emailInputLayout;

    public final WebView recaptchaWebview;

    public final Button submitButton;

    /**
     * A binding built from the view found under the throbber id, not the view, so its contents are
     * read through ImageBinding's fields.
     */
    public final ImageBinding throbber;

    public ForgotPasswordBinding(CoordinatorLayout rootView, AutocompleteInput emailInput,
                                  TextInputLayout emailInputLayout, WebView recaptchaWebview, Button submitButton,
                                  ImageBinding throbber) {
        this.root = rootView;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.recaptchaWebview = recaptchaWebview;
        this.submitButton = submitButton;
        this.throbber = throbber;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Order is email_input, email_input_layout, recaptchaWebview, submit_button, throbber. id is
     * rewritten before each lookup so that the exception below names the first view that was
     * missing.
     */
    public static ForgotPasswordBinding bind(View rootView) {
        int id = ViewIds.email_input;
        AutocompleteInput emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput != null) {
            id = ViewIds.email_input_layout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout != null) {
                id = ViewIds.recaptchaWebview;
                WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
                if (recaptchaWebview != null) {
                    id = ViewIds.submit_button;
                    Button submitButton = ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        id = ViewIds.throbber;
                        // The throbber is fetched as a plain View and wrapped by
                        // ImageBinding.bind. This is the last step before construction, so it runs
                        // only once the other four lookups have succeeded.
                        View throbber = ViewBindings.findChildViewById(rootView, id);
                        if (throbber != null) {
                            ImageBinding imageBinding = ImageBinding.bind(throbber);
                            return new ForgotPasswordBinding((CoordinatorLayout) rootView, emailInput,
                                    emailInputLayout, recaptchaWebview, submitButton, imageBinding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; id still holds that lookup's
        // id, which getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach so it returns the layout root itself. The root
        // is added to the parent afterwards if asked, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
