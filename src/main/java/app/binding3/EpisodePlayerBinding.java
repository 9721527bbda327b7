/*
 * Binds the episode player screen under a ConstraintLayout root: a close button, an
 * ImageFilterView thumbnail, a MaterialToolbar and a FragmentContainerView. bind checks them one
 * after another and throws on the first absent child. inflate builds the layout and binds it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EpisodePlayerBinding {
    public final ConstraintLayout root;
    public final Button closeButton;
    public final ImageFilterView thumbnail;
    public final MaterialToolbar toolbar;
    public final FragmentContainerView videoFragmentContainer;

    public EpisodePlayerBinding(ConstraintLayout root, Button closeButton, ImageFilterView thumbnail, MaterialToolbar toolbar, FragmentContainerView videoFragmentContainer) {
        this.root = root;
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
        this.videoFragmentContainer = videoFragmentContainer;
    }

    public static EpisodePlayerBinding bind(View view) {
        // closeButton uses the platform ID android.R.id.closeButton. The lookup passes that
        // constant directly, and it equals id at this point.
        int id = android.R.id.closeButton;
        Button closeButton = ViewBindings.findChildViewById(view, android.R.id.closeButton);
        if (closeButton != null) {
            id = ViewIds.thumbnail;
            ImageFilterView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail != null) {
                id = ViewIds.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ViewIds.video_fragment_container;
                    // No fragment is added here; the container is only stored as a field.
                    FragmentContainerView videoFragmentContainer = ViewBindings.findChildViewById(view, id);
                    if (videoFragmentContainer != null) {
                        // Reached only when all four lookups succeed; the root cast requires a
                        // ConstraintLayout.
                        return new EpisodePlayerBinding((ConstraintLayout) view, closeButton, thumbnail, toolbar, videoFragmentContainer);
                    }
                }
            }
        }
        // getResourceName turns the failing int ID back into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EpisodePlayerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static EpisodePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind gets the inflated layout itself because attachToRoot is false here, even when
        // attachToParent is true.
        View view = inflater.inflate(Layouts.episode_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
