/*
 * Binds the live-stream player screen under a ConstraintLayout root: a close button, a thumbnail
 * ImageView, a MaterialToolbar and a FragmentContainerView. bind tries the four children in order
 * and throws on the first missing one, naming it. inflate builds and binds the layout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LiveStreamPlayerBinding {
    public final ConstraintLayout root;
    public final Button closeButton;
    public final ImageView thumbnail;
    public final MaterialToolbar toolbar;
    public final FragmentContainerView videoFragmentContainer;

    public LiveStreamPlayerBinding(ConstraintLayout root, Button closeButton, ImageView thumbnail, MaterialToolbar toolbar, FragmentContainerView videoFragmentContainer) {
        this.root = root;
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
        this.videoFragmentContainer = videoFragmentContainer;
    }

    public static LiveStreamPlayerBinding bind(View view) {
        int id = android.R.id.closeButton;
        // android.R.id.closeButton is a platform ID. It is passed directly but equals id, so the
        // failure message still resolves.
        Button closeButton = ViewBindings.findChildViewById(view, android.R.id.closeButton);
        if (closeButton != null) {
            id = ViewIds.thumbnail;
            // The same thumbnail ID is bound here as a plain ImageView, whereas
            // EpisodePlayerBinding binds it as an ImageFilterView.
            ImageView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail != null) {
                id = ViewIds.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ViewIds.video_fragment_container;
                    FragmentContainerView videoFragmentContainer = ViewBindings.findChildViewById(view, id);
                    if (videoFragmentContainer != null) {
                        // Built only once every lookup succeeds; the root cast expects a
                        // ConstraintLayout.
                        return new LiveStreamPlayerBinding((ConstraintLayout) view, closeButton, thumbnail, toolbar, videoFragmentContainer);
                    }
                }
            }
        }
        // id holds the ID whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LiveStreamPlayerBinding inflate(LayoutInflater inflater) {
        // Parentless overload: the view gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static LiveStreamPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind always receives the inflated root, since the inflater is told not to attach it.
        View view = inflater.inflate(Layouts.kapuso_stream_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
