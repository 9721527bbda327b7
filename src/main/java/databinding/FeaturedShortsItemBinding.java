/*
 * Binds a featured short's row with its thumbnail and title. inflate creates the view and can
 * attach it to the parent, and bind, also usable on a recycled view, looks up both children. bind
 * stops with an exception that names the resource when either child is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valvotro.entertainment.mobile.R;

/** Binds the shorts_featured_item layout. */
public final class FeaturedShortsItemBinding {
  public final View rootView;

  public final ImageView thumbnail;

  public final TextView title;

  public FeaturedShortsItemBinding(View rootView, ImageView thumbnail, TextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public View getRoot() {
    return rootView;
  }

  public static FeaturedShortsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from the XML; attaching is left to
    // addView, so the method returns the item itself, not the parent.
    View root = inflater.inflate(R.layout.shorts_featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeaturedShortsItemBinding bind(View rootView) {
    ImageView thumbnail = find(rootView, R.id.thumbnail);
    TextView title = find(rootView, R.id.title);
    return new FeaturedShortsItemBinding(rootView, thumbnail, title);
  }

  /**
   * findChildViewById looks inside the root's children, not at the root itself. A missing child
   * throws NullPointerException with a message that ends in the resource name, such as
   * ...:id/title.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
