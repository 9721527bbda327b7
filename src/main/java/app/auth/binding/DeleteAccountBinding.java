/*
 * Gives typed access to every required view of the delete_account layout, including one exposed
 * through its own ImageBinding. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an already inflated root to bind. bind resolves seventeen child ids plus the
 * root cast in a fixed order. It stops with NullPointerException at the first id that finds
 * nothing, so bind only returns an instance when every lookup succeeded.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;
import app.binding.include.ImageBinding;

public final class DeleteAccountBinding {
    /**
     * The same object that was passed to bind, cast to CoordinatorLayout, and the value getRoot
     * returns.
     */
    public final CoordinatorLayout root;

    public final RadioButton anotherAccountOption;

    public final Button doneButton;

    public final RadioButton notInterestedOption;

    public final RadioButton notUsefulOption;

    public final RadioButton othersOption;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordInputLayout;

    public final RadioButton privacyOption;

    public final TextInputEditText reasonInput;

    public final TextInputLayout reasonInputLayout;

    public final RadioGroup reasonOptions;

    public final WebView recaptchaWebview;

    public final RadioButton spamOption;

    public final Button submitButton;

    public final LinearLayout successContainer;

    /**
     * Not a view itself but the ImageBinding built from the view found under the throbber id, so
     * that view's contents are reached through this object's own fields.
     */
    public final ImageBinding throbber;

    /**
     * Resolved from the platform id android.R.id.title rather than from ViewIds, so the layout
     * must give this TextView that framework id.
     */
    public final TextView title;

    /**
     * Stores the given references as they are; only bind checks them for null, so constructing
     * directly gives no guarantee that the fields are set.
     */
    public DeleteAccountBinding(CoordinatorLayout rootView, RadioButton anotherAccountOption,
                                 Button doneButton, RadioButton notInterestedOption, RadioButton notUsefulOption,
                                 RadioButton othersOption, TextInputEditText passwordInput,
                                 TextInputLayout passwordInputLayout, RadioButton privacyOption,
                                 TextInputEditText reasonInput, TextInputLayout reasonInputLayout,
                                 RadioGroup reasonOptions, WebView recaptchaWebview, RadioButton spamOption,
                                 Button submitButton, LinearLayout successContainer, ImageBinding throbber, TextView title) {
        this.root = rootView;
        this.anotherAccountOption = anotherAccountOption;
        this.doneButton = doneButton;
        this.notInterestedOption = notInterestedOption;
        this.notUsefulOption = notUsefulOption;
        this.othersOption = othersOption;
        this.passwordInput = passwordInput;
        this.passwordInputLayout = passwordInputLayout;
        this.privacyOption = privacyOption;
        this.reasonInput = reasonInput;
        this.reasonInputLayout = reasonInputLayout;
        this.reasonOptions = reasonOptions;
        this.recaptchaWebview = recaptchaWebview;
        this.spamOption = spamOption;
        this.submitButton = submitButton;
        this.successContainer = successContainer;
        this.throbber = throbber;
        this.title = title;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Each lookup is nested in the success of the one before it, so the order of the chain decides
     * which view is reported when several are absent. For example, if both done_button and
     * spam_option are missing, the message names done_button. Assigning id before every lookup is
     * what lets the single throw at the end report the right name.
     */
    public static DeleteAccountBinding bind(View rootView) {
        int id = ViewIds.another_account_option;
        RadioButton anotherAccountOption = ViewBindings.findChildViewById(rootView, id);
        if (anotherAccountOption != null) {
            id = ViewIds.done_button;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton != null) {
                id = ViewIds.not_interested_option;
                RadioButton notInterestedOption = ViewBindings.findChildViewById(rootView, id);
                if (notInterestedOption != null) {
                    id = ViewIds.not_useful_option;
                    RadioButton notUsefulOption = ViewBindings.findChildViewById(rootView, id);
                    if (notUsefulOption != null) {
                        id = ViewIds.others_option;
                        RadioButton othersOption = ViewBindings.findChildViewById(rootView, id);
                        if (othersOption != null) {
                            id = ViewIds.password_input;
                            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                            if (passwordInput != null) {
                                id = ViewIds.password_input_layout;
                                TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
                                if (passwordInputLayout != null) {
                                    id = ViewIds.privacy_option;
                                    RadioButton privacyOption = ViewBindings.findChildViewById(rootView, id);
                                    if (privacyOption != null) {
                                        id = ViewIds.reason_input;
                                        TextInputEditText reasonInput = ViewBindings.findChildViewById(rootView, id);
                                        if (reasonInput != null) {
                                            id = ViewIds.reason_input_layout;
                                            TextInputLayout reasonInputLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (reasonInputLayout != null) {
                                                id = ViewIds.reason_options;
                                                RadioGroup reasonOptions = ViewBindings.findChildViewById(rootView, id);
                                                if (reasonOptions != null) {
                                                    id = ViewIds.recaptchaWebview;
                                                    WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
                                                    if (recaptchaWebview != null) {
                                                        id = ViewIds.spam_option;
                                                        RadioButton spamOption = ViewBindings.findChildViewById(rootView, id);
                                                        if (spamOption != null) {
                                                            id = ViewIds.submit_button;
                                                            Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (submitButton != null) {
                                                                id = ViewIds.success_container;
                                                                LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (successContainer != null) {
                                                                    id = ViewIds.throbber;
                                                                    // Looked up as a plain View instead of a widget type
                                                                    // because the binding exposes it through
                                                                    // ImageBinding; ImageBinding.bind wraps it before
                                                                    // the last lookup runs.
                                                                    View throbber = ViewBindings.findChildViewById(rootView, id);
                                                                    if (throbber != null) {
                                                                        ImageBinding binding = ImageBinding.bind(throbber);
                                                                        // This is the only lookup that uses a framework id;
                                                                        // changing it to a ViewIds entry would require the
                                                                        // layout's title view to change id as well.
                                                                        id = android.R.id.title;
                                                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                        if (title != null) {
                                                                            // Reached only after all seventeen lookups returned
                                                                            // views. The cast assumes the layout root is a
                                                                            // CoordinatorLayout and throws ClassCastException
                                                                            // for any other root type.
                                                                            return new DeleteAccountBinding((CoordinatorLayout) rootView, anotherAccountOption,
                                                                                    doneButton, notInterestedOption, notUsefulOption, othersOption,
                                                                                    passwordInput, passwordInputLayout, privacyOption, reasonInput,
                                                                                    reasonInputLayout, reasonOptions, recaptchaWebview, spamOption,
                                                                                    submitButton, successContainer, binding, title);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, and
        // getResourceName turns it into the package:type/entry form, so the message shows a
        // readable name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DeleteAccountBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater cannot turn the root's layout_ attributes into
        // LayoutParams, so the returned view carries no parent-specific layout parameters until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach so it returns the layout's own root rather
        // than the parent, which is what bind must receive. Attaching happens afterwards through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.delete_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
