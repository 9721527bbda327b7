/*
 * Inflates or binds the shorts listing layout, and hands back its swipe-refresh container and
 * recycler view after checking that both exist.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valvotro.entertainment.mobile.R;

/** Binds the kapuso_shorts_listing layout. */
public final class FragmentKapusoShortsListingBinding {
  public final View rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public FragmentKapusoShortsListingBinding(View rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentKapusoShortsListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and the root is added by hand when
    // attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.kapuso_shorts_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKapusoShortsListingBinding bind(View rootView) {
    // Looked up in this order, so if both views are missing the exception names the refresher's
    // ID.
    SwipeRefreshLayout swipeRefresh = find(rootView, R.id.kapusoShortsRefresher);
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    return new FragmentKapusoShortsListingBinding(rootView, swipeRefresh, recyclerView);
  }

  /**
   * Throws with the missing view's resource name instead of returning null, so both fields of a
   * built binding are non-null.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
