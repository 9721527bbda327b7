/*
 * Binds the views of the enable_biometric_login layout into typed fields: two switches with their
 * text labels, a container, a descriptive text and an included toolbar. inflate creates the layout
 * unattached, adds it to the parent only on request and hands its root to bind. bind checks each
 * required child in order and throws NullPointerException naming the first absent one.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;
import app.binding.include.ToolbarBinding;

public final class EnableBiometricLoginBinding {
    public final ConstraintLayout root;

    public final TextView biometricsText;

    public final ConstraintLayout overrideGeoRestrictionContainer;

    public final Switch overrideGeoRestrictionSwitch;

    public final TextView overrideGeoRestrictionText;

    /**
     * Holds the ToolbarBinding built from the view found under toolbar_no_logo, not that view, so
     * the toolbar's children are reached through this object.
     */
    public final ToolbarBinding toolbarNoLogo;

    public final Switch touchidSwitch;

    public final TextView touchidSwitchText;

    public EnableBiometricLoginBinding(ConstraintLayout rootView, TextView biometricsText,
                                        ConstraintLayout overrideGeoRestrictionContainer, Switch overrideGeoRestrictionSwitch,
                                        TextView overrideGeoRestrictionText, ToolbarBinding toolbarNoLogo,
                                        Switch touchidSwitch, TextView touchidSwitchText) {
        this.root = rootView;
        this.biometricsText = biometricsText;
        this.overrideGeoRestrictionContainer = overrideGeoRestrictionContainer;
        this.overrideGeoRestrictionSwitch = overrideGeoRestrictionSwitch;
        this.overrideGeoRestrictionText = overrideGeoRestrictionText;
        this.toolbarNoLogo = toolbarNoLogo;
        this.touchidSwitch = touchidSwitch;
        this.touchidSwitchText = touchidSwitchText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is biometrics_text, the three override_geo_restriction views, toolbar_no_logo,
     * then touchid_switch and its text. Because id is reassigned before each step, it always names
     * the lookup in progress, and the message after the chain reports the first one that came back
     * null.
     */
    public static EnableBiometricLoginBinding bind(View rootView) {
        int id = ViewIds.biometrics_text;
        TextView biometricsText = ViewBindings.findChildViewById(rootView, id);
        if (biometricsText != null) {
            id = ViewIds.override_geo_restriction_container;
            ConstraintLayout overrideGeoRestrictionContainer = ViewBindings.findChildViewById(rootView, id);
            if (overrideGeoRestrictionContainer != null) {
                id = ViewIds.override_geo_restriction_switch;
                Switch overrideGeoRestrictionSwitch = ViewBindings.findChildViewById(rootView, id);
                if (overrideGeoRestrictionSwitch != null) {
                    id = ViewIds.override_geo_restriction_text;
                    TextView overrideGeoRestrictionText = ViewBindings.findChildViewById(rootView, id);
                    if (overrideGeoRestrictionText != null) {
                        id = ViewIds.toolbar_no_logo;
                        // Fetched as a plain View and passed to ToolbarBinding.bind, so the typed
                        // access to the toolbar comes from that binding rather than from a cast
                        // here.
                        View toolbarNoLogo = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarNoLogo != null) {
                            ToolbarBinding binding = ToolbarBinding.bind(toolbarNoLogo);
                            id = ViewIds.touchid_switch;
                            Switch touchidSwitch = ViewBindings.findChildViewById(rootView, id);
                            if (touchidSwitch != null) {
                                id = ViewIds.touchid_switch_text;
                                TextView touchidSwitchText = ViewBindings.findChildViewById(rootView, id);
                                if (touchidSwitchText != null) {
                                    // Every lookup succeeded here. The cast requires the root to
                                    // be a ConstraintLayout; any other root type raises
                                    // ClassCastException instead of the missing-view message.
                                    return new EnableBiometricLoginBinding((ConstraintLayout) rootView, biometricsText,
                                            overrideGeoRestrictionContainer, overrideGeoRestrictionSwitch,
                                            overrideGeoRestrictionText, binding, touchidSwitch, touchidSwitchText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a null lookup, so id holds the resource that was not found and
        // getResourceName renders its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static EnableBiometricLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnableBiometricLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view as the layout root that bind expects; addView
        // then attaches it, which requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.enable_biometric_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
