/*
 * Binds a shelf made of a label, a ViewPager2 pager and a throbber ImageView inside a
 * ConstraintLayout root. bind resolves them in order, and inflate builds the layout and then binds
 * it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LiveStreamShelfBinding {
    public final ConstraintLayout root;
    public final TextView label;
    public final ViewPager2 pager;
    public final ImageView throbber;

    public LiveStreamShelfBinding(ConstraintLayout root, TextView label, ViewPager2 pager, ImageView throbber) {
        this.root = root;
        this.label = label;
        this.pager = pager;
        this.throbber = throbber;
    }

    public static LiveStreamShelfBinding bind(View view) {
        int id = ViewIds.label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = ViewIds.show_list;
            // The pager is found under ViewIds.show_list, the ID that ContinueWatchingBinding
            // binds to a RecyclerView. Here the view at that ID must be a ViewPager2.
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                id = ViewIds.throbber;
                ImageView throbber = ViewBindings.findChildViewById(view, id);
                if (throbber != null) {
                    // All three children are present; the given view must be a ConstraintLayout.
                    return new LiveStreamShelfBinding((ConstraintLayout) view, label, pager, throbber);
                }
            }
        }
        // id names whichever lookup failed first.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LiveStreamShelfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind wraps the shelf root; addView attaches it only when
        // attachToParent is true.
        View view = inflater.inflate(Layouts.kapuso_stream_shelf, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
