/*
 * Looks up every view of the shake_to_win layout once, in the constructor, and keeps them in final
 * fields for the screen's code. The throbber is an included layout, so it is wrapped in its own
 * ImageBinding rather than held as a plain view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvotro.entertainment.mobile.R;

/**
 * Binding for the shake-to-win layout: the promo title, the intro, the countdown and timer, the
 * shaking picture, the throbber and the reCAPTCHA web view.
 */
public final class ShakeToWinBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View introGroup;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView timer;

  @NonNull
  public final View shakeView;

  @NonNull
  public final app.binding.include.ImageBinding throbber;

  @NonNull
  public final WebView recaptchaWebview;

  public ShakeToWinBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.introGroup = rootView.findViewById(R.id.intro_group);
    this.countdownText = rootView.findViewById(R.id.countdown_text);
    this.timer = rootView.findViewById(R.id.timer);
    this.shakeView = rootView.findViewById(R.id.shake_view);
    // The include's root view is passed to ImageBinding.bind, which builds the nested binding.
    this.throbber = app.binding.include.ImageBinding.bind(rootView.findViewById(R.id.throbber));
    this.recaptchaWebview = rootView.findViewById(R.id.recaptchaWebview);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShakeToWinBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout_ attributes are not applied. The
    // caller must attach the returned root itself.
    return new ShakeToWinBinding(inflater.inflate(R.layout.shake_to_win, null, false));
  }
}
