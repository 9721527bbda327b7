/*
 * Binds a ConstraintLayout that holds a SwipeRefreshLayout, a WebView and a RecyclerView. It
 * offers only bind and no inflate, so callers must already hold an inflated view with these
 * children.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EvdaNoRefresherBinding {
    public final ConstraintLayout root;
    public final SwipeRefreshLayout fullEpsRefresher;
    public final WebView recaptchaWebview;
    public final RecyclerView scroller;

    public EvdaNoRefresherBinding(ConstraintLayout root, SwipeRefreshLayout fullEpsRefresher, WebView recaptchaWebview, RecyclerView scroller) {
        this.root = root;
        this.fullEpsRefresher = fullEpsRefresher;
        this.recaptchaWebview = recaptchaWebview;
        this.scroller = scroller;
    }

    public static EvdaNoRefresherBinding bind(View view) {
        // Lookups go refresher, then WebView, then list. id always holds the ID being tried, for
        // use in the error message.
        int id = ViewIds.fullEpsRefresher;
        SwipeRefreshLayout fullEpsRefresher = ViewBindings.findChildViewById(view, id);
        if (fullEpsRefresher != null) {
            id = ViewIds.recaptchaWebview;
            WebView recaptchaWebview = ViewBindings.findChildViewById(view, id);
            if (recaptchaWebview != null) {
                id = ViewIds.scroller;
                RecyclerView scroller = ViewBindings.findChildViewById(view, id);
                if (scroller != null) {
                    // All three children were found; the cast requires the given view to be a
                    // ConstraintLayout.
                    return new EvdaNoRefresherBinding((ConstraintLayout) view, fullEpsRefresher, recaptchaWebview, scroller);
                }
            }
        }
        // Runs only after a null lookup and reports that child's resource name in a
        // NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
