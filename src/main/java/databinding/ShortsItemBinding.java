/*
 * Binds a single short's view, which holds only a thumbnail. inflate creates shorts_item and can
 * attach it to a parent, and bind looks up the thumbnail and throws when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import com.valvotro.entertainment.mobile.R;

/** Binds the shorts_item layout. */
public final class ShortsItemBinding {
  public final View rootView;

  public final ImageView thumbnail;

  public ShortsItemBinding(View rootView, ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  public View getRoot() {
    return rootView;
  }

  public static ShortsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching is a separate addView step, so the
    // method returns the item and not the parent.
    View root = inflater.inflate(R.layout.shorts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortsItemBinding bind(View rootView) {
    // thumbnail is the only required child; the item needs no title view.
    ImageView thumbnail = find(rootView, R.id.thumbnail);
    return new ShortsItemBinding(rootView, thumbnail);
  }

  /**
   * Searches below the root and throws NullPointerException naming the id's resource when nothing
   * matches.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
