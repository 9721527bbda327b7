/*
 * Binds the episode list screen under a CoordinatorLayout root: a RadioGroup, a
 * HorizontalScrollView, a WebView, a SwipeRefreshLayout and a RecyclerView. bind resolves the five
 * children in a fixed order, stops at the first missing one and reports its resource name. The two
 * inflate overloads create the layout and delegate to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EpisodeListBinding {
    public final CoordinatorLayout root;
    public final RadioGroup pageList;
    public final HorizontalScrollView pageListScroller;
    public final WebView recaptchaWebview;
    public final SwipeRefreshLayout refresher;
    public final RecyclerView scroller;

    public EpisodeListBinding(CoordinatorLayout root, RadioGroup pageList, HorizontalScrollView pageListScroller, WebView recaptchaWebview, SwipeRefreshLayout refresher, RecyclerView scroller) {
        this.root = root;
        this.pageList = pageList;
        this.pageListScroller = pageListScroller;
        this.recaptchaWebview = recaptchaWebview;
        this.refresher = refresher;
        this.scroller = scroller;
    }

    public static EpisodeListBinding bind(View view) {
        // Each nested check sets id before its lookup, so on failure id is the ID of the missing
        // view.
        int id = ViewIds.page_list;
        RadioGroup pageList = ViewBindings.findChildViewById(view, id);
        if (pageList != null) {
            id = ViewIds.page_list_scroller;
            HorizontalScrollView pageListScroller = ViewBindings.findChildViewById(view, id);
            if (pageListScroller != null) {
                // EvdaNoRefresherBinding binds this same recaptchaWebview ID to its own WebView
                // field.
                id = ViewIds.recaptchaWebview;
                WebView recaptchaWebview = ViewBindings.findChildViewById(view, id);
                if (recaptchaWebview != null) {
                    id = ViewIds.refresher;
                    SwipeRefreshLayout refresher = ViewBindings.findChildViewById(view, id);
                    if (refresher != null) {
                        id = ViewIds.scroller;
                        RecyclerView scroller = ViewBindings.findChildViewById(view, id);
                        if (scroller != null) {
                            // The root is cast to CoordinatorLayout; any other root type throws
                            // ClassCastException.
                            return new EpisodeListBinding((CoordinatorLayout) view, pageList, pageListScroller, recaptchaWebview, refresher, scroller);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater) {
        // Overload for use without a parent: the view gets a null parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so bind sees this layout's root; addView then attaches it
        // if asked.
        View view = inflater.inflate(Layouts.episode_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
