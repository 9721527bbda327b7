/*
 * Binds the show_header layout, whose root is a LinearLayout, to fifteen typed child-view fields.
 * These cover the cast, continue-watching, summary, watchlist, play, search, ordering-toggle and
 * thumbnail controls. inflate creates the layout without attaching it, can append it to the
 * parent, and then hands it to bind. bind resolves every child by id in a fixed order and builds
 * the binding only when all fifteen are found; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the show_header layout.
 */
public final class ShowHeaderBinding {

  public final LinearLayout rootView;

  public final ImageView castIcon;

  public final ConstraintLayout castLayout;

  public final TextView castText;

  /**
   * Typed as a ConstraintLayout and not a Button, so any click handling has to be set on this
   * container view.
   */
  public final ConstraintLayout continueWatchingButton;

  public final TextView continueWatchingTitle;

  public final ImageView fullSummaryIcon;

  public final TextView fullSummaryText;

  public final ImageView myWatchlistIcon;

  public final ToggleButton orderToggle;

  public final ImageView playButton;

  public final EditText searchBar;

  public final LinearLayout summaryLayout;

  /**
   * Looked up under the platform id android.R.id.text1 and not an app id, so the layout must
   * declare that platform id on this TextView.
   */
  public final TextView text1;

  public final ImageFilterView thumbnail;

  public final TextView watchlistText;

  public ShowHeaderBinding(LinearLayout rootView, ImageView castIcon,
      ConstraintLayout castLayout, TextView castText,
      ConstraintLayout continueWatchingButton, TextView continueWatchingTitle,
      ImageView fullSummaryIcon, TextView fullSummaryText,
      ImageView myWatchlistIcon, ToggleButton orderToggle,
      ImageView playButton, EditText searchBar,
      LinearLayout summaryLayout, TextView text1,
      ImageFilterView thumbnail, TextView watchlistText) {
    this.rootView = rootView;
    this.castIcon = castIcon;
    this.castLayout = castLayout;
    this.castText = castText;
    this.continueWatchingButton = continueWatchingButton;
    this.continueWatchingTitle = continueWatchingTitle;
    this.fullSummaryIcon = fullSummaryIcon;
    this.fullSummaryText = fullSummaryText;
    this.myWatchlistIcon = myWatchlistIcon;
    this.orderToggle = orderToggle;
    this.playButton = playButton;
    this.searchBar = searchBar;
    this.summaryLayout = summaryLayout;
    this.text1 = text1;
    this.thumbnail = thumbnail;
    this.watchlistText = watchlistText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShowHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout params, while false defers attaching
    // to the explicit addView below.
    View root = inflater.inflate(Layouts.show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the constructor parameters. When several views are absent,
   * only the first one in this order is reported.
   */
  public static ShowHeaderBinding bind(View rootView) {
    int id;
    // Every branch that breaks out of this labeled block falls through to the throw below. Only a
    // full run of lookups reaches the return.
    missingId: {
      id = ViewIds.cast_icon;
      ImageView castIcon = ViewBindings.findChildViewById(rootView, id);
      if (castIcon == null) {
        break missingId;
      }

      id = ViewIds.cast_layout;
      ConstraintLayout castLayout = ViewBindings.findChildViewById(rootView, id);
      if (castLayout == null) {
        break missingId;
      }

      id = ViewIds.cast_text;
      TextView castText = ViewBindings.findChildViewById(rootView, id);
      if (castText == null) {
        break missingId;
      }

      id = ViewIds.continue_watching_button;
      ConstraintLayout continueWatchingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingButton == null) {
        break missingId;
      }

      id = ViewIds.continue_watching_title;
      TextView continueWatchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingTitle == null) {
        break missingId;
      }

      id = ViewIds.full_summary_icon;
      ImageView fullSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullSummaryIcon == null) {
        break missingId;
      }

      id = ViewIds.full_summary_text;
      TextView fullSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (fullSummaryText == null) {
        break missingId;
      }

      id = ViewIds.my_watchlist_icon;
      ImageView myWatchlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (myWatchlistIcon == null) {
        break missingId;
      }

      id = ViewIds.order_toggle;
      ToggleButton orderToggle = ViewBindings.findChildViewById(rootView, id);
      if (orderToggle == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // id is set to the platform id so that, if the view is missing, getResourceName reports the
      // android id and not an app one.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.watchlist_text;
      TextView watchlistText = ViewBindings.findChildViewById(rootView, id);
      if (watchlistText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a root of that type.
      return new ShowHeaderBinding((LinearLayout) rootView, castIcon, castLayout, castText,
          continueWatchingButton, continueWatchingTitle, fullSummaryIcon, fullSummaryText,
          myWatchlistIcon, orderToggle, playButton, searchBar, summaryLayout, text1, thumbnail,
          watchlistText);
    }
    // getResourceName turns the integer id into its full resource name. For example, a missing
    // search bar gives a message ending in id/search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
