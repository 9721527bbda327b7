/*
 * Inflates or binds the browser layout and checks that both the WebView and the progress bar exist
 * before handing them out.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.valvotro.entertainment.mobile.R;

/** Binds the browser layout: a WebView with a progress bar over it. */
public final class BrowserBinding {
  public final View rootView;

  public final WebView webView;

  public final ProgressBar progressBar;

  public BrowserBinding(View rootView, WebView webView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  public View getRoot() {
    return rootView;
  }

  public static BrowserBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.browser, null, false));
  }

  public static BrowserBinding bind(View rootView) {
    // id always holds the ID of the last lookup, so the exception names the view that was missing.
    // If the WebView is found but the progress bar is not, the message names progressBar.
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView != null) {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        return new BrowserBinding(rootView, webView, progressBar);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
