/*
 * Binds the hearts layout: a footer row plus four text views, three of which use the platform's
 * android.R.id ids rather than app ids. inflate creates the view tree and hands it to bind. bind
 * collects the children, or throws with the missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class HeartsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView hearts_earned;

  /**
   * Found under the platform id android.R.id.text1; secondary_text and title likewise use text2
   * and title from android.R.id.
   */
  @NonNull
  public final TextView primary_text;

  @NonNull
  public final TextView secondary_text;

  @NonNull
  public final TextView title;

  public HeartsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout footer,
      @NonNull TextView hearts_earned, @NonNull TextView primary_text,
      @NonNull TextView secondary_text, @NonNull TextView title) {
    this.rootView = rootView;
    this.footer = footer;
    this.hearts_earned = hearts_earned;
    this.primary_text = primary_text;
    this.secondary_text = secondary_text;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; parent only lends layout parameters, and must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.hearts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks here to the throw below with id left at the failed lookup. The checks
    // run footer, hearts_earned, text1, text2, title, so the earliest missing one in that order is
    // named.
    missingId: {
      id = ViewIds.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.hearts_earned;
      TextView hearts_earned = ViewBindings.findChildViewById(rootView, id);
      if (hearts_earned == null) {
        break missingId;
      }

      // A framework id works because the lookup matches whatever id is set on a view; the layout
      // must give this TextView android:id/text1.
      id = android.R.id.text1;
      TextView primary_text = ViewBindings.findChildViewById(rootView, id);
      if (primary_text == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView secondary_text = ViewBindings.findChildViewById(rootView, id);
      if (secondary_text == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeartsBinding((CoordinatorLayout) rootView, footer, hearts_earned, primary_text,
          secondary_text, title);
    }
    // For a framework id the name carries the android package, so a missing text1 is reported as
    // Missing required view with ID: android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
