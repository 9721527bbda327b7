/*
 * Wraps the views of the biometric_success layout in typed fields so callers skip repeated id
 * lookups. Both inflate overloads end in bind, which resolves the three required children in a
 * fixed order and throws on the first one it cannot find.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BiometricSuccessBinding {
    public final FrameLayout rootView;

    public final TextView description;

    public final Button homeButton;

    public final TextView title;

    public BiometricSuccessBinding(FrameLayout rootView, TextView description, Button homeButton, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.homeButton = homeButton;
        this.title = title;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Lookups run description, home button, title, and id is updated before each one so the final
     * throw names the first missing view. The root is cast to FrameLayout, so a root of any other
     * type fails with ClassCastException.
     */
    public static BiometricSuccessBinding bind(View rootView) {
        int id = ViewIds.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = ViewIds.home_button;
            Button homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton != null) {
                id = ViewIds.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new BiometricSuccessBinding((FrameLayout) rootView, description, homeButton, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static BiometricSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BiometricSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs.
        // Attaching is then done by hand, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.biometric_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
