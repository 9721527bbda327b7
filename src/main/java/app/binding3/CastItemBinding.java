/*
 * Binds the cast item layout's ConstraintLayout root to its poster image and title text views,
 * looking each up once so callers can use the fields directly.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.zhanghai.android.foregroundcompat.ForegroundImageView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CastItemBinding {
    public final ConstraintLayout root;
    public final ForegroundImageView poster;
    public final TextView title;

    public CastItemBinding(ConstraintLayout root, ForegroundImageView poster, TextView title) {
        this.root = root;
        this.poster = poster;
        this.title = title;
    }

    public static CastItemBinding bind(View view) {
        // id always holds the ID being looked up, so the exception below names the first required
        // view that was absent.
        int id = ViewIds.poster;
        ForegroundImageView poster = ViewBindings.findChildViewById(view, id);
        if (poster != null) {
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(view, android.R.id.title);
            if (title != null) {
                // Throws ClassCastException if the given root is not a ConstraintLayout.
                return new CastItemBinding((ConstraintLayout) view, poster, title);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CastItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand keeps the parent's
        // layout params. It also makes sure bind receives the inflated root rather than the
        // parent.
        View view = inflater.inflate(Layouts.cast_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
