/*
 * Binds the scan_to_win layout: a ConstraintLayout root containing a camera preview, a bar view,
 * scan_area and view_finder frames, a CoordinatorLayout named container, a WebView, and an
 * included throbber layout. inflate builds the tree and passes it to bind. bind resolves each
 * child in declaration order, wraps the throbber in ImageBinding, and stops at the first absent id
 * with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class ScanToWinBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final PreviewView camera_preview;

  /**
   * A CoordinatorLayout nested under the ConstraintLayout root, separate from rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final WebView recaptchaWebview;

  @NonNull
  public final FrameLayout scan_area;

  /**
   * Binding object for the included throbber layout rather than a view.
   */
  @NonNull
  public final app.binding.include.ImageBinding throbber;

  @NonNull
  public final FrameLayout view_finder;

  public ScanToWinBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull PreviewView camera_preview, @NonNull CoordinatorLayout container,
      @NonNull WebView recaptchaWebview, @NonNull FrameLayout scan_area,
      @NonNull app.binding.include.ImageBinding throbber, @NonNull FrameLayout view_finder) {
    this.rootView = rootView;
    this.bar = bar;
    this.camera_preview = camera_preview;
    this.container = container;
    this.recaptchaWebview = recaptchaWebview;
    this.scan_area = scan_area;
    this.throbber = throbber;
    this.view_finder = view_finder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanToWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanToWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; attaching needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.scan_to_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanToWinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out to the throw after this block; the order bar, camera_preview,
    // container, recaptchaWebview, scan_area, throbber, view_finder decides which id is named when
    // several are absent.
    missingId: {
      id = ViewIds.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = ViewIds.camera_preview;
      PreviewView camera_preview = ViewBindings.findChildViewById(rootView, id);
      if (camera_preview == null) {
        break missingId;
      }

      id = ViewIds.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.scan_area;
      FrameLayout scan_area = ViewBindings.findChildViewById(rootView, id);
      if (scan_area == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // The include's root is fetched as a plain View and wrapped by ImageBinding.bind once found.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      app.binding.include.ImageBinding throbberBinding = app.binding.include.ImageBinding.bind(throbber);

      // Checked after the throbber is bound, so ImageBinding.bind has already run by the time a
      // missing view_finder is reported.
      id = ViewIds.view_finder;
      FrameLayout view_finder = ViewBindings.findChildViewById(rootView, id);
      if (view_finder == null) {
        break missingId;
      }

      // scan_area and view_finder share the FrameLayout type, so swapping them here would still
      // compile; keep arguments in constructor order.
      return new ScanToWinBinding((ConstraintLayout) rootView, bar, camera_preview, container,
          recaptchaWebview, scan_area, throbberBinding, view_finder);
    }
    // The message carries the resource name of the failed id, e.g. one ending in :id/view_finder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
