/*
 * Wraps a layout whose root is a plain View with no children to look up; bind only rejects a null
 * root.
 */
package app.binding.include;

import android.view.View;

public final class ViewOnlyBinding {
  public final View rootView;

  public ViewOnlyBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ViewOnlyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOnlyBinding(rootView);
  }
}
