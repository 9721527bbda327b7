/*
 * Holds the views of an inflated shelf layout (a title text and a recycler list) so callers reach
 * them without repeated lookups. inflate builds the view tree, optionally attaches it to the
 * parent, then hands the root to bind. bind resolves both children through find, which fails fast
 * if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valvotro.entertainment.mobile.R;

/** Binds the shorts_shelf_item layout. */
public final class ShortsSectionBinding {
  public final View rootView;

  public final TextView title;

  public final RecyclerView recyclerView;

  public ShortsSectionBinding(View rootView, TextView title, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root by hand, so the inflater returns the
   * layout's own root rather than the parent, and bind always receives that root.
   */
  public static ShortsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shorts_shelf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortsSectionBinding bind(View rootView) {
    TextView title = find(rootView, R.id.title);
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    return new ShortsSectionBinding(rootView, title, recyclerView);
  }

  /**
   * Generic, so each call site gets its field type by inference. Throws NullPointerException
   * naming the resource when the id isn't found under rootView, so a layout missing a view fails
   * at bind time rather than at first use.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
