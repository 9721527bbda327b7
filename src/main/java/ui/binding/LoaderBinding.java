/*
 * Binds the loader layout, which holds a WebView named recaptchaWebview and an included throbber
 * layout under a CoordinatorLayout root. bind finds both, wraps the throbber's root in
 * ImageBinding, and throws naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class LoaderBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WebView recaptchaWebview;

  /**
   * Binding of the included layout, not the included root view itself.
   */
  @NonNull
  public final app.binding.include.ImageBinding throbber;

  public LoaderBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView recaptchaWebview,
      @NonNull app.binding.include.ImageBinding throbber) {
    this.rootView = rootView;
    this.recaptchaWebview = recaptchaWebview;
    this.throbber = throbber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout parameters here; attachment is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      // The webview is checked first, so when both views are absent the error names
      // recaptchaWebview.
      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Reached only once throbber is non-null, so ImageBinding.bind never receives null from
      // here.
      app.binding.include.ImageBinding throbberBinding = app.binding.include.ImageBinding.bind(throbber);

      return new LoaderBinding((CoordinatorLayout) rootView, recaptchaWebview, throbberBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
