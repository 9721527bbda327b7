/*
 * Binds the shorts screen's ViewPager2 and back button. inflate creates kapuso_shorts and can
 * attach it to a parent, and bind looks up both views. bind throws as soon as one of them is
 * missing, so a binding it returns never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.valvotro.entertainment.mobile.R;

/** Binds the kapuso_shorts layout. */
public final class FragmentKapusoShortsBinding {
  public final View rootView;

  public final ViewPager2 pager;

  public final ImageButton backButton;

  public FragmentKapusoShortsBinding(View rootView, ViewPager2 pager, ImageButton backButton) {
    this.rootView = rootView;
    this.pager = pager;
    this.backButton = backButton;
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentKapusoShortsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from its XML; addView then
    // attaches it separately, so the returned root is this layout rather than the parent.
    View root = inflater.inflate(R.layout.kapuso_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKapusoShortsBinding bind(View rootView) {
    // The pager is looked up first, so when both ids are missing the exception names
    // kapuso_shorts_pager.
    ViewPager2 pager = find(rootView, R.id.kapuso_shorts_pager);
    ImageButton backButton = find(rootView, R.id.shorts_back);
    return new FragmentKapusoShortsBinding(rootView, pager, backButton);
  }

  /**
   * Searches below the root only, and turns a missing view into a NullPointerException naming its
   * resource.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
