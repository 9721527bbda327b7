/*
 * View binding for the winners layout. The constructor looks up each child by its id in the given
 * root, and inflate builds that root from R.layout.winners without attaching it to a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.R;

/**
 * Binding for the winners layout: the promo title, the list of winners, the throbber and the
 * reCAPTCHA web view.
 */
public final class WinnersBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView winnersList;

  @NonNull
  public final app.binding.include.ImageBinding progressContainer;

  @NonNull
  public final WebView recaptchaWebView;

  public WinnersBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.titleView = rootView.findViewById(R.id.titleView);
    this.winnersList = rootView.findViewById(R.id.winnersList);
    // The progress container is an included layout, so it gets its own ImageBinding bound to the
    // included view.
    this.progressContainer = app.binding.include.ImageBinding.bind(rootView.findViewById(R.id.progressContainer));
    this.recaptchaWebView = rootView.findViewById(R.id.recaptchaWebView);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToRoot false: the caller must add the returned root itself, and the
    // root's layout params are not resolved against any parent.
    return new WinnersBinding(inflater.inflate(R.layout.winners, null, false));
  }
}
