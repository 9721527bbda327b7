/*
 * Gives typed access to the native player screen: a close button, a thumbnail, a toolbar and the
 * container under ViewIds.video_fragment_container. inflate builds the tree without attaching,
 * adds it to the parent only on request and passes it to bind. bind looks up the four views in
 * turn and throws on the first one missing. Its root is a ConstraintLayout, and bind casts the
 * passed view to that type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Holds the views of LayoutIds.native_player. Every field is non-null once it is built through bind.
 */
public final class NativePlayerBinding {
  public final ConstraintLayout rootView;

  public final Button closeButton;

  public final ImageView thumbnail;

  public final MaterialToolbar toolbar;

  /**
   * A FragmentContainerView; bind only confirms that it exists under its id.
   */
  public final FragmentContainerView videoFragmentContainer;

  public NativePlayerBinding(ConstraintLayout rootView, Button closeButton,
      ImageView thumbnail, MaterialToolbar toolbar,
      FragmentContainerView videoFragmentContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
    this.videoFragmentContainer = videoFragmentContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NativePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NativePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(LayoutIds.native_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NativePlayerBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Uses the framework id android.R.id.closeButton, so a missing button is reported as
      // android:id/closeButton.
      id = android.R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.video_fragment_container;
      FragmentContainerView videoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainer == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all four lookups succeed; a root of another class
      // throws ClassCastException.
      return new NativePlayerBinding((ConstraintLayout) rootView, closeButton, thumbnail, toolbar,
          videoFragmentContainer);
    }
    // When control leaves the block early, id still holds the lookup that failed, which is the one
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
