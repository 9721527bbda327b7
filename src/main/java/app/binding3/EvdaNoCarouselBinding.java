/*
 * Binds a carousel screen under a ConstraintLayout root: a dots indicator LinearLayout, a
 * watchlist icon, layout and text, a throbber ImageView, and a CarouselRecyclerview stored as
 * viewPager. bind performs six lookups in a fixed nested order, so the first missing view ends the
 * chain and is named in a NullPointerException. inflate creates the layout detached, attaches it
 * when asked, and binds it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EvdaNoCarouselBinding {
    public final ConstraintLayout root;
    public final LinearLayout dotsIndicator;
    public final ImageView myWatchlistIcon;
    public final ImageView throbber;
    public final CarouselRecyclerview viewPager;
    public final LinearLayout watchlistLayout;
    public final TextView watchlistText;

    public EvdaNoCarouselBinding(ConstraintLayout root, LinearLayout dotsIndicator, ImageView myWatchlistIcon, ImageView throbber, CarouselRecyclerview viewPager, LinearLayout watchlistLayout, TextView watchlistText) {
        this.root = root;
        this.dotsIndicator = dotsIndicator;
        this.myWatchlistIcon = myWatchlistIcon;
        this.throbber = throbber;
        this.viewPager = viewPager;
        this.watchlistLayout = watchlistLayout;
        this.watchlistText = watchlistText;
    }

    public static EvdaNoCarouselBinding bind(View view) {
        // id tracks the current lookup through the nesting; it is read only on the failure path at
        // the end.
        int id = ViewIds.dots_indicator;
        LinearLayout dotsIndicator = ViewBindings.findChildViewById(view, id);
        if (dotsIndicator != null) {
            id = ViewIds.my_watchlist_icon;
            ImageView myWatchlistIcon = ViewBindings.findChildViewById(view, id);
            if (myWatchlistIcon != null) {
                id = ViewIds.throbber;
                // Unlike ContinueWatchingBinding, this binding treats the throbber ID as a plain
                // ImageView rather than an include binding.
                ImageView throbber = ViewBindings.findChildViewById(view, id);
                if (throbber != null) {
                    id = ViewIds.viewPager;
                    // viewPager holds a CarouselRecyclerview, whatever the field and ID names
                    // suggest.
                    CarouselRecyclerview viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        id = ViewIds.watchlist_layout;
                        LinearLayout watchlistLayout = ViewBindings.findChildViewById(view, id);
                        if (watchlistLayout != null) {
                            id = ViewIds.watchlist_text;
                            TextView watchlistText = ViewBindings.findChildViewById(view, id);
                            if (watchlistText != null) {
                                // All six children were found; the root is cast to
                                // ConstraintLayout.
                                return new EvdaNoCarouselBinding((ConstraintLayout) view, dotsIndicator, myWatchlistIcon, throbber, viewPager, watchlistLayout, watchlistText);
                            }
                        }
                    }
                }
            }
        }
        // Each success branch returns, so this runs only after a null lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EvdaNoCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(Layouts.evdano_carousel, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
