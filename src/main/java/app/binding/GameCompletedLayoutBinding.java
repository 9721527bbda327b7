/*
 * Binds the game-completed layout. inflate builds it from LayoutIds.game_completed, and bind looks
 * up the ad container, close button and scroller under the root. The ad container is wrapped in a
 * nested AdViewLayoutBinding, so its ad view is required too, and any missing view ends in a
 * NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class GameCompletedLayoutBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AdViewLayoutBinding adContainer;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final NestedScrollView scroller;

    public GameCompletedLayoutBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AdViewLayoutBinding adContainer,
            @NonNull Button closeButton,
            @NonNull NestedScrollView scroller
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeButton = closeButton;
        this.scroller = scroller;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCompletedLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one returns null it still names the view that was
        // missing; that path leaves the nested ifs and falls through to the throw.
        int id;
        missingId:
        {
            id = ResourceIds.ad_container;
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                // Runs before the close button is checked; if the container lacks its ad view,
                // AdViewLayoutBinding.bind throws its own exception with the ad view's ID, and
                // later views are never checked.
                AdViewLayoutBinding binding = AdViewLayoutBinding.bind(adContainer);
                // A framework ID from android.R, not from ResourceIds, so the layout's button must
                // carry that ID.
                id = android.R.id.closeButton;
                Button closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = ResourceIds.scroller;
                    NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
                    if (scroller != null) {
                        return new GameCompletedLayoutBinding((CoordinatorLayout) rootView, binding, closeButton, scroller);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static GameCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent
    ) {
        // attachToRoot is false so the inflater returns the new root, while parent still supplies
        // layout params; attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.game_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
