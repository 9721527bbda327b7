/*
 * Inflates the welcome layout with no parent and resolves its start and skip buttons, failing with
 * a NullPointerException that names the missing view when either one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.valvotro.entertainment.mobile.R;

/** Binds the welcome layout: the start and skip buttons. */
public final class WelcomeBinding {
  public final View rootView;

  public final View startButton;

  public final View skipButton;

  public WelcomeBinding(View rootView, View startButton, View skipButton) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.skipButton = skipButton;
  }

  public View getRoot() {
    return rootView;
  }

  public static WelcomeBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.welcome, null, false);
    // id is updated before each lookup so the exception thrown after a failed lookup names the id
    // that was missing. If start_button is found but skip_button is not, the message names
    // skip_button.
    int id = R.id.start_button;
    View startButton = ViewBindings.findChildViewById(root, id);
    if (startButton != null) {
      id = R.id.skip_button;
      View skipButton = ViewBindings.findChildViewById(root, id);
      if (skipButton != null) {
        return new WelcomeBinding(root, startButton, skipButton);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
