/*
 * Binds a live-stream item: a ConstraintLayout root with a single ImageFilterView thumbnail,
 * looked up once in bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LiveStreamItemBinding {
    public final ConstraintLayout root;
    public final ImageFilterView thumbnail;

    public LiveStreamItemBinding(ConstraintLayout root, ImageFilterView thumbnail) {
        this.root = root;
        this.thumbnail = thumbnail;
    }

    public static LiveStreamItemBinding bind(View view) {
        int id = ViewIds.thumbnail;
        // This is the same thumbnail ID the episode and carousel bindings use, though the view
        // type each expects can differ.
        ImageFilterView thumbnail = ViewBindings.findChildViewById(view, id);
        if (thumbnail == null) {
            // There is a single lookup, so a miss throws immediately with the thumbnail ID's name.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LiveStreamItemBinding((ConstraintLayout) view, thumbnail);
    }

    public static LiveStreamItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the item root; addView then attaches it when
        // requested.
        View view = inflater.inflate(Layouts.kapuso_stream_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
