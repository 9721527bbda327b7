/*
 * Wraps a layout whose root is itself an ImageView. bind only rejects null and casts, so a root of
 * any other type throws ClassCastException.
 */
package app.binding.include;

import android.view.View;
import android.widget.ImageView;

public final class ImageBinding {
  public final ImageView rootView;

  public ImageBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static ImageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageBinding((ImageView) rootView);
  }
}
