/*
 * Gives typed access to a RelativeLayout row holding a justified text view and a throbber image.
 * It either inflates that layout or binds an existing root, and fails with the resource name of
 * the first required child it cannot find.
 */
package app.binding.include;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import me.vallator.justifiedtextview.JustifiedTextView;

import androidx.viewbinding.ViewBindings;

public final class ThrobberItemBinding {
  public final RelativeLayout rootView;

  public final JustifiedTextView text;

  public final ImageView throbber;

  public ThrobberItemBinding(RelativeLayout rootView, JustifiedTextView text,
      ImageView throbber) {
    this.rootView = rootView;
    this.text = text;
    this.throbber = throbber;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ThrobberItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout itself rather than the parent.
    // When attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThrobberItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both children are missing, the error names text1, the first ID
      // checked.
      id = android.R.id.text1;
      JustifiedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      ImageView throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      return new ThrobberItemBinding((RelativeLayout) rootView, text, throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
