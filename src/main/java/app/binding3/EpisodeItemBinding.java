/*
 * Binds an episode row's six child views under a ConstraintLayout root: summary icon and text,
 * play button, read-summary layout, thumbnail and title. bind walks the six lookups in a fixed
 * nested order and builds the binding only if all of them succeed. Otherwise it throws a
 * NullPointerException naming the first absent ID. inflate creates the row layout, attaches it if
 * asked, and binds it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EpisodeItemBinding {
    public final ConstraintLayout root;
    public final ImageView summaryIcon;
    public final TextView summaryText;
    public final ImageView playButton;
    public final ConstraintLayout readSummaryLayout;
    public final ImageFilterView thumbnail;
    public final TextView title;

    public EpisodeItemBinding(ConstraintLayout root, ImageView summaryIcon, TextView summaryText, ImageView playButton, ConstraintLayout readSummaryLayout, ImageFilterView thumbnail, TextView title) {
        this.root = root;
        this.summaryIcon = summaryIcon;
        this.summaryText = summaryText;
        this.playButton = playButton;
        this.readSummaryLayout = readSummaryLayout;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public static EpisodeItemBinding bind(View view) {
        // summaryIcon and summaryText are bound from the IDs full_summary_icon and
        // full_summary_text; the field names differ from the IDs.
        int id = ViewIds.full_summary_icon;
        ImageView summaryIcon = ViewBindings.findChildViewById(view, id);
        if (summaryIcon != null) {
            id = ViewIds.full_summary_text;
            TextView summaryText = ViewBindings.findChildViewById(view, id);
            if (summaryText != null) {
                id = ViewIds.play_button;
                ImageView playButton = ViewBindings.findChildViewById(view, id);
                if (playButton != null) {
                    id = ViewIds.read_summary_layout;
                    // readSummaryLayout is a nested ConstraintLayout, found like any other child,
                    // and is not the root.
                    ConstraintLayout readSummaryLayout = ViewBindings.findChildViewById(view, id);
                    if (readSummaryLayout != null) {
                        id = ViewIds.thumbnail;
                        ImageFilterView thumbnail = ViewBindings.findChildViewById(view, id);
                        if (thumbnail != null) {
                            // The last lookup uses the platform title ID. id is set to it first so
                            // the error message stays correct.
                            id = android.R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, android.R.id.title);
                            if (title != null) {
                                return new EpisodeItemBinding((ConstraintLayout) view, summaryIcon, summaryText, playButton, readSummaryLayout, thumbnail, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every success path returns early.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(Layouts.episode_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
