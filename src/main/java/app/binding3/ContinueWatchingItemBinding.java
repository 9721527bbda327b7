/*
 * Binds one continue-watching row: a date text, an ImageFilterView thumbnail and a title text, all
 * children of a ConstraintLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ContinueWatchingItemBinding {
    public final ConstraintLayout root;
    public final TextView date;
    public final ImageFilterView thumbnail;
    public final TextView title;

    public ContinueWatchingItemBinding(ConstraintLayout root, TextView date, ImageFilterView thumbnail, TextView title) {
        this.root = root;
        this.date = date;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public static ContinueWatchingItemBinding bind(View view) {
        // Lookups run in field order. Each success moves id to the next ID, so a failure reports
        // the exact view that is missing.
        int id = ViewIds.date;
        TextView date = ViewBindings.findChildViewById(view, id);
        if (date != null) {
            id = ViewIds.thumbnail;
            ImageFilterView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail != null) {
                // title uses the platform ID android.R.id.title, which getResourceName can still
                // resolve for the error message.
                id = android.R.id.title;
                TextView title = ViewBindings.findChildViewById(view, android.R.id.title);
                if (title != null) {
                    // The root itself must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    return new ContinueWatchingItemBinding((ConstraintLayout) view, date, thumbnail, title);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ContinueWatchingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means bind always receives the row's own
        // root, never the parent.
        View view = inflater.inflate(Layouts.continue_watching_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
