/*
 * Binds the how-to-play layout, a RelativeLayout with a text view and an image view. inflate
 * builds it from LayoutIds.how_to_play and passes the root to bind, which requires both children
 * and throws NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class HowToPlayLayoutBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView throbber;

    public HowToPlayLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView text,
            @NonNull ImageView throbber
    ) {
        this.rootView = rootView;
        this.text = text;
        this.throbber = throbber;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowToPlayLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Uses the framework ID android.R.id.text1, so the layout's text view must carry that
            // ID rather than one from ResourceIds.
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = ResourceIds.throbber;
                // Here the throbber ID must resolve to an ImageView itself, unlike
                // GameLayoutBinding, where the same ID is bound through ImageBinding.
                ImageView throbber = ViewBindings.findChildViewById(rootView, id);
                if (throbber != null) {
                    return new HowToPlayLayoutBinding((RelativeLayout) rootView, text, throbber);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Only the three-argument form exists here; callers with no parent pass null and false.
     */
    @NonNull
    public static HowToPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.how_to_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
