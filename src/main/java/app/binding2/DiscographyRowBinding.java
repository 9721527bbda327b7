/*
 * Binds one discography_row table row and exposes its title and year text views. inflate creates
 * the row without attaching it, adds it to parent only when asked, then calls bind. bind finds
 * title, then year, and builds the binding; if either is absent, it throws with the resource name
 * of the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.colors.LayoutIds;
import app.colors.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DiscographyRowBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  public DiscographyRowBinding(@NonNull TableRow rootView, @NonNull TextView _title,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.title = _title;
    this.year = year;
  }

  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscographyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new row itself, while a non-null parent still
    // lends its layout params.
    View root = inflater.inflate(LayoutIds.discography_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscographyRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // title is bound to the platform id android.R.id.title; it is checked before year, so its
      // absence is the one reported if both are missing.
      id = android.R.id.title;
      TextView _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }

      id = ViewIds.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView must be a TableRow or the cast throws ClassCastException.
      return new DiscographyRowBinding((TableRow) rootView, _title, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
