/*
 * Inflates the FAQ layout and returns its root together with the content view found inside it,
 * throwing if that view is absent.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.about.FaqContentView;

/** Binds the faq layout: the FAQ page view. */
public final class FaqBinding {
  public final View rootView;

  public final FaqContentView contentView;

  public FaqBinding(View rootView, FaqContentView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  public View getRoot() {
    return rootView;
  }

  public static FaqBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the root; content_view is the only view
    // looked up.
    View root = inflater.inflate(R.layout.faq, null, false);
    FaqContentView contentView = ViewBindings.findChildViewById(root, R.id.content_view);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.content_view)));
    }
    return new FaqBinding(root, contentView);
  }
}
