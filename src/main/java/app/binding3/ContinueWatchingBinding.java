/*
 * Holds the views of the continue-watching screen: a RecyclerView list and an included throbber
 * layout wrapped in its own ImageBinding. bind resolves each required child in order and fails
 * fast on the first one that is missing. inflate creates the layout and then binds it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import app.binding.include.ImageBinding;

import androidx.viewbinding.ViewBindings;

public final class ContinueWatchingBinding {
    public final CoordinatorLayout root;
    public final RecyclerView showList;
    public final ImageBinding throbber;

    public ContinueWatchingBinding(CoordinatorLayout root, RecyclerView showList, ImageBinding throbber) {
        this.root = root;
        this.showList = showList;
        this.throbber = throbber;
    }

    public static ContinueWatchingBinding bind(View view) {
        int id = ViewIds.show_list;
        RecyclerView showList = ViewBindings.findChildViewById(view, id);
        if (showList != null) {
            id = ViewIds.throbber;
            // The throbber is an include, so it is fetched as a plain View and passed to
            // ImageBinding.bind.
            View throbber = ViewBindings.findChildViewById(view, id);
            if (throbber != null) {
                ImageBinding throbberBinding = ImageBinding.bind(throbber);
                return new ContinueWatchingBinding((CoordinatorLayout) view, showList, throbberBinding);
            }
        }
        // Reached only when a lookup returned null; id holds the ID of that lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ContinueWatchingBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static ContinueWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(Layouts.continue_watching, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
