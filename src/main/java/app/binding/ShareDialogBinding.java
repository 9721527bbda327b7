/*
 * Binds a layout rooted in a CoordinatorLayout. inflate turns LayoutIds.score into views and
 * passes the root to bind, which finds seven children by id. bind wraps two of them, the ad
 * container and the throbber, in their own binding classes, and throws a NullPointerException
 * naming the first id that is missing. Three ids are platform android.R.id values; the rest come
 * from ResourceIds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.include.ImageBinding;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ShareDialogBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdViewLayoutBinding adContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView shareMessage;

  @NonNull
  public final ImageBinding throbber;

  @NonNull
  public final TextView title;

  public ShareDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdViewLayoutBinding adContainer, @NonNull Button closeButton,
      @NonNull TextView message, @NonNull NestedScrollView scroller,
      @NonNull TextView shareMessage, @NonNull ImageBinding throbber, @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.message = message;
    this.scroller = scroller;
    this.shareMessage = shareMessage;
    this.throbber = throbber;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is not attached anywhere and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs, rather than the parent. A non-null parent only supplies layout parameters, and
    // addView does the attaching.
    View root = inflater.inflate(LayoutIds.score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad container view is handed to AdViewLayoutBinding.bind straight away, so any
      // exception from that bind escapes before the remaining lookups run.
      AdViewLayoutBinding binding_adContainer = AdViewLayoutBinding.bind(adContainer);

      // Platform ids such as this one belong to the android package, so a missing close button is
      // reported under that package's name.
      id = android.R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ResourceIds.share_message;
      TextView shareMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareMessage == null) {
        break missingId;
      }

      id = ResourceIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view is wrapped the same way, in ImageBinding, before the title lookup.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareDialogBinding((CoordinatorLayout) rootView, binding_adContainer, closeButton,
          message, scroller, shareMessage, binding_throbber, title);
    }
    // getResourceName turns the failed id, whether app or platform, into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
