/*
 * Binds the shorts_listing section, a root that holds one RecyclerView. inflate creates the layout
 * and can attach it to a parent, and bind requires the recycler_view id to be present below the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valvotro.entertainment.mobile.R;

/** Binds the shorts_listing layout. */
public final class ShortsGridSectionBinding {
  public final View rootView;

  public final RecyclerView recyclerView;

  public ShortsGridSectionBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ShortsGridSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params from XML, while attaching goes through addView only
    // when asked.
    View root = inflater.inflate(R.layout.shorts_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortsGridSectionBinding bind(View rootView) {
    // The whole section fails to bind if recycler_view is missing, because find throws instead of
    // returning null.
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    return new ShortsGridSectionBinding(rootView, recyclerView);
  }

  /**
   * findChildViewById skips the root itself and looks in its children's trees; no match throws
   * with the resource name.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
