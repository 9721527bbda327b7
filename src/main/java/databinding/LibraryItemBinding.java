/*
 * Binds one row of the open-source list with four TextViews. inflate creates library_item and can
 * attach it to a parent, and bind looks up the four views in a loop over their ids. bind builds
 * the binding only when all four ids are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.valvotro.entertainment.mobile.R;

/** Binds the library_item layout: one row of the open-source list. */
public final class LibraryItemBinding {
  public final View rootView;

  public final TextView idText;

  public final TextView titleText;

  public final TextView copyrightText;

  public final TextView licensesText;

  public LibraryItemBinding(View rootView, TextView idText, TextView titleText,
      TextView copyrightText, TextView licensesText) {
    this.rootView = rootView;
    this.idText = idText;
    this.titleText = titleText;
    this.copyrightText = copyrightText;
    this.licensesText = licensesText;
  }

  public View getRoot() {
    return rootView;
  }

  public static LibraryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches when asked, and the returned
    // root stays the row view.
    View root = inflater.inflate(R.layout.library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LibraryItemBinding bind(View rootView) {
    int[] ids = {R.id.id_text, R.id.title_text, R.id.copyright_text, R.id.licenses_text};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first missing id stops the loop with an exception naming it, and the ids after it are
      // not checked.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LibraryItemBinding(rootView, views[0], views[1], views[2], views[3]);
  }
}
