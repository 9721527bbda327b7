/*
 * Binds a carousel item whose ConstraintLayout root holds one ForegroundImageView thumbnail, found
 * once by ID and exposed as a field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.zhanghai.android.foregroundcompat.ForegroundImageView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EvdaNoCarouselItemBinding {
    public final ConstraintLayout root;
    public final ForegroundImageView thumbnail;

    public EvdaNoCarouselItemBinding(ConstraintLayout root, ForegroundImageView thumbnail) {
        this.root = root;
        this.thumbnail = thumbnail;
    }

    public static EvdaNoCarouselItemBinding bind(View view) {
        int id = ViewIds.thumbnail;
        // With a single child the lookup is not nested. A null result throws at once, with the
        // thumbnail ID's resource name in the message.
        ForegroundImageView thumbnail = ViewBindings.findChildViewById(view, id);
        if (thumbnail == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a ConstraintLayout; any other type throws ClassCastException.
        return new EvdaNoCarouselItemBinding((ConstraintLayout) view, thumbnail);
    }

    public static EvdaNoCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned binding wraps the item root; addView attaches it only
        // when asked.
        View view = inflater.inflate(Layouts.evdano_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
